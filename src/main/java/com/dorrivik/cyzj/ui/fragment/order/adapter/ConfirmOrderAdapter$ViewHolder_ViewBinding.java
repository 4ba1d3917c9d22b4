/*
 * Binds the eleven views of a ConfirmOrderAdapter row holder onto its fields by id. These are the
 * store name, the delivery type text and spinner, the goods container, the freight, total and
 * coupon amounts, the coupon, delivery-type and freight rows, and the remark field. unbind nulls
 * the same eleven fields and detaches the holder, leaving the remarkWatcher field as it is.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

import org.angmarch.views.NiceSpinner;

public class ConfirmOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfirmOrderAdapter.ViewHolder target;

  @UiThread
  public ConfirmOrderAdapter$ViewHolder_ViewBinding(ConfirmOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a layout missing one of these ids or using a
    // different view class fails when the holder is created, not later in onBindViewHolder.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvSendType = Utils.findRequiredViewAsType(source, R.id.tvSendType, "field 'tvSendType'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.llGoods, "field 'llGoods'", LinearLayout.class);
    target.sendTypeSp = Utils.findRequiredViewAsType(source, R.id.sendTypeSp, "field 'sendTypeSp'", NiceSpinner.class);
    target.tvFreightPrice = Utils.findRequiredViewAsType(source, R.id.tvFreightPrice, "field 'tvFreightPrice'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tvAllPrice, "field 'tvAllPrice'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tvCouponPrice, "field 'tvCouponPrice'", TextView.class);
    target.llYhq = Utils.findRequiredViewAsType(source, R.id.llYhq, "field 'llYhq'", LinearLayout.class);
    target.llSendType = Utils.findRequiredViewAsType(source, R.id.llSendType, "field 'llSendType'", LinearLayout.class);
    target.llFreightPrice = Utils.findRequiredViewAsType(source, R.id.llFreightPrice, "field 'llFreightPrice'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of clearing the fields twice.
    ConfirmOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvSendType = null;
    target.llGoods = null;
    target.sendTypeSp = null;
    target.tvFreightPrice = null;
    target.tvAllPrice = null;
    target.tvCouponPrice = null;
    target.llYhq = null;
    target.llSendType = null;
    target.llFreightPrice = null;
    target.etRemark = null;
  }
}
