/*
 * Binds PaySuccessFra's tvHint and tvConfirm by id and sets them to null on unbind. Unbinding a
 * second time throws IllegalStateException.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class PaySuccessFra_ViewBinding implements Unbinder {
  private PaySuccessFra target;

  @UiThread
  public PaySuccessFra_ViewBinding(PaySuccessFra target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.tvConfirm = null;
  }
}
