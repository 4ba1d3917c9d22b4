/*
 * Assigns the back ImageView, SlidingTabLayout and ViewPager fields of SelectPsTypeFra by id from
 * the root view, and a missing or mistyped view throws with the field name. Unbind clears the
 * target first, then the three fields, so a second call throws.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.flyco.tablayout.SlidingTabLayout;

public class SelectPsTypeFra_ViewBinding implements Unbinder {
  private SelectPsTypeFra target;

  @UiThread
  public SelectPsTypeFra_ViewBinding(SelectPsTypeFra target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPsTypeFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
