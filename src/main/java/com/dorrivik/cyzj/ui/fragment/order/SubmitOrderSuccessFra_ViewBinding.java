/*
 * Connects SubmitOrderSuccessFra's three @BindView fields to views found by id in the inflated
 * layout, and sets them back to null when unbound.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class SubmitOrderSuccessFra_ViewBinding implements Unbinder {
  private SubmitOrderSuccessFra target;

  @UiThread
  public SubmitOrderSuccessFra_ViewBinding(SubmitOrderSuccessFra target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOrderSuccessFra target = this.target;
    // A repeated unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.tvOrder = null;
    target.tvConfirm = null;
  }
}
