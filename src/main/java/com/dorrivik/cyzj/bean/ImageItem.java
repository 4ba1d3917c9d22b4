/*
 * Holds one image path. GridImgAdapter passes it to Glide, which accepts a local file path or a
 * web address.
 */
package com.dorrivik.cyzj.bean;

import java.io.Serializable;

/**
 * 选中或已上传的一张图片。
 */
public class ImageItem implements Serializable {

    private String thumbnailPath;

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
