/*
 * Assigns the seven view fields of YuYueShopFra, six TextViews and the RecyclerView, by id from
 * the root view. A missing or mistyped view throws with the quoted field name. Unbind clears the
 * target first and then every field, so a repeated call throws.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class YuYueShopFra_ViewBinding implements Unbinder {
  private YuYueShopFra target;

  @UiThread
  public YuYueShopFra_ViewBinding(YuYueShopFra target, View source) {
    this.target = target;

    // The fragment's onSuccess callback checks tvState for null after unbind, so this field must
    // stay among the ones cleared below.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvContactsName = Utils.findRequiredViewAsType(source, R.id.tvContactsName, "field 'tvContactsName'", TextView.class);
    target.tvContactsMobile = Utils.findRequiredViewAsType(source, R.id.tvContactsMobile, "field 'tvContactsMobile'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuYueShopFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvStoreName = null;
    target.tvOrderNum = null;
    target.recyclerView = null;
    target.tvContactsName = null;
    target.tvContactsMobile = null;
    target.tvConfirm = null;
  }
}
