/*
 * Reuses the quoted-order goods rows with type null, so names always get the product label.
 * Quantities can be edited only if the status passed in is "2".
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.content.Context;

import com.dorrivik.cyzj.bean.DataListBean;

import java.util.List;

/**
 * 报价订单售后详情里的商品：与订单商品同样的行，售后状态下数量只读。
 */
public class DspOrderGoodsShAdapter extends DspOrderGoodsAdapter {

    public DspOrderGoodsShAdapter(Context context, List<DataListBean> list, String status) {
        super(context, list, status, null);
    }
}
