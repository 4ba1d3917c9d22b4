/*
 * Pairs an int position with a month string; the constructor fills both, and both remain publicly
 * writable.
 */
package com.dorrivik.cyzj.bean;

public class SelectTimeBean {

    public int position;
    public String month;

    public SelectTimeBean(int position, String month) {
        this.position = position;
        this.month = month;
    }

}
