/*
 * Connects ChooseCxFra's @BindView fields to views in the inflated layout and clears them again on
 * unbind. The constructor looks up each id in source. findRequiredViewAsType throws if a view is
 * missing or has another type, and names the field in the message.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class ChooseCxFra_ViewBinding implements Unbinder {
  private ChooseCxFra target;

  @UiThread
  public ChooseCxFra_ViewBinding(ChooseCxFra target, View source) {
    this.target = target;

    target.rvCxs = Utils.findRequiredViewAsType(source, R.id.rvCxs, "field 'rvCxs'", RecyclerView.class);
    target.ivBrandLogo = Utils.findRequiredViewAsType(source, R.id.ivBrandLogo, "field 'ivBrandLogo'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCxFra target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCxs = null;
    target.ivBrandLogo = null;
    target.tvBrandName = null;
    target.tvHint = null;
    target.tvInfo = null;
  }
}
