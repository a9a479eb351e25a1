/*
 * The reply to ApiService.login, with the upper-case MESSAGE and LOGINDETAILS keys kept as field
 * and getter names. code is a boxed Integer, so a missing code key gives null, which throws
 * NullPointerException if unboxed.
 */
package com.zaldavo.nilrisepharma.model.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Sign-in reply: code 200 with the signed-in user as the first LOGINDETAILS entry, or a MESSAGE.
 */
public class LoginResponceModel {

    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("MESSAGE")
    private String MESSAGE;
    @Expose
    @SerializedName("LOGINDETAILS")
    private List<LoginDetailModel> LOGINDETAILS;

    public Integer getCode() {
        return code;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public List<LoginDetailModel> getLOGINDETAILS() {
        return LOGINDETAILS;
    }
}
