/*
 * The reply to getGroups; its text sits under the upper-case key MESSAGE, so field and getter keep
 * that name. A missing records key gives a null list, not an empty one.
 */
package com.zaldavo.nilrisepharma.model.Group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Group list reply: the user's groups in records.
 */
public class GroupResponceModel {

    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("MESSAGE")
    private String MESSAGE;
    @Expose
    @SerializedName("records")
    private List<GroupModel> records;

    public Integer getCode() {
        return code;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public List<GroupModel> getRecords() {
        return records;
    }
}
