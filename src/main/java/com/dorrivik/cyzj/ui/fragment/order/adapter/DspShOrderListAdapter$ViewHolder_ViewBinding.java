/*
 * Links the view fields of a DspShOrderListAdapter row holder to views in an inflated row, then
 * releases them on unbind. Each field is found by its resource id and checked against its declared
 * type while the constructor runs, so a layout lacking one of these ids fails immediately. unbind
 * nulls every field once and rejects any further call.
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

public class DspShOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. A null value here marks the bindings as
   * already released.
   */
  private DspShOrderListAdapter.ViewHolder target;

  @UiThread
  public DspShOrderListAdapter$ViewHolder_ViewBinding(DspShOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", TextView.class);
    target.tvQx = Utils.findRequiredViewAsType(source, R.id.tvQx, "field 'tvQx'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    // The field llItem is looked up under the id ll_item, so a renamed layout id must be changed
    // here and in the holder annotation together.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Held locally so the target field can be emptied first and the view fields cleared through
    // this reference afterwards.
    DspShOrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvState = null;
    target.tvGoodsName = null;
    target.tvCreateDate = null;
    target.tvQx = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llBottom = null;
    target.llItem = null;
  }
}
