/*
 * Connects the back button, SlidingTabLayout and ViewPager of a ChooseCarPinPaiFra view to its
 * fields, and sets them back to null on unbind so the fragment stops holding views. Each view must
 * exist with the expected type or the lookup throws.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ChooseCarPinPaiFra_ViewBinding implements Unbinder {
  private ChooseCarPinPaiFra target;

  @UiThread
  public ChooseCarPinPaiFra_ViewBinding(ChooseCarPinPaiFra target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarPinPaiFra target = this.target;
    // Throws on a second unbind, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
