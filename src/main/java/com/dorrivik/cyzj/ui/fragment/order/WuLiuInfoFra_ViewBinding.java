/*
 * Connects WuLiuInfoFra's eight @BindView fields to views found by id in the inflated layout, and
 * sets them back to null when unbind runs.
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

public class WuLiuInfoFra_ViewBinding implements Unbinder {
  private WuLiuInfoFra target;

  @UiThread
  public WuLiuInfoFra_ViewBinding(WuLiuInfoFra target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from fra_wuliu
    // or holds a view of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tvExpressName, "field 'tvExpressName'", TextView.class);
    target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.tvExpressNo, "field 'tvExpressNo'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WuLiuInfoFra target = this.target;
    // A second call throws IllegalStateException, because target is set to null before the fields
    // are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // WuLiuInfoFra's onSuccess detects a view destroyed mid-request by finding these fields null.
    target.recyclerView = null;
    target.tvExpressName = null;
    target.tvExpressNo = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.tvCopy = null;
    target.llInfo = null;
  }
}
