/*
 * Gson reads the id, name, email and mobile keys of one sign-in entry into strings; there are no
 * setters, and a key absent from the reply leaves its getter returning null.
 */
package com.zaldavo.nilrisepharma.model.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One LOGINDETAILS entry of the sign-in reply.
 */
public class LoginDetailModel {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("mobile")
    private String mobile;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
