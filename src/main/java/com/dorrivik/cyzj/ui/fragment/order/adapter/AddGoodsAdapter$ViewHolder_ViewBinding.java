/*
 * Binds the two views of an AddGoodsAdapter row holder by id onto its fields when constructed, and
 * unbind clears them again; a missing view or a view of another type fails at binding time instead
 * of on first use.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class AddGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddGoodsAdapter.ViewHolder target;

  @UiThread
  public AddGoodsAdapter$ViewHolder_ViewBinding(AddGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.ivDo = Utils.findRequiredViewAsType(source, R.id.ivDo, "field 'ivDo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGoodsAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ivDo = null;
  }
}
