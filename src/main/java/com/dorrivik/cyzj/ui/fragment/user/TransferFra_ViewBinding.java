/*
 * Finds each view the fragment uses in its root view and assigns it to the matching TransferFra
 * field, then clears those fields on unbind; TransferFra.onCreateView reaches this through
 * ButterKnife.bind and keeps the result in unbinder.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TransferFra_ViewBinding implements Unbinder {
  private TransferFra target;

  @UiThread
  public TransferFra_ViewBinding(TransferFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message, so a layout mismatch fails at bind time.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.cbBalance = Utils.findRequiredViewAsType(source, R.id.cb_Balance, "field 'cbBalance'", CheckBox.class);
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.llBalance, "field 'llBalance'", LinearLayout.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_Alipay, "field 'cbAlipay'", CheckBox.class);
    target.cbWeChat = Utils.findRequiredViewAsType(source, R.id.cb_WeChat, "field 'cbWeChat'", CheckBox.class);
    target.tvZz = Utils.findRequiredViewAsType(source, R.id.tvZz, "field 'tvZz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferFra target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeated unbind fails through the check above.
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.etPrice = null;
    target.etContent = null;
    target.tvBalance = null;
    target.cbBalance = null;
    target.llBalance = null;
    target.cbAlipay = null;
    target.cbWeChat = null;
    target.tvZz = null;
  }
}
