/*
 * Carries one flag that is true when the payment succeeded.
 */
package com.dorrivik.cyzj.event;

/**
 * 微信支付结果。
 */
public class PayEvent {

    public boolean isSuccess;

    public PayEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
