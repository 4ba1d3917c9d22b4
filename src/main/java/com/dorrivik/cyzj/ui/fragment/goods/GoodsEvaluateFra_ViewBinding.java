/*
 * Looks up each view GoodsEvaluateFra uses, by id, in the inflated layout and stores it in the
 * fragment's fields, then clears those fields again on unbind. ButterKnife.bind in onCreateView
 * creates it, and the fragment keeps the returned Unbinder for onDestroyView.
 */
package com.dorrivik.cyzj.ui.fragment.goods;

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

public class GoodsEvaluateFra_ViewBinding implements Unbinder {
  private GoodsEvaluateFra target;

  @UiThread
  public GoodsEvaluateFra_ViewBinding(GoodsEvaluateFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so
    // layout_recyclerview must contain all five ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEvaluateFra target = this.target;
    // A second call throws. target is cleared first, so the binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.refreshLayout = null;
  }
}
