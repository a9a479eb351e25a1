/*
 * The reply to searchProducts: code, message and a ProductListModel list under data, each filled
 * by Gson from its key; a missing data key leaves getData returning null.
 */
package com.zaldavo.nilrisepharma.model.Product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of the product search reply.
 */
public class ProductListResponceModel {

    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private List<ProductListModel> data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ProductListModel> getData() {
        return data;
    }
}
