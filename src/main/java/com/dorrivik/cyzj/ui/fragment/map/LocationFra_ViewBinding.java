/*
 * Binds four TextView fields of LocationFra to views looked up by id under the given root view,
 * and nulls the same fields again on unbind. The constructor needs the inflated layout. Unbind
 * works once, because it clears the target first and a second call finds it null and throws.
 */
package com.dorrivik.cyzj.ui.fragment.map;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class LocationFra_ViewBinding implements Unbinder {
  private LocationFra target;

  @UiThread
  public LocationFra_ViewBinding(LocationFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, and the quoted field
    // name appears in the message.
    target.tvPoi = Utils.findRequiredViewAsType(source, R.id.tvPoi, "field 'tvPoi'", TextView.class);
    target.tvLatLng = Utils.findRequiredViewAsType(source, R.id.tvLatLng, "field 'tvLatLng'", TextView.class);
    target.tvGaode = Utils.findRequiredViewAsType(source, R.id.tvGaode, "field 'tvGaode'", TextView.class);
    target.tvBaidu = Utils.findRequiredViewAsType(source, R.id.tvBaidu, "field 'tvBaidu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoi = null;
    target.tvLatLng = null;
    target.tvGaode = null;
    target.tvBaidu = null;
  }
}
