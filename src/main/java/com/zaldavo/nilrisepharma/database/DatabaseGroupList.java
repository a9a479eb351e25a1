/*
 * Maps one row of the DatabaseGroupList table for ORMLite, holding a group's id, name,
 * description, two update flags and product id columns, all as strings. Rows are built with the
 * full constructor, or with the no-argument one and then the setters. Database_Helper creates the
 * table and serves a DAO keyed by the generated integer id.
 */
package com.zaldavo.nilrisepharma.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "DatabaseGroupList")
public class DatabaseGroupList {
    /**
     * The database assigns this on insert, and a fresh instance keeps 0 until saved. It is this
     * id, not group_id, that getById, deleteById and createOrUpdate in Database_Helper match on.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    public int id;

    @DatabaseField(columnName = "group_id")
    public String group_id;
    @DatabaseField(columnName = "is_update")
    public String is_update;
    @DatabaseField(columnName = "is_data_update")
    public String is_data_update;
    @DatabaseField(columnName = "name")
    public String name;
    @DatabaseField(columnName = "description")
    public String description;
    /**
     * The Java field is producy_id but the stored column is product_id, so query builders must use
     * the column name.
     */
    @DatabaseField(columnName = "product_id")
    public String producy_id;
    @DatabaseField(columnName = "product_id_sequence")
    public String product_id_sequence;

    /**
     * Leaves id at 0, so the row counts as new and the database generates its key on insert.
     */
    public DatabaseGroupList(String group_id, String is_update, String is_data_update, String name, String description, String producy_id, String product_id_sequence) {
        this.group_id = group_id;
        this.is_update = is_update;
        this.is_data_update = is_data_update;
        this.name = name;
        this.description = description;
        this.producy_id = producy_id;
        this.product_id_sequence = product_id_sequence;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getIs_data_update() {
        return is_data_update;
    }

    public String getIs_update() {
        return is_update;
    }

    public String getName() {
        return name;
    }

    public String getProduct_id_sequence() {
        return product_id_sequence;
    }

    public String getProducy_id() {
        return producy_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setIs_data_update(String is_data_update) {
        this.is_data_update = is_data_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduct_id_sequence(String product_id_sequence) {
        this.product_id_sequence = product_id_sequence;
    }

    public void setProducy_id(String producy_id) {
        this.producy_id = producy_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * ORMLite builds rows read back from the table through this no-argument constructor and then
     * fills in the fields.
     */
    public DatabaseGroupList() {
    }
}
