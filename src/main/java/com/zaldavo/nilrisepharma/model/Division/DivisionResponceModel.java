/*
 * The reply to ApiService.getDivisions: Gson fills code, message and the DivisionModel list from
 * the keys named in @SerializedName. A missing key leaves its field null, so getData can return
 * null.
 */
package com.zaldavo.nilrisepharma.model.Division;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Division list reply.
 */
public class DivisionResponceModel {

    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private List<DivisionModel> data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DivisionModel> getData() {
        return data;
    }
}
