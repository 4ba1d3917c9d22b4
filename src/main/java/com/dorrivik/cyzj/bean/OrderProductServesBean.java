/*
 * Wraps a single service product id as a string.
 */
package com.dorrivik.cyzj.bean;

public class OrderProductServesBean {
    //服务产品id
    public String serveProductId;
}
