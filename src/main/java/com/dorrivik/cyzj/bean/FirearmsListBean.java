/*
 * Serializable entry holding image, name and fid, all kept as strings.
 */
package com.dorrivik.cyzj.bean;

import java.io.Serializable;

public class FirearmsListBean implements Serializable {
    public String image;
    public String name;
    public String fid;
}
