/*
 * Looks up each view field of a RefundDspOrderGoodsItemsAdapter.ViewHolder inside its item view by
 * resource id, and clears them again on unbind. The constructor fills all seven fields in one
 * pass. unbind is meant to run once, after which the holder keeps no view references.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RefundDspOrderGoodsItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private RefundDspOrderGoodsItemsAdapter.ViewHolder target;

  @UiThread
  public RefundDspOrderGoodsItemsAdapter$ViewHolder_ViewBinding(
      RefundDspOrderGoodsItemsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent from source or
    // the view has another type, so the layout must hold all seven ids.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", RoundedImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.ivReduce, "field 'ivReduce'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read and then cleared before the views are nulled, so any later unbind throws
    // instead of touching a released holder.
    RefundDspOrderGoodsItemsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvName = null;
    target.ivImage = null;
    target.tvPrice = null;
    target.ivReduce = null;
    target.tvNum = null;
    target.ivAdd = null;
  }
}
