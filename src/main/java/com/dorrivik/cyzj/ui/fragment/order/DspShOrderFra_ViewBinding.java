/*
 * Fills and clears the view fields of DspShOrderFra. The constructor looks up each view in the
 * inflated layout by id and casts it to the field's type. unbind nulls the same five fields and
 * can succeed only once.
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

public class DspShOrderFra_ViewBinding implements Unbinder {
  private DspShOrderFra target;

  @UiThread
  public DspShOrderFra_ViewBinding(DspShOrderFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks this id or the view has
    // a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DspShOrderFra target = this.target;
    // target is cleared on the first call, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.refreshLayout = null;
  }
}
