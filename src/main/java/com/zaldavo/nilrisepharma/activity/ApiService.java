/*
 * Declares the Retrofit endpoints as paths resolved against the base URL given to
 * ApiClient.create. Account and product calls take a header map besides their form fields, the
 * division call is a bare GET, and the group calls send only form fields.
 */
package com.zaldavo.nilrisepharma.activity;

import com.zaldavo.nilrisepharma.model.CommanModel;
import com.zaldavo.nilrisepharma.model.Division.DivisionResponceModel;
import com.zaldavo.nilrisepharma.model.Group.GroupResponceModel;
import com.zaldavo.nilrisepharma.model.Login.LoginResponceModel;
import com.zaldavo.nilrisepharma.model.Login.UserResponceModel;
import com.zaldavo.nilrisepharma.model.Product.ProductListResponceModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The company server's calls. Parameters go as form fields; the header map carries the app's key.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponceModel> login(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("profile")
    Call<UserResponceModel> getUserProfile(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("profile/update")
    Call<CommanModel> updateProfile(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("products")
    Call<ProductListResponceModel> searchProducts(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @GET("divisions")
    Call<DivisionResponceModel> getDivisions();

    /**
     * Relative paths such as groups/upload resolve under the base URL, which Retrofit requires to
     * end in a slash.
     */
    @FormUrlEncoded
    @POST("groups/upload")
    Call<CommanModel> uploadGroup(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("groups/reset")
    Call<CommanModel> resetGroups(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("groups")
    Call<GroupResponceModel> getGroups(@FieldMap Map<String, String> params);
}
