/*
 * Connects ZdDetailFra's seven view fields to the views in its inflated layout, and later
 * disconnects them. The constructor looks up each view by id inside source and assigns it to the
 * fragment. unbind clears the same fields and works only once per instance, because it drops its
 * own target reference first.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class ZdDetailFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. That null check is what rejects a repeat
   * call.
   */
  private ZdDetailFra target;

  @UiThread
  public ZdDetailFra_ViewBinding(ZdDetailFra target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not of the given class.
    target.tvCommissionNum = Utils.findRequiredViewAsType(source, R.id.tvCommissionNum, "field 'tvCommissionNum'", TextView.class);
    target.tvCommissionType = Utils.findRequiredViewAsType(source, R.id.tvCommissionType, "field 'tvCommissionType'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.llBalance, "field 'llBalance'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'llRemark'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZdDetailFra target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds the destroyed views.
    target.tvCommissionNum = null;
    target.tvCommissionType = null;
    target.tvCreateTime = null;
    target.tvBalance = null;
    target.llBalance = null;
    target.tvRemark = null;
    target.llRemark = null;
  }
}
