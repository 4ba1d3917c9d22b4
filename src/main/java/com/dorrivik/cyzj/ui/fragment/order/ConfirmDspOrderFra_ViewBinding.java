/*
 * Fills the view fields of a ConfirmDspOrderFra from an inflated layout and later clears them. The
 * constructor runs on the UI thread with the layout root as source, looks up each id and casts the
 * view to the field's declared type. unbind reverses this and may run only once per binding.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class ConfirmDspOrderFra_ViewBinding implements Unbinder {
  private ConfirmDspOrderFra target;

  @UiThread
  public ConfirmDspOrderFra_ViewBinding(ConfirmDspOrderFra target, View source) {
    this.target = target;

    target.tvChangeCar = Utils.findRequiredViewAsType(source, R.id.tvChangeCar, "field 'tvChangeCar'", TextView.class);
    target.tvCcrq = Utils.findRequiredViewAsType(source, R.id.tvCcrq, "field 'tvCcrq'", TextView.class);
    target.gvInfoImage = Utils.findRequiredViewAsType(source, R.id.gvInfoImage, "field 'gvInfoImage'", GridView.class);
    target.gvCarImage = Utils.findRequiredViewAsType(source, R.id.gvCarImage, "field 'gvCarImage'", GridView.class);
    target.llCarInfo = Utils.findRequiredViewAsType(source, R.id.llCarInfo, "field 'llCarInfo'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tvHintInfo = Utils.findRequiredViewAsType(source, R.id.tvHintInfo, "field 'tvHintInfo'", TextView.class);
    target.tvHintCar = Utils.findRequiredViewAsType(source, R.id.tvHintCar, "field 'tvHintCar'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is cleared before the fields are nulled, so
    // a second unbind hits the null check and throws instead of running again.
    ConfirmDspOrderFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the views of this layout.
    target.tvChangeCar = null;
    target.tvCcrq = null;
    target.gvInfoImage = null;
    target.gvCarImage = null;
    target.llCarInfo = null;
    target.rvGoods = null;
    target.tvSave = null;
    target.tvSelect = null;
    target.tvSubmit = null;
    target.tvHintInfo = null;
    target.tvHintCar = null;
    target.tvHint = null;
  }
}
