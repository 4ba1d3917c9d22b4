/*
 * Result wrapper whose data is a list of DataListBean, plus the inherited note and code.
 */
package com.dorrivik.cyzj.bean;

import java.util.List;

public class ResultDataListBean extends BaseBean {
    public List<DataListBean> data;
}
