/*
 * Immutable pair of a delivery type and one row. Readers check getType first, because the same
 * DataListBean field holds either address or store data.
 */
package com.dorrivik.cyzj.event;

import com.dorrivik.cyzj.bean.DataListBean;

/**
 * 选好了配送方式: type 0 送货上门(listBean 为地址), 1 到店(listBean 为门店)。
 */
public class SelectSendTypeEvent {

    private final int type;
    private final DataListBean listBean;

    public SelectSendTypeEvent(int type, DataListBean listBean) {
        this.type = type;
        this.listBean = listBean;
    }

    public int getType() {
        return type;
    }

    public DataListBean getListBean() {
        return listBean;
    }
}
