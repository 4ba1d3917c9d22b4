/*
 * Connects ChoosePinPaiChildFra's three @BindView fields to views in the layout given as source
 * and nulls them on unbind. A missing or wrongly typed view makes the constructor throw with the
 * field name.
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

public class ChoosePinPaiChildFra_ViewBinding implements Unbinder {
  private ChoosePinPaiChildFra target;

  @UiThread
  public ChoosePinPaiChildFra_ViewBinding(ChoosePinPaiChildFra target, View source) {
    this.target = target;

    target.ivBrandLogo = Utils.findRequiredViewAsType(source, R.id.ivBrandLogo, "field 'ivBrandLogo'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandName'", TextView.class);
    target.rvCxs = Utils.findRequiredViewAsType(source, R.id.rvCxs, "field 'rvCxs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePinPaiChildFra target = this.target;
    // Clearing target first means a second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBrandLogo = null;
    target.tvBrandName = null;
    target.rvCxs = null;
  }
}
