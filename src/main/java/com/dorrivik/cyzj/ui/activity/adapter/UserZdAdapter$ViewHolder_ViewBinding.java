/*
 * Binds the five views of a UserZdAdapter row to its ViewHolder: the type, amount, time and
 * balance texts plus the clickable container. The constructor finds each by id under the given
 * root and checks its class. unbind nulls the fields and the stored target, so a second call
 * throws.
 */
package com.dorrivik.cyzj.ui.activity.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class UserZdAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserZdAdapter.ViewHolder target;

  @UiThread
  public UserZdAdapter$ViewHolder_ViewBinding(UserZdAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes findRequiredViewAsType throw with the quoted field
    // name in its message.
    target.tvCommissionType = Utils.findRequiredViewAsType(source, R.id.tvCommissionType, "field 'tvCommissionType'", TextView.class);
    target.tvCommissionNum = Utils.findRequiredViewAsType(source, R.id.tvCommissionNum, "field 'tvCommissionNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserZdAdapter.ViewHolder target = this.target;
    // Fails here when unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommissionType = null;
    target.tvCommissionNum = null;
    target.tvCreateTime = null;
    target.tvBalance = null;
    target.llItem = null;
  }
}
