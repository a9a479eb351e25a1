/*
 * The reply to getUserProfile, where data is a single UserModel object rather than a list; Gson
 * leaves it null when the key is missing or null.
 */
package com.zaldavo.nilrisepharma.model.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Profile reply: code, message and the profile in data.
 */
public class UserResponceModel {

    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private UserModel data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserModel getData() {
        return data;
    }
}
