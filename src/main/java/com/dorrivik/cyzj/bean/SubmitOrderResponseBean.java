/*
 * Order submission payload carrying address, freight, logistics, delivery, store, remark and
 * coupon ids. It also holds product lines and chosen service items. All values are strings except
 * the two lists, and both lists start null, so callers must create them before adding entries.
 */
package com.dorrivik.cyzj.bean;

import java.util.List;

public class SubmitOrderResponseBean {
    //用户地址id
    public String contactsId;
    //自选物流 必传；
    public String freightId;
    //物流名称
    public String freightName;
    public String logisticsId;
    public String isDelivery;
    public String storeId;
    //用户留言，不是必传
    public String remark;
    public List<ProductResponseListBean> productResponseList;
    public List<OrderProductServesBean> orderProductServes;
    //用户优惠券id
    public String userCouponId;

}
