/*
 * Looks up HelpFra's six views, the rounded logo, the name, address, distance and contact texts,
 * and the clickable item container, by id in the given root view and assigns them to its fields.
 * Each lookup throws if the view is missing or has the wrong type. unbind clears the same fields
 * so the fragment no longer holds them.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class HelpFra_ViewBinding implements Unbinder {
  private HelpFra target;

  @UiThread
  public HelpFra_ViewBinding(HelpFra target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", RoundedImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvLxsj = Utils.findRequiredViewAsType(source, R.id.tvLxsj, "field 'tvLxsj'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFra target = this.target;
    // target is nulled before the fields are cleared, so only the first unbind succeeds and any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvStoreName = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvLxsj = null;
    target.llItem = null;
  }
}
