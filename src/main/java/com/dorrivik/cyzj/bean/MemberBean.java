/*
 * Serializable member record with name, user, type, icon, remarks, id and state strings. Its
 * selection flag is initialised to false explicitly.
 */
package com.dorrivik.cyzj.bean;

import java.io.Serializable;

public class MemberBean implements Serializable {
    public String membername;
    public String username;
    public String usertype;
    public String usericon;
    public String userremarks;
    public String userid;
    public String state;
    //是否被选择到群
    public boolean isSelect = false;
}
