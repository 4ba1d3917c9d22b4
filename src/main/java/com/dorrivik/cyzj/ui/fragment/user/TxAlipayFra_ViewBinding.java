/*
 * Connects each view field of TxAlipayFra to its view in the inflated layout and clears those
 * fields again on unbind, following ButterKnife's binding contract.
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

public class TxAlipayFra_ViewBinding implements Unbinder {
  private TxAlipayFra target;

  @UiThread
  public TxAlipayFra_ViewBinding(TxAlipayFra target, View source) {
    this.target = target;

    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
    target.tvWithdrawalStandard = Utils.findRequiredViewAsType(source, R.id.tvWithdrawalStandard, "field 'tvWithdrawalStandard'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxAlipayFra target = this.target;
    // A repeated unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etUserName = null;
    target.etMoney = null;
    target.tvMoney = null;
    target.tvAllMoney = null;
    target.tvWithdrawalStandard = null;
    target.tvSubmit = null;
    target.etBankName = null;
    target.tvPrice = null;
  }
}
