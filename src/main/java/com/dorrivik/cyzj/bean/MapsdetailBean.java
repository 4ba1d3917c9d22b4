/*
 * Holds mapname, matchesnum and winpro, all kept as unparsed strings.
 */
package com.dorrivik.cyzj.bean;

public class MapsdetailBean {
    public String mapname;
    public String matchesnum;
    public String winpro;
}
