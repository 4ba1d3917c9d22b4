/*
 * Binds ChangePayPswFra's three view fields, the two password inputs and the confirm button, by id
 * when ButterKnife.bind runs in onCreateView, and nulls them in unbind, which onDestroyView calls.
 * target is cleared first, so a second unbind throws IllegalStateException.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class ChangePayPswFra_ViewBinding implements Unbinder {
  private ChangePayPswFra target;

  @UiThread
  public ChangePayPswFra_ViewBinding(ChangePayPswFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", EditText.class);
    target.etPswAgain = Utils.findRequiredViewAsType(source, R.id.etPswAgain, "field 'etPswAgain'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePayPswFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPsw = null;
    target.etPswAgain = null;
    target.tvConfirm = null;
  }
}
