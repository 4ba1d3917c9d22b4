// Stand-in for RongCloud IMKit's io.rong.imkit.manager.IUnReadMessageObserver: told the total unread count of the observed conversation types.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
