/*
 * Resolves the nine view fields of a RefundOrderAdapter.ViewHolder from its item view by resource
 * id, and unbind releases them all. Binding happens once in the constructor, and unbind can follow
 * once.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class RefundOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefundOrderAdapter.ViewHolder target;

  @UiThread
  public RefundOrderAdapter$ViewHolder_ViewBinding(RefundOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view type makes findRequiredViewAsType throw with the quoted
    // field name.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.llGoods, "field 'llGoods'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvShDetail = Utils.findRequiredViewAsType(source, R.id.tvShDetail, "field 'tvShDetail'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    // The field llItem is found under the id ll_item; the names differ, so renaming either must
    // keep this mapping.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundOrderAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvState = null;
    target.llGoods = null;
    target.tvTime = null;
    target.tvShDetail = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llBottom = null;
    target.llItem = null;
  }
}
