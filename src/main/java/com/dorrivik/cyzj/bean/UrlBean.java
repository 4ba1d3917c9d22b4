/*
 * Serializable pair of a url string and a title string.
 */
package com.dorrivik.cyzj.bean;

import java.io.Serializable;

public class UrlBean implements Serializable {
    //地址
    public String url;

    public String title;
}
