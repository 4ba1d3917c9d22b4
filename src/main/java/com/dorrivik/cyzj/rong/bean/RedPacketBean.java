package com.dorrivik.cyzj.rong.bean;

/**
 * Body of a transfer (red packet) chat message, sent as JSON in CustomeRedPacketMsg.content.
 * state: "0" 转账中, "1" 已收款, "2" 已退还, "3" 已过期.
 */
public class RedPacketBean {

    private String state;
    private String orderId;
    private String price;
    private String remark;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
