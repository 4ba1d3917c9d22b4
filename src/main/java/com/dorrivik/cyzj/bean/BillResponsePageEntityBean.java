/*
 * Holds a total kept as a string and a list of DataListBean entries for bills.
 */
package com.dorrivik.cyzj.bean;

import java.util.List;

public class BillResponsePageEntityBean {

    public String total;
    public List<DataListBean> data;
}
