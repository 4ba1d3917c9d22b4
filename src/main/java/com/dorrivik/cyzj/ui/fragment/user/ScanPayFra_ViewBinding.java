/*
 * Binds the views of a ScanPayFra layout into that fragment's fields and clears them again. The
 * constructor looks up each view by id in the given root and casts it to the field's type, and
 * unbind nulls the same fields. Each binding instance serves one bind and then one unbind, in that
 * order.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ScanPayFra_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields are filled. unbind sets it to null, which marks this binding
   * as spent.
   */
  private ScanPayFra target;

  @UiThread
  public ScanPayFra_ViewBinding(ScanPayFra target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing from
    // source or the view has another type. The layout must therefore hold all eleven ids. Note
    // that the three checkbox ids use underscores (cb_Alipay) while their fields do not
    // (cbAlipay).
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", RoundedImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.llErweima = Utils.findRequiredViewAsType(source, R.id.llErweima, "field 'llErweima'", LinearLayout.class);
    target.ivErweima = Utils.findRequiredViewAsType(source, R.id.ivErweima, "field 'ivErweima'", ImageView.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_Alipay, "field 'cbAlipay'", CheckBox.class);
    target.cbWeChat = Utils.findRequiredViewAsType(source, R.id.cb_WeChat, "field 'cbWeChat'", CheckBox.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.cbBalance = Utils.findRequiredViewAsType(source, R.id.cb_Balance, "field 'cbBalance'", CheckBox.class);
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.llBalance, "field 'llBalance'", LinearLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanPayFra target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the fragment before clearing the fields. Nulling the
    // fields then stops the fragment from holding views that have been torn down.
    this.target = null;

    target.ivLogo = null;
    target.tvStoreName = null;
    target.etMoney = null;
    target.llErweima = null;
    target.ivErweima = null;
    target.cbAlipay = null;
    target.cbWeChat = null;
    target.tvBalance = null;
    target.cbBalance = null;
    target.llBalance = null;
    target.tvPay = null;
  }
}
