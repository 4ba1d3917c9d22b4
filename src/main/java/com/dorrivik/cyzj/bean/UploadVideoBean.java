/*
 * Video upload result with one string under dataobject, plus the inherited note and code.
 */
package com.dorrivik.cyzj.bean;

public class UploadVideoBean extends BaseBean {
    public String dataobject;
}
