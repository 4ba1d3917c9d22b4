/*
 * Looks up the six views of the reset-password form under source, assigns them to ForgetPswFra's
 * fields, and clears them on unbind. Every id is required with its class, so a layout missing one
 * makes binding throw during onCreateView.
 */
package com.dorrivik.cyzj.ui.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class ForgetPswFra_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is null after unbind, which makes any second unbind throw.
   */
  private ForgetPswFra target;

  @UiThread
  public ForgetPswFra_ViewBinding(ForgetPswFra target, View source) {
    this.target = target;

    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", EditText.class);
    target.etPswAgain = Utils.findRequiredViewAsType(source, R.id.etPswAgain, "field 'etPswAgain'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // ForgetPswFra.onDestroyView reaches this method through the Unbinder it stored from
    // ButterKnife.bind.
    ForgetPswFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPsw = null;
    target.etPswAgain = null;
    target.tvSubmit = null;
  }
}
