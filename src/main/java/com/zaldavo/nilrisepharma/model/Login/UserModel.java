/*
 * Gson copies the profile keys of the reply into twelve string fields, one per key, and the
 * getters return them unchanged. Keys such as preffered_co, preffered_tr, booking_st and fname are
 * matched exactly as written, so a field may be renamed only while its @SerializedName stays the
 * same. A key absent from the reply leaves its field null, and nothing is checked or converted, so
 * dob stays text.
 */
package com.zaldavo.nilrisepharma.model.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The profile held in a UserResponceModel; dob is yyyy-MM-dd.
 */
public class UserModel {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("dob")
    private String dob;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * drug_license_no and gst_no are kept as strings, so leading zeros and letters come through
     * unchanged.
     */
    @Expose
    @SerializedName("drug_license_no")
    private String drugLicenseNo;
    @Expose
    @SerializedName("gst_no")
    private String gstNo;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("fname")
    private String fname;
    @Expose
    @SerializedName("preffered_co")
    private String prefferedCo;
    @Expose
    @SerializedName("preffered_tr")
    private String prefferedTr;
    @Expose
    @SerializedName("booking_st")
    private String bookingSt;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("district")
    private String district;

    public String getName() {
        return name;
    }

    public String getDob() {
        return dob;
    }

    public String getAddress() {
        return address;
    }

    public String getDrugLicenseNo() {
        return drugLicenseNo;
    }

    public String getGstNo() {
        return gstNo;
    }

    public String getEmail() {
        return email;
    }

    public String getFname() {
        return fname;
    }

    public String getPrefferedCo() {
        return prefferedCo;
    }

    public String getPrefferedTr() {
        return prefferedTr;
    }

    public String getBookingSt() {
        return bookingSt;
    }

    public String getState() {
        return state;
    }

    public String getDistrict() {
        return district;
    }
}
