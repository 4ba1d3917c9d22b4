/*
 * Result wrapper whose data payload is one string, alongside the inherited note and code.
 */
package com.dorrivik.cyzj.bean;

public class DataStringResultBean extends BaseBean {
    public String data;
}
