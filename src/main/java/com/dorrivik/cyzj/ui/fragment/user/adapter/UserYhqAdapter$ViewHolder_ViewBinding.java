/*
 * Connects a UserYhqAdapter.ViewHolder to its row layout. The constructor finds six child views by
 * id in source and stores them in the holder. unbind sets those fields back to null.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's name.
 */
package com.dorrivik.cyzj.ui.fragment.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class UserYhqAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserYhqAdapter.ViewHolder target;

  @UiThread
  public UserYhqAdapter$ViewHolder_ViewBinding(UserYhqAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is absent or of another class; the quoted field name
    // goes into that error.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvFullPrice = Utils.findRequiredViewAsType(source, R.id.tvFullPrice, "field 'tvFullPrice'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserYhqAdapter.ViewHolder target = this.target;
    // target is cleared just below, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.tvPrice = null;
    target.tvName = null;
    target.tvFullPrice = null;
    target.tvEndTime = null;
    target.tvStatus = null;
  }
}
