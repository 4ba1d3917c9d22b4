/*
 * Upload result with one string under data, plus the inherited note and code.
 */
package com.dorrivik.cyzj.bean;

public class UpLoadFileBean extends BaseBean {
    public String data;

}
