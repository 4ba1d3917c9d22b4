package com.dorrivik.cyzj.event;

/**
 * 默认车辆变更(设为默认 "default"、删除 "delete"、新增 "save")。
 */
public class ChangeCarEvent {

    public String type;

    public ChangeCarEvent(String type) {
        this.type = type;
    }
}
