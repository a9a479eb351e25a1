/*
 * Holds a server reply's message text and numeric code, which Gson fills from the JSON keys
 * MESSAGE and code.
 */
package com.zaldavo.nilrisepharma.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommanModel {

    @Expose
    @SerializedName("MESSAGE")
    private String mESSAGE;
    /**
     * An Integer, so it stays null when the reply has no code.
     */
    @Expose
    @SerializedName("code")
    private Integer code;

    public Integer getCode() {
        return code;
    }

    public String getMESSAGE() {
        return mESSAGE;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMESSAGE(String mESSAGE) {
        this.mESSAGE = mESSAGE;
    }
}
