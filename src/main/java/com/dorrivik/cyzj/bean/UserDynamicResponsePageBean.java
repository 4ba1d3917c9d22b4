/*
 * Serializable holder of a string total and a list of DataListBean entries.
 */
package com.dorrivik.cyzj.bean;

import java.io.Serializable;
import java.util.List;

public class UserDynamicResponsePageBean implements Serializable {

    public String total;
    public List<DataListBean> data;
}
