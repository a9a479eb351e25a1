/*
 * Maps one product row of the DatabaseProductList table for ORMLite. A row holds the product's
 * text fields, a main image and seven sub image fields, price and tax strings, and a persisted
 * isChecked flag. Every column except idauto is a String or boolean stored as given, with no
 * parsing or checks. The class is Serializable, so a whole row can also travel through Java
 * serialization, since its fields are strings, a boolean and an int. Database_Helper creates its
 * table and serves a DAO keyed by the integer idauto.
 */
package com.zaldavo.nilrisepharma.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "DatabaseProductList")
public class DatabaseProductList implements Serializable {
    /**
     * This database-generated key is what createOrUpdate, getById and deleteById in
     * Database_Helper go by, and it stays 0 on a fresh instance until insert. Two objects with the
     * same id string but a 0 idauto both become new rows.
     */
    @DatabaseField(columnName = "idauto", generatedId = true)
    public int idauto;
    /**
     * The product's string id is a plain column with no unique constraint, so finding a row by it
     * needs a query on the id column rather than queryForId.
     */
    @DatabaseField(columnName = "id")
    private String id;
    @DatabaseField(columnName = "division_id")
    private String divisionId;
    @DatabaseField(columnName = "division_name")
    private String divisionName;
    @DatabaseField(columnName = "product_name")
    private String productName;
    @DatabaseField(columnName = "main_image")
    private String mainImage;
    @DatabaseField(columnName = "stockstatus")
    private String stockstatus;
    @DatabaseField(columnName = "packaging")
    private String packaging;
    @DatabaseField(columnName = "salt")
    private String salt;
    @DatabaseField(columnName = "dosage_form_id")
    private String dosageFormId;
    @DatabaseField(columnName = "dose_form_name")
    private String doseFormName;
    /**
     * mrp and gst are kept as strings, so any arithmetic on price or tax needs the caller to parse
     * them, and a non-numeric value is stored without complaint.
     */
    @DatabaseField(columnName = "mrp")
    private String mrp;
    @DatabaseField(columnName = "gst")
    private String gst;
    @DatabaseField(columnName = "used")
    private String used;
    @DatabaseField(columnName = "dose")
    private String dose;
    /**
     * The seven sub image columns are separate fields rather than a list. A product with fewer
     * images leaves the rest as the constructor or setters set them, and null by default.
     */
    @DatabaseField(columnName = "sub_img1")
    private String subImg1;
    @DatabaseField(columnName = "sub_img2")
    private String subImg2;
    @DatabaseField(columnName = "sub_img3")
    private String subImg3;
    @DatabaseField(columnName = "sub_img4")
    private String subImg4;
    @DatabaseField(columnName = "sub_img5")
    private String subImg5;
    @DatabaseField(columnName = "sub_img6")
    private String subImg6;
    @DatabaseField(columnName = "sub_img7")
    private String subImg7;
    @DatabaseField(columnName = "unit_name")
    private String unitName;
    @DatabaseField(columnName = "description")
    private String description;
    /**
     * The flag is stored in the isChecked column, so a selection made through setChecked lasts
     * only if the row is written back. It starts false with the no-argument constructor and takes
     * the caller's value in the full one.
     */
    @DatabaseField(columnName = "isChecked")
    private boolean isChecked = false;

    /**
     * Takes every column in declaration order except idauto, which the database assigns on insert.
     * The 24 arguments are positional, so two swapped adjacent strings still compile and land in
     * the wrong columns.
     */
    public DatabaseProductList(String id, String divisionId, String divisionName, String productName, String mainImage, String stockstatus, String packaging, String salt, String dosageFormId, String doseFormName, String mrp, String gst, String used, String dose, String subImg1, String subImg2, String subImg3, String subImg4, String subImg5, String subImg6, String subImg7, String unitName, String description, boolean isChecked) {
        this.id = id;
        this.divisionId = divisionId;
        this.divisionName = divisionName;
        this.productName = productName;
        this.mainImage = mainImage;
        this.stockstatus = stockstatus;
        this.packaging = packaging;
        this.salt = salt;
        this.dosageFormId = dosageFormId;
        this.doseFormName = doseFormName;
        this.mrp = mrp;
        this.gst = gst;
        this.used = used;
        this.dose = dose;
        this.subImg1 = subImg1;
        this.subImg2 = subImg2;
        this.subImg3 = subImg3;
        this.subImg4 = subImg4;
        this.subImg5 = subImg5;
        this.subImg6 = subImg6;
        this.subImg7 = subImg7;
        this.unitName = unitName;
        this.description = description;
        this.isChecked = isChecked;
    }

    public String getDescription() {
        return description;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getDosageFormId() {
        return dosageFormId;
    }

    public String getDose() {
        return dose;
    }

    public String getDoseFormName() {
        return doseFormName;
    }

    public String getGst() {
        return gst;
    }

    public String getId() {
        return id;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getMrp() {
        return mrp;
    }

    public String getPackaging() {
        return packaging;
    }

    public String getProductName() {
        return productName;
    }

    public String getSalt() {
        return salt;
    }

    public String getStockstatus() {
        return stockstatus;
    }

    public String getSubImg1() {
        return subImg1;
    }

    public String getSubImg2() {
        return subImg2;
    }

    public String getSubImg3() {
        return subImg3;
    }

    public String getSubImg4() {
        return subImg4;
    }

    public String getSubImg5() {
        return subImg5;
    }

    public String getSubImg6() {
        return subImg6;
    }

    public String getSubImg7() {
        return subImg7;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUsed() {
        return used;
    }

    /**
     * Returns the in-memory flag, which matches the stored column only after the row was loaded or
     * saved.
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Changes only this instance; persisting it takes createOrUpdate or an update through the
     * product DAO.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public void setDosageFormId(String dosageFormId) {
        this.dosageFormId = dosageFormId;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public void setDoseFormName(String doseFormName) {
        this.doseFormName = doseFormName;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    /**
     * Sets the product's string id, not the generated idauto key, so it does not change which row
     * an update targets.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setStockstatus(String stockstatus) {
        this.stockstatus = stockstatus;
    }

    public void setSubImg1(String subImg1) {
        this.subImg1 = subImg1;
    }

    public void setSubImg2(String subImg2) {
        this.subImg2 = subImg2;
    }

    public void setSubImg3(String subImg3) {
        this.subImg3 = subImg3;
    }

    public void setSubImg4(String subImg4) {
        this.subImg4 = subImg4;
    }

    public void setSubImg5(String subImg5) {
        this.subImg5 = subImg5;
    }

    public void setSubImg6(String subImg6) {
        this.subImg6 = subImg6;
    }

    public void setSubImg7(String subImg7) {
        this.subImg7 = subImg7;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    /**
     * ORMLite uses this no-argument constructor when reading rows back, and isChecked stays false
     * until the column value is set.
     */
    public DatabaseProductList() {
    }
}
