/*
 * Binds the rv and tvCancel views of ShopYhqDialogFra by id and clears both fields in unbind.
 */
package com.dorrivik.cyzj.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class ShopYhqDialogFra_ViewBinding implements Unbinder {
  private ShopYhqDialogFra target;

  @UiThread
  public ShopYhqDialogFra_ViewBinding(ShopYhqDialogFra target, View source) {
    this.target = target;

    // Throws if either id is absent from source or the view is of another class, naming the field
    // in the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopYhqDialogFra target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvCancel = null;
  }
}
