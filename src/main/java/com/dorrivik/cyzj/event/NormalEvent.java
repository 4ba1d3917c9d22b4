/*
 * The key string is both a public field and a getter, so it can be changed after creation.
 */
package com.dorrivik.cyzj.event;

/**
 * 只带一个字符串标识的通用事件, 如 "WxPaySuccess"、"changeNum"。
 */
public class NormalEvent {

    public String event;

    public NormalEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
