/*
 * Connects a UserYuYueAdapter.ViewHolder to its row layout. The constructor finds five text views
 * by id in source and stores them in the holder. unbind nulls them again. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's name.
 */
package com.dorrivik.cyzj.ui.fragment.user.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class UserYuYueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserYuYueAdapter.ViewHolder target;

  @UiThread
  public UserYuYueAdapter$ViewHolder_ViewBinding(UserYuYueAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tvAppointmentTime, "field 'tvAppointmentTime'", TextView.class);
    // tvCancel is required like the other views, even though the adapter often hides it.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserYuYueAdapter.ViewHolder target = this.target;
    // target is cleared just below, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvStatus = null;
    target.tvProductName = null;
    target.tvAppointmentTime = null;
    target.tvCancel = null;
  }
}
