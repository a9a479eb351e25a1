/*
 * Wraps one image path; being Serializable, it can be put into an Intent or Bundle extra, so it
 * must keep only serializable fields.
 */
package com.zaldavo.nilrisepharma.model;

import java.io.Serializable;

/**
 * One page of the image viewer: the path or URL of an image.
 */
public class ProductImageModel implements Serializable {
    private String image_path;

    public ProductImageModel(String image_path) {
        this.image_path = image_path;
    }

    public String getImage_path() {
        return image_path;
    }
}
