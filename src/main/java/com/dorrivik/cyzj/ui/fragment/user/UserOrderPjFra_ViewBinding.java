/*
 * Sets UserOrderPjFra's list, empty-state and refresh-layout fields from a root view, and nulls
 * them in unbind. After unbind, the fragment's request callbacks find refreshLayout null and
 * return early.
 */
package com.dorrivik.cyzj.ui.fragment.user;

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

public class UserOrderPjFra_ViewBinding implements Unbinder {
  private UserOrderPjFra target;

  @UiThread
  public UserOrderPjFra_ViewBinding(UserOrderPjFra target, View source) {
    this.target = target;

    // The field recyclerView is bound to id xRecyclerView, so renaming either side must keep the
    // pair. Each lookup throws IllegalStateException, naming the quoted field, if the id is
    // missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrderPjFra target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.refreshLayout = null;
  }
}
