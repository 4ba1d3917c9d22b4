/*
 * Pairs an id with a num string, both filled by its only constructor and publicly writable.
 */
package com.dorrivik.cyzj.bean;

public class OfferOrderProductListBean {

    public String id;
    public String num;

    public OfferOrderProductListBean(String id, String num) {
        this.id = id;
        this.num = num;
    }
}
