/*
 * The type is fixed at construction, while the content stays public and can be changed.
 */
package com.dorrivik.cyzj.event;

/**
 * 聊天里的红包/转账操作, type 0 为发起转账。
 */
public class RedPacketEvent {

    private final int type;
    public String content;

    public RedPacketEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }
}
