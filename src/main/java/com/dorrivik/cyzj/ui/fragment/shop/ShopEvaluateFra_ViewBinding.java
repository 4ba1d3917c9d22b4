/*
 * Connects the view fields of ShopEvaluateFra to the views of an inflated layout, then releases
 * them again. The constructor finds each id in source and assigns the typed view to the matching
 * field. unbind nulls each of those fields, so the fragment no longer holds the views. The two
 * calls form a pair: unbind can run only once after construction.
 */
package com.dorrivik.cyzj.ui.fragment.shop;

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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ShopEvaluateFra_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null to mark the binding as cleared.
   */
  private ShopEvaluateFra target;

  @UiThread
  public ShopEvaluateFra_ViewBinding(ShopEvaluateFra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that failure.
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.llGoods, "field 'llGoods'", LinearLayout.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
    // The recyclerView field is bound to the view whose id is xRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSaleScope = Utils.findRequiredViewAsType(source, R.id.tvSaleScope, "field 'tvSaleScope'", TextView.class);
    target.saleRb = Utils.findRequiredViewAsType(source, R.id.saleRb, "field 'saleRb'", MaterialRatingBar.class);
    target.tvServeScope = Utils.findRequiredViewAsType(source, R.id.tvServeScope, "field 'tvServeScope'", TextView.class);
    target.serveRb = Utils.findRequiredViewAsType(source, R.id.serveRb, "field 'serveRb'", MaterialRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopEvaluateFra target = this.target;
    // A second unbind throws instead of doing nothing, because the first one already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the fragment no longer keeps the old view
    // hierarchy reachable through them.
    target.tvGoods = null;
    target.llGoods = null;
    target.tvService = null;
    target.llService = null;
    target.recyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.refreshLayout = null;
    target.tvSaleScope = null;
    target.saleRb = null;
    target.tvServeScope = null;
    target.serveRb = null;
  }
}
