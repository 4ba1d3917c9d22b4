/*
 * Connects the cart activity's view fields to the views of its layout and clears them again. A
 * binding built from the activity alone searches the window's decor view. It looks up each id as a
 * required view of the declared type and stores it in the activity field. unbind() nulls those
 * fields and its own activity reference, and throws if called a second time.
 */
package com.dorrivik.cyzj.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class ShoppingCarAct_ViewBinding implements Unbinder {
  private ShoppingCarAct target;

  @UiThread
  public ShoppingCarAct_ViewBinding(ShoppingCarAct target) {
    // This form needs setContentView to have run first, since it searches the window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCarAct_ViewBinding(ShoppingCarAct target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, so the layout must contain
    // each of these views with matching types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cbAll, "field 'cbAll'", CheckBox.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvManger = Utils.findRequiredViewAsType(source, R.id.tvManger, "field 'tvManger'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind() trips the check above.
    this.target = null;

    target.recyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.cbAll = null;
    target.tvTotalPrice = null;
    target.tvBuy = null;
    target.ivBack = null;
    target.tvManger = null;
    target.tvDelete = null;
  }
}
