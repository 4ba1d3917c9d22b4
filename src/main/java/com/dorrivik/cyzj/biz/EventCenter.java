/*
 * Synchronous in-app event bus keyed by event type. Listeners are kept per type in the order they
 * registered, and sendType calls them in that order on the caller's thread before returning.
 */
package com.dorrivik.cyzj.biz;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 应用内事件: 监听者按事件类型注册, sendType 同步通知该类型的所有监听者。
 */
public class EventCenter {

    public enum EventType {
        EVT_TOHOME,//回到首页
        EVT_LOGIN,//登录成功
        EVT_LOGOUT,//退出登录
        EVT_INVITEGAME,//聊天里邀请游戏
        EVT_EDITINFO,//修改了个人信息
        EVT_RZSUCCESS,//认证成功
    }

    public static class HcbEvent {
        public EventType type;

        public HcbEvent(EventType type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(HcbEvent event);
    }

    /**
     * The list for a type is created on its first registration and kept even after it empties.
     */
    private final Map<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);

    public void registEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        // Registering the same listener twice for one type has no effect, so it is called once per
        // event.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregistEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list != null) {
            // Removing a listener that was never registered does nothing.
            list.remove(listener);
        }
    }

    public void sendType(EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            return;
        }
        // One event object is shared by every listener of this dispatch.
        HcbEvent event = new HcbEvent(type);
        // 复制一份, 监听者可以在回调里注销自己
        for (EventListener listener : new ArrayList<>(list)) {
            listener.onEvent(event);
        }
    }
}
