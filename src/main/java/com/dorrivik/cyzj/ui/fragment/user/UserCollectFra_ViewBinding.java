/*
 * Binds the five view fields of UserCollectFra from its inflated root view and clears them again.
 * The constructor looks up each id in source and casts it to the field's type. unbind nulls every
 * field and may run only once per binding.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.view.NoTouchViewPager;

public class UserCollectFra_ViewBinding implements Unbinder {
  private UserCollectFra target;

  @UiThread
  public UserCollectFra_ViewBinding(UserCollectFra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, so the layout must contain all five ids.
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tvShop, "field 'tvShop'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoTouchViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCollectFra target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoods = null;
    target.tvShop = null;
    target.tvEdit = null;
    target.viewPager = null;
    target.ivBack = null;
  }
}
