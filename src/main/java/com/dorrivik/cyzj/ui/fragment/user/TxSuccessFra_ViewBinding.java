/*
 * Binds and later clears the confirm button field of TxSuccessFra, following ButterKnife's binding
 * contract.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class TxSuccessFra_ViewBinding implements Unbinder {
  private TxSuccessFra target;

  @UiThread
  public TxSuccessFra_ViewBinding(TxSuccessFra target, View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxSuccessFra target = this.target;
    // A second unbind throws because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
  }
}
