/*
 * One shopping cart line as strings: quantity, ids, delivery flag, type, status, picture, name,
 * store, price and specification name. isSelect starts false.
 */
package com.dorrivik.cyzj.bean;

public class UserShoppingCarsBean {
    public String num;
    public String id;
    public String productId;
    public String specificationsId;
    public String isDelivery;
    public String type;

    public String productStatus;
    public String picture;
    public String productName;
    public String storeId;
    public boolean isSelect;
    public String price;
    public String specificationsName;
}
