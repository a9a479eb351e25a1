package com.zaldavo.nilrisepharma.model;

import i.c.b.x.a;
import i.c.b.x.c;

public class VersionModel {

    /**
     * The keys here are lower-case, unlike the upper-case MESSAGE key in CommanModel.
     */
    @a
    @c("code")
    private Integer code;
    @a
    @c("message")
    private String message;
    /**
     * version is an Integer and null when unset. Check for null or compare with equals before
     * unboxing it to int.
     */
    @a
    @c("version")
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
