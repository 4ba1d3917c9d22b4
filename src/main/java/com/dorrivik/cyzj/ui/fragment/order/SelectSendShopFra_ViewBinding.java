/*
 * Connects SelectSendShopFra's list, placeholder, refresh and filter-header fields to the views of
 * an inflated layout and clears them again. The constructor finds each view by id in source and
 * casts it to the field's type; unbind releases the fragment and all eight view references and
 * works only once.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectSendShopFra_ViewBinding implements Unbinder {
  private SelectSendShopFra target;

  @UiThread
  public SelectSendShopFra_ViewBinding(SelectSendShopFra target, View source) {
    this.target = target;

    // The layout id xRecyclerView is bound to the field recyclerView; a missing id or wrong view
    // type throws an exception naming that field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvPx = Utils.findRequiredViewAsType(source, R.id.tvPx, "field 'tvPx'", TextView.class);
    target.tvPp = Utils.findRequiredViewAsType(source, R.id.tvPp, "field 'tvPp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSendShopFra target = this.target;
    // Calling unbind twice throws IllegalStateException, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.refreshLayout = null;
    target.tvArea = null;
    target.tvPx = null;
    target.tvPp = null;
  }
}
