/*
 * Holds a total kept as a string plus a list of DataListBean items.
 */
package com.dorrivik.cyzj.bean;

import java.util.List;

public class EvaluateStoreResponseListBean {

    public String total;
    public List<DataListBean> data;
}
