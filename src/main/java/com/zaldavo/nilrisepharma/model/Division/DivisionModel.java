/*
 * Holds one division of the division list reply; Gson fills the three string fields by their
 * serialized names, and with no setters they change only on parsing.
 */
package com.zaldavo.nilrisepharma.model.Division;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One division; divisionIcon is the icon file name on the image server.
 */
public class DivisionModel {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("division_name")
    private String divisionName;
    @Expose
    @SerializedName("division_icon")
    private String divisionIcon;

    public String getId() {
        return id;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getDivisionIcon() {
        return divisionIcon;
    }
}
