/*
 * Assigns CarPinPaiFra's RecyclerView, index bar and hint text view from the inflated layout, and
 * clears them again when unbound.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class CarPinPaiFra_ViewBinding implements Unbinder {
  private CarPinPaiFra target;

  @UiThread
  public CarPinPaiFra_ViewBinding(CarPinPaiFra target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing from the layout or the view is of a
    // different type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPinPaiFra target = this.target;
    // Nulling target first means any unbind after the first throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
  }
}
