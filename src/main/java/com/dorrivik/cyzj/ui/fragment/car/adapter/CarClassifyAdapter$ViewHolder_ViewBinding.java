/*
 * Finds the single classify label of a category row and stores it in the holder, then clears it
 * again on unbind, which may run only once.
 */
package com.dorrivik.cyzj.ui.fragment.car.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class CarClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarClassifyAdapter.ViewHolder target;

  @UiThread
  public CarClassifyAdapter$ViewHolder_ViewBinding(CarClassifyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required, so a layout without this id, or with a view other than a TextView
    // under it, fails at bind time.
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tvClassify, "field 'tvClassify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarClassifyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassify = null;
  }
}
