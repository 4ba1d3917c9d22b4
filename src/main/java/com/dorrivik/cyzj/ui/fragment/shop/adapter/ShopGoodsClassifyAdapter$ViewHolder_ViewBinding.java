/*
 * Finds the single label of a ShopGoodsClassifyAdapter row, assigns it to the holder's tvClassify,
 * and sets it back to null on unbind. The lookup throws if the row has no tvClassify view or it is
 * not a TextView.
 */
package com.dorrivik.cyzj.ui.fragment.shop.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class ShopGoodsClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopGoodsClassifyAdapter.ViewHolder target;

  @UiThread
  public ShopGoodsClassifyAdapter$ViewHolder_ViewBinding(ShopGoodsClassifyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tvClassify, "field 'tvClassify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsClassifyAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassify = null;
  }
}
