/*
 * Holds only the division_name of one division_list entry; Gson skips any other keys of that
 * entry.
 */
package com.zaldavo.nilrisepharma.model.Product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A division named in a product's division_list.
 */
public class DivisionListModel {

    @Expose
    @SerializedName("division_name")
    private String divisionName;

    public String getDivisionName() {
        return divisionName;
    }
}
