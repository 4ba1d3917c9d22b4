/*
 * Serializable holder of a string total and a list of DataListBean items.
 */
package com.dorrivik.cyzj.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendListPageBean implements Serializable {

    public String total;
    public List<DataListBean> data;
}
