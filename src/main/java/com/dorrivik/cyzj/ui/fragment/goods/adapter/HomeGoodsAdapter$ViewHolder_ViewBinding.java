/*
 * Attaches the four views of a goods tile to a HomeGoodsAdapter.ViewHolder and detaches them on
 * unbind. Every lookup is required, so a missing id or a view of another class makes the
 * constructor throw.
 */
package com.dorrivik.cyzj.ui.fragment.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class HomeGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, so a second call sees null and throws.
   */
  private HomeGoodsAdapter.ViewHolder target;

  @UiThread
  public HomeGoodsAdapter$ViewHolder_ViewBinding(HomeGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the field can be nulled before the holder's views are cleared.
    HomeGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.ivPicture = null;
    target.tvProductName = null;
    target.tvPrice = null;
  }
}
