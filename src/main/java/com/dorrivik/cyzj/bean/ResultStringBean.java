/*
 * Result wrapper with one string as data, the same shape as DataStringResultBean.
 */
package com.dorrivik.cyzj.bean;

public class ResultStringBean extends BaseBean {
    public String data;
}
