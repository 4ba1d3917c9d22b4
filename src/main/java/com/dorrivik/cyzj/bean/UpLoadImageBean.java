/*
 * Image upload result holding a list of strings under dataobject rather than data.
 */
package com.dorrivik.cyzj.bean;

import java.util.List;

public class UpLoadImageBean extends BaseBean {

    public List<String> dataobject;
}
