/*
 * Bridge for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener (served only as 2.x): both the
 * pull-down and the pull-up callbacks.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
