/*
 * Bridge for SmartRefreshLayout 1.x's api.RefreshLayout (served only under its 2.x name
 * com.scwang.smart.refresh.layout): the v1 type the app's listeners receive; every method is the
 * v2 interface's.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
