/*
 * Carries one int type, and any value is accepted.
 */
package com.dorrivik.cyzj.event;

/**
 * 订单状态有变化, 需要刷新订单列表。
 */
public class OrderEvent {

    public int type;

    public OrderEvent(int type) {
        this.type = type;
    }
}
