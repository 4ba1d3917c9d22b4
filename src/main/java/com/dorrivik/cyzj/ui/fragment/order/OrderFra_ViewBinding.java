/*
 * Assigns the SlidingTabLayout and ViewPager fields of OrderFra from the root view by id, and a
 * missing or mistyped view throws with the field name. Unbind nulls both fields and throws if
 * called again.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.flyco.tablayout.SlidingTabLayout;

public class OrderFra_ViewBinding implements Unbinder {
  private OrderFra target;

  @UiThread
  public OrderFra_ViewBinding(OrderFra target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
