/*
 * Pairs a type string with a packageId string, both passed to its only constructor.
 */
package com.dorrivik.cyzj.bean;

public class PayBean {

    public String type;
    public String packageId;


    public PayBean(String type, String packageId) {
        this.type = type;
        this.packageId = packageId;
    }
}
