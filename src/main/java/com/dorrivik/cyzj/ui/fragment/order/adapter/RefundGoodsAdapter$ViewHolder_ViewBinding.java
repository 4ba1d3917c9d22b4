/*
 * Binds the six view fields of a RefundGoodsAdapter.ViewHolder from its item view by resource id,
 * and unbind clears them so the holder stops referencing those views. unbind may run only once per
 * binding.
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

public class RefundGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, and the null check there turns a repeated call into an
   * IllegalStateException.
   */
  private RefundGoodsAdapter.ViewHolder target;

  @UiThread
  public RefundGoodsAdapter$ViewHolder_ViewBinding(RefundGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view
    // found is not of the given class.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", RoundedImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvSpecificationsName = Utils.findRequiredViewAsType(source, R.id.tvSpecificationsName, "field 'tvSpecificationsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.ivPicture = null;
    target.tvProductName = null;
    target.tvSpecificationsName = null;
    target.tvPrice = null;
    target.tvNum = null;
  }
}
