/*
 * Assigns SettingFra's five row layouts and two text views from the inflated view, and sets all
 * seven to null on unbind, which SettingFra calls from onDestroyView. Each lookup passes a field
 * description, so a missing or mistyped id in the layout produces an error naming the field that
 * could not be bound.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class SettingFra_ViewBinding implements Unbinder {
  private SettingFra target;

  @UiThread
  public SettingFra_ViewBinding(SettingFra target, View source) {
    this.target = target;

    target.llAbout = Utils.findRequiredViewAsType(source, R.id.llAbout, "field 'llAbout'", LinearLayout.class);
    target.llYhxy = Utils.findRequiredViewAsType(source, R.id.llYhxy, "field 'llYhxy'", LinearLayout.class);
    target.llYszc = Utils.findRequiredViewAsType(source, R.id.llYszc, "field 'llYszc'", LinearLayout.class);
    target.llClear = Utils.findRequiredViewAsType(source, R.id.llClear, "field 'llClear'", LinearLayout.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    target.llCancellation = Utils.findRequiredViewAsType(source, R.id.llCancellation, "field 'llCancellation'", LinearLayout.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tvLogout, "field 'tvLogout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFra target = this.target;
    // Calling unbind a second time throws, because the first call cleared target; the views are
    // never released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAbout = null;
    target.llYhxy = null;
    target.llYszc = null;
    target.llClear = null;
    target.tvCache = null;
    target.llCancellation = null;
    target.tvLogout = null;
  }
}
