/*
 * Assigns the four view fields of KuAdapter.ViewHolder from one item view, and clears them on
 * unbind. All ids are looked up within source, so each recycled row keeps its own views. unbind
 * can succeed only once per instance.
 */
package com.dorrivik.cyzj.ui.fragment.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class KuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KuAdapter.ViewHolder target;

  @UiThread
  public KuAdapter$ViewHolder_ViewBinding(KuAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a mismatched view class throws an exception that names the field.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields, so a repeated call throws instead of running again.
    this.target = null;

    target.llItem = null;
    target.tvProductName = null;
    target.tvCreateTime = null;
    target.tvDelete = null;
  }
}
