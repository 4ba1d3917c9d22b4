/*
 * Carries the new unread count as a public int.
 */
package com.dorrivik.cyzj.event;

/**
 * 融云未读消息数变化。
 */
public class RongUnReadEvent {

    public int count;

    public RongUnReadEvent(int count) {
        this.count = count;
    }
}
