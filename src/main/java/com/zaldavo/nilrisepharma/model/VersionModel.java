/*
 * Holds a version-check reply that Gson parses from the JSON keys code, message and version.
 */
package com.zaldavo.nilrisepharma.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionModel {

    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * An Integer like code, so it is null when the reply omits it, and callers comparing it with
     * an int must check for null first.
     */
    @Expose
    @SerializedName("version")
    private Integer version;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Integer getVersion() {
        return version;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
