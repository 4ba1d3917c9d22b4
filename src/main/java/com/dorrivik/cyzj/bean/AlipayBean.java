/*
 * Alipay order reply. The nested data object carries the order id and the signed order string, and
 * only getters are provided.
 */
package com.dorrivik.cyzj.bean;

/**
 * 支付宝下单返回: data.orderId 订单号, data.body 签好名的订单串。
 */
public class AlipayBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderId;
        private String body;

        public String getOrderId() {
            return orderId;
        }

        public String getBody() {
            return body;
        }
    }
}
