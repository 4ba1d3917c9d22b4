/*
 * Carries one flag, fixed at construction: true when editing starts.
 */
package com.dorrivik.cyzj.event;

/**
 * 我的收藏进入或退出编辑状态。
 */
public class DoCollectEvent {

    private final boolean isEdit;

    public DoCollectEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isEdit() {
        return isEdit;
    }
}
