/*
 * Serializable medal entry holding only the mimage and mtype strings.
 */
package com.dorrivik.cyzj.bean;

import java.io.Serializable;

public class MedalListBean implements Serializable {
    public String mimage;
    public String mtype;
}
