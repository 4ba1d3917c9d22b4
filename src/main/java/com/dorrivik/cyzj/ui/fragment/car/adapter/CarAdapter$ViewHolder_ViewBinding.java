/*
 * Looks up the five views of one car list row inside the given row view and stores them in the
 * holder's fields, then nulls them again on unbind. The constructor must run before the holder's
 * fields are read, and unbind may run only once.
 */
package com.dorrivik.cyzj.ui.fragment.car.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarAdapter.ViewHolder target;

  @UiThread
  public CarAdapter$ViewHolder_ViewBinding(CarAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type under that id, fails here
    // rather than leaving a null field.
    target.ivCoverUrl = Utils.findRequiredViewAsType(source, R.id.ivCoverUrl, "field 'ivCoverUrl'", RoundedImageView.class);
    target.tvBrandTypeName = Utils.findRequiredViewAsType(source, R.id.tvBrandTypeName, "field 'tvBrandTypeName'", TextView.class);
    target.tvModeName = Utils.findRequiredViewAsType(source, R.id.tvModeName, "field 'tvModeName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoverUrl = null;
    target.tvBrandTypeName = null;
    target.tvModeName = null;
    target.tvPrice = null;
    target.llItem = null;
  }
}
