package com.dorrivik.cyzj.ui.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class LoginFra_ViewBinding implements Unbinder {
  private LoginFra target;

  @UiThread
  public LoginFra_ViewBinding(LoginFra target, View source) {
    this.target = target;

    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", EditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tvForget, "field 'tvForget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPsw = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.tvForget = null;
  }
}
