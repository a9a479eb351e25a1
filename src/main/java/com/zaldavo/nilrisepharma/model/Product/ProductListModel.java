/*
 * Gson reads one product of the search reply into string fields matched by the keys in
 * @SerializedName, plus divisionList, a nested list of DivisionListModel. The eight image keys
 * each get their own field and getter rather than a list, so code wanting every image calls the
 * getters in turn, and each returns null for a key the reply leaves out. Price, tax and stock stay
 * as the text the server sent, so callers parse them where they need numbers.
 */
package com.zaldavo.nilrisepharma.model.Product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One product of the search reply; v_img1 is the main image URL and v_img2 to v_img8 the sub images.
 */
public class ProductListModel {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * division is a single string beside divisionList; the two come from different keys and
     * nothing here keeps them in step.
     */
    @Expose
    @SerializedName("division")
    private String division;
    @Expose
    @SerializedName("division_list")
    private List<DivisionListModel> divisionList;
    @Expose
    @SerializedName("dosage_form")
    private String dosageForm;
    @Expose
    @SerializedName("dosage_name")
    private String dosageName;
    @Expose
    @SerializedName("stockstatus")
    private String stockstatus;
    @Expose
    @SerializedName("packaging")
    private String packaging;
    @Expose
    @SerializedName("unit")
    private String unit;
    @Expose
    @SerializedName("gst")
    private String gst;
    @Expose
    @SerializedName("salt")
    private String salt;
    @Expose
    @SerializedName("mrp")
    private String mrp;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("use")
    private String use;
    @Expose
    @SerializedName("dose")
    private String dose;
    @Expose
    @SerializedName("v_img1")
    private String vImg1;
    @Expose
    @SerializedName("v_img2")
    private String vImg2;
    @Expose
    @SerializedName("v_img3")
    private String vImg3;
    @Expose
    @SerializedName("v_img4")
    private String vImg4;
    @Expose
    @SerializedName("v_img5")
    private String vImg5;
    @Expose
    @SerializedName("v_img6")
    private String vImg6;
    @Expose
    @SerializedName("v_img7")
    private String vImg7;
    @Expose
    @SerializedName("v_img8")
    private String vImg8;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDivision() {
        return division;
    }

    public List<DivisionListModel> getDivisionList() {
        return divisionList;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public String getDosageName() {
        return dosageName;
    }

    public String getStockstatus() {
        return stockstatus;
    }

    public String getPackaging() {
        return packaging;
    }

    public String getUnit() {
        return unit;
    }

    public String getGst() {
        return gst;
    }

    public String getSalt() {
        return salt;
    }

    public String getMrp() {
        return mrp;
    }

    public String getDescription() {
        return description;
    }

    public String getUse() {
        return use;
    }

    public String getDose() {
        return dose;
    }

    /**
     * Each image getter returns the raw string Gson read, which may be a URL, empty or null.
     */
    public String getVImg1() {
        return vImg1;
    }

    public String getVImg2() {
        return vImg2;
    }

    public String getVImg3() {
        return vImg3;
    }

    public String getVImg4() {
        return vImg4;
    }

    public String getVImg5() {
        return vImg5;
    }

    public String getVImg6() {
        return vImg6;
    }

    public String getVImg7() {
        return vImg7;
    }

    public String getVImg8() {
        return vImg8;
    }
}
