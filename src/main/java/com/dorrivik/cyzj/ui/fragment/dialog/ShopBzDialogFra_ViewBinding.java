/*
 * Fills ShopBzDialogFra's content and confirm TextViews from its inflated layout, and nulls both
 * fields on unbind. Unbinding works once only.
 */
package com.dorrivik.cyzj.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class ShopBzDialogFra_ViewBinding implements Unbinder {
  private ShopBzDialogFra target;

  @UiThread
  public ShopBzDialogFra_ViewBinding(ShopBzDialogFra target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopBzDialogFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any later unbind throws instead of running twice.
    this.target = null;

    target.tvContent = null;
    target.tvConfirm = null;
  }
}
