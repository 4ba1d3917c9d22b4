/*
 * Connects a UserCarAdapter.ViewHolder to its row layout. The constructor looks up six child views
 * by id in source and stores them in the holder's fields. unbind clears those fields again so the
 * holder no longer refers to the views. ButterKnife.bind finds this class by the holder's name
 * when the holder's constructor runs.
 */
package com.dorrivik.cyzj.ui.fragment.user.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class UserCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCarAdapter.ViewHolder target;

  @UiThread
  public UserCarAdapter$ViewHolder_ViewBinding(UserCarAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.ivBrandLogo = Utils.findRequiredViewAsType(source, R.id.ivBrandLogo, "field 'ivBrandLogo'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cbDefault, "field 'cbDefault'", CheckBox.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCarAdapter.ViewHolder target = this.target;
    // Because target is cleared right after this check, a second unbind call fails here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.ivBrandLogo = null;
    target.tvBrandName = null;
    target.tvCarInfo = null;
    target.cbDefault = null;
    target.tvDelete = null;
  }
}
