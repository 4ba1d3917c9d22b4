/*
 * Serializable member entry with name, remarks, id and icon strings, plus a selection flag that
 * starts false.
 */
package com.dorrivik.cyzj.bean;

import java.io.Serializable;

public class MemberListBean implements Serializable {

    public String username;
    public String userremarks;
    public String userid;
    public String usericon;


    //是否被选择到群
    public boolean isSelect = false;
}
