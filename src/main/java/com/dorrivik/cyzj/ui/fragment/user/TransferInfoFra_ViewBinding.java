/*
 * Connects each view field of TransferInfoFra to its view in the inflated layout and clears those
 * fields again on unbind, following ButterKnife's binding contract.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class TransferInfoFra_ViewBinding implements Unbinder {
  private TransferInfoFra target;

  @UiThread
  public TransferInfoFra_ViewBinding(TransferInfoFra target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvSk = Utils.findRequiredViewAsType(source, R.id.tvSk, "field 'tvSk'", TextView.class);
    target.tvTh = Utils.findRequiredViewAsType(source, R.id.tvTh, "field 'tvTh'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'llRemark'", LinearLayout.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvJsTime = Utils.findRequiredViewAsType(source, R.id.tvJsTime, "field 'tvJsTime'", TextView.class);
    target.llJsTime = Utils.findRequiredViewAsType(source, R.id.llJsTime, "field 'llJsTime'", LinearLayout.class);
    target.tvTkTime = Utils.findRequiredViewAsType(source, R.id.tvTkTime, "field 'tvTkTime'", TextView.class);
    target.llTkTime = Utils.findRequiredViewAsType(source, R.id.llTkTime, "field 'llTkTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferInfoFra target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views of the destroyed layout.
    target.tvPrice = null;
    target.tvTime = null;
    target.tvSk = null;
    target.tvTh = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.ivState = null;
    target.tvState = null;
    target.llBottom = null;
    target.tvJsTime = null;
    target.llJsTime = null;
    target.tvTkTime = null;
    target.llTkTime = null;
  }
}
