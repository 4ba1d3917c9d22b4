/*
 * Binds the four views of a shop row to the fields of a CarAdapter.ViewHolder, then clears them
 * again on unbind. The constructor looks up each view by id under the given root and checks its
 * type. unbind nulls both the fields and the stored target, so it can succeed only once per
 * binding.
 */
package com.dorrivik.cyzj.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.view.MyListView;

public class CarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarAdapter.ViewHolder target;

  @UiThread
  public CarAdapter$ViewHolder_ViewBinding(CarAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // class; the quoted field name goes into that error message.
    target.ivSelectShop = Utils.findRequiredViewAsType(source, R.id.ivSelectShop, "field 'ivSelectShop'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.llShop, "field 'llShop'", LinearLayout.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lvGoods, "field 'lvGoods'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAdapter.ViewHolder target = this.target;
    // A second unbind call lands here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectShop = null;
    target.tvStoreName = null;
    target.llShop = null;
    target.lvGoods = null;
  }
}
