/*
 * One order line with productId, specificationsId, num and type, all as strings.
 */
package com.dorrivik.cyzj.bean;

public class ProductResponseListBean {

    public String productId;
    public String specificationsId;
    public String num;
    public String type;
}
