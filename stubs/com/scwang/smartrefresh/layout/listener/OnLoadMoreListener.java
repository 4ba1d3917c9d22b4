/*
 * Bridge for SmartRefreshLayout 1.x's OnLoadMoreListener (served only as 2.x): called with the v1
 * RefreshLayout when the user pulls up for the next page.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
