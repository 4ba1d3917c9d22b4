/*
 * Assigns the single tvMoney field of GiftAdapter.ViewHolder from an item view, and clears it on
 * unbind, which works once per instance.
 */
package com.dorrivik.cyzj.ui.fragment.user.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class GiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftAdapter.ViewHolder target;

  @UiThread
  public GiftAdapter$ViewHolder_ViewBinding(GiftAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a TextView.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeat call fails the check above.
    this.target = null;

    target.tvMoney = null;
  }
}
