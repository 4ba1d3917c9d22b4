/*
 * Fills the five view fields of a SearchShopAdapter row for ButterKnife. The constructor runs when
 * the ViewHolder calls ButterKnife.bind on its item view and looks each view up by id. unbind
 * nulls the fields and can run only once.
 */
package com.dorrivik.cyzj.ui.fragment.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class SearchShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The row holder being filled; null once unbind has run.
   */
  private SearchShopAdapter.ViewHolder target;

  @UiThread
  public SearchShopAdapter$ViewHolder_ViewBinding(SearchShopAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat unbind hits the check above and throws.
    this.target = null;

    target.llItem = null;
    target.ivLogo = null;
    target.tvStoreName = null;
    target.tvAddress = null;
    target.tvDistance = null;
  }
}
