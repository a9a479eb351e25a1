/*
 * Maps one division row, holding its id, name and icon strings, to the DatabseDivisionList table
 * for ORMLite. Database_Helper creates the table and serves it through getDivision.
 */
package com.zaldavo.nilrisepharma.database;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "DatabseDivisionList")
public class DatabseDivisionList  {
    @DatabaseField(columnName = "idauto", generatedId = true)
    public int idauto;
    @Expose
    @DatabaseField(columnName = "id")
    private String id;
    @Expose
    @DatabaseField(columnName = "name")
    private String name;
    @Expose
    @DatabaseField(columnName = "division_icon")
    private String divisionIcon;

    public DatabseDivisionList(String id, String name, String divisionIcon) {
        this.id = id;
        this.name = name;

        this.divisionIcon = divisionIcon;
    }


    public String getDivisionIcon() {
        return divisionIcon;
    }


    public String getId() {
        return id;
    }


    public String getName() {
        return name;
    }

    public void setDivisionIcon(String divisionIcon) {
        this.divisionIcon = divisionIcon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * ORMLite uses this no-argument constructor when reading rows.
     */
    public DatabseDivisionList() {
    }
}
