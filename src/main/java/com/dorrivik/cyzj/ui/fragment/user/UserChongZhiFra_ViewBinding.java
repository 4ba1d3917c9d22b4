/*
 * Binds UserChongZhiFra's @BindView fields. The constructor finds each view by id in source with a
 * type check, and unbind nulls the five fields once.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class UserChongZhiFra_ViewBinding implements Unbinder {
  private UserChongZhiFra target;

  @UiThread
  public UserChongZhiFra_ViewBinding(UserChongZhiFra target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view has another type. The message names the field.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.cbWeChat = Utils.findRequiredViewAsType(source, R.id.cb_WeChat, "field 'cbWeChat'", CheckBox.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_Alipay, "field 'cbAlipay'", CheckBox.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserChongZhiFra target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoney = null;
    target.cbWeChat = null;
    target.cbAlipay = null;
    target.tvPay = null;
    target.recyclerView = null;
  }
}
