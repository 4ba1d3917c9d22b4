/*
 * Bridge for SmartRefreshLayout 1.x's OnRefreshListener (served only as 2.x): called with the v1
 * RefreshLayout when the user pulls down or the code calls autoRefresh().
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
