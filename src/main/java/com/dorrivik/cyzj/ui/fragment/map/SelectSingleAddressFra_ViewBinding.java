/*
 * Wires the views of SelectSingleAddressFra's layout into its fields and releases them again: the
 * constructor looks up the map view, the centre image, the locate image and the address text by id
 * in the given root view, and unbind clears those same four fields.
 */
package com.dorrivik.cyzj.ui.fragment.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dorrivik.cyzj.R;

public class SelectSingleAddressFra_ViewBinding implements Unbinder {
  private SelectSingleAddressFra target;

  @UiThread
  public SelectSingleAddressFra_ViewBinding(SelectSingleAddressFra target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.ivToLocation = Utils.findRequiredViewAsType(source, R.id.ivToLocation, "field 'ivToLocation'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSingleAddressFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the null check above instead of
    // repeating the work.
    this.target = null;

    target.mapView = null;
    target.ivCenter = null;
    target.ivToLocation = null;
    target.tvAddress = null;
  }
}
