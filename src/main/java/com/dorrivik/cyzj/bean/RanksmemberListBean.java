/*
 * Serializable member entry holding remarks, user id, user name and icon strings.
 */
package com.dorrivik.cyzj.bean;

import java.io.Serializable;

public class RanksmemberListBean implements Serializable {

    public String userremarks;
    public String userid;
    public String username;
    public String usericon;
}
