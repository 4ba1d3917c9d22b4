/*
 * Pairs a money string with a num string. Its only constructor fills both.
 */
package com.dorrivik.cyzj.bean;

public class ChargeBean {

    public String money;
    public String num;


    public ChargeBean(String money, String num) {

        this.money = money;
        this.num = num;
    }
}
