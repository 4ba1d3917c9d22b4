/*
 * Connects MessageFra's annotated fields to views in its inflated layout and detaches them on
 * unbind. The constructor resolves six views by id from the given root, each checked against its
 * expected type, and unbind nulls the same six fields; each binding is meant to be created once
 * and unbound once, in that order.
 */
package com.dorrivik.cyzj.ui.fragment.message;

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

public class MessageFra_ViewBinding implements Unbinder {
  private MessageFra target;

  @UiThread
  public MessageFra_ViewBinding(MessageFra target, View source) {
    this.target = target;

    // The recycler view is found under the xRecyclerView id though the field is named
    // recyclerView; the quoted string only appears in the exception raised when the lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tvSystem, "field 'tvSystem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.refreshLayout = null;
    target.tvSystem = null;
  }
}
