/*
 * Serializable entry holding image, imgid and type as plain strings.
 */
package com.dorrivik.cyzj.bean;

import java.io.Serializable;

public class ImageListBean implements Serializable {
    /*
    * 背景类型
    * */
    public String image;
    public String imgid;
    public String type;
}
