/*
 * Looks up DljyFra's map, pager and recenter button by id in the given root view and assigns them
 * to its fields, then clears those fields on unbind. Each lookup throws if the view is missing or
 * has the wrong type.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dorrivik.cyzj.R;

public class DljyFra_ViewBinding implements Unbinder {
  private DljyFra target;

  @UiThread
  public DljyFra_ViewBinding(DljyFra target, View source) {
    this.target = target;

    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivToMy = Utils.findRequiredViewAsType(source, R.id.ivToMy, "field 'ivToMy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DljyFra target = this.target;
    // target is set to null before the fields are cleared, so unbind works once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.viewPager = null;
    target.ivToMy = null;
  }
}
