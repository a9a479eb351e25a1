/*
 * One record of the group list reply, read by Gson into five strings exactly as sent. Nothing here
 * splits or checks productId or productIdSequence, and a key absent from the JSON leaves its
 * getter returning null.
 */
package com.zaldavo.nilrisepharma.model.Group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One server copy of a Dr. group.
 */
public class GroupModel {

    @Expose
    @SerializedName("group_id")
    private String groupId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("product_id")
    private String productId;
    @Expose
    @SerializedName("product_id_sequence")
    private String productIdSequence;

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductIdSequence() {
        return productIdSequence;
    }
}
