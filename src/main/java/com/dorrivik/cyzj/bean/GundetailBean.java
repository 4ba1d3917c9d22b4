/*
 * Holds totalkills, gunname and accuracy as raw, unparsed strings.
 */
package com.dorrivik.cyzj.bean;

public class GundetailBean {
    public String totalkills;
    public String gunname;
    public String accuracy;
}
