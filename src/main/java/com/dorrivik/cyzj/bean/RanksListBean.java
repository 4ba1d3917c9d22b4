/*
 * Serializable team record with ids, name, join flag, state and type strings. Its member list
 * stays null until it is set.
 */
package com.dorrivik.cyzj.bean;

import java.io.Serializable;
import java.util.List;

public class RanksListBean implements Serializable {
    public String rid;
    public String cname;
    public String isjoin;
    public String state;
    public String cid;
    public String userid;
    public String type;
    public List<RanksmemberListBean> ranksmemberList;
}
