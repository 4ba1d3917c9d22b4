/*
 * Binds nineteen view fields of a ConfirmOrderFra to views in its inflated layout and clears them
 * again on unbind. The constructor must run on the UI thread with the layout root as source.
 * unbind takes the saved target, clears it, then nulls the same nineteen fields, so each binding
 * can be released only once.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ConfirmOrderFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private ConfirmOrderFra target;

  @UiThread
  public ConfirmOrderFra_ViewBinding(ConfirmOrderFra target, View source) {
    this.target = target;

    // Every lookup is required and typed: a missing id or a view of the wrong class stops binding
    // with an exception naming the field from its description string.
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tvPeople, "field 'tvPeople'", TextView.class);
    // ivShopLogo is cast to the makeramen RoundedImageView, so the layout's view with this id must
    // be that class or a subclass of it; a plain ImageView would fail the cast.
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.ivShopLogo, "field 'ivShopLogo'", RoundedImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tvShopAddress, "field 'tvShopAddress'", TextView.class);
    target.tvShopDistance = Utils.findRequiredViewAsType(source, R.id.tvShopDistance, "field 'tvShopDistance'", TextView.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.llShop, "field 'llShop'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rvShop, "field 'rvShop'", RecyclerView.class);
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rvService, "field 'rvService'", RecyclerView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tvContactsName = Utils.findRequiredViewAsType(source, R.id.tvContactsName, "field 'tvContactsName'", TextView.class);
    // The field name and the id tvCntactsMobile are used exactly as spelled, so renaming only one
    // side breaks the lookup or the compile.
    target.tvCntactsMobile = Utils.findRequiredViewAsType(source, R.id.tvCntactsMobile, "field 'tvCntactsMobile'", TextView.class);
    target.ivSelectShop = Utils.findRequiredViewAsType(source, R.id.ivSelectShop, "field 'ivSelectShop'", ImageView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
    target.llShopService = Utils.findRequiredViewAsType(source, R.id.llShopService, "field 'llShopService'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderFra target = this.target;
    // Calling unbind twice throws here, because the line below clears target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen fields are nulled so the fragment holds no views of the old layout.
    target.tvPeople = null;
    target.ivShopLogo = null;
    target.tvStoreName = null;
    target.tvShopAddress = null;
    target.tvShopDistance = null;
    target.llShop = null;
    target.tvUserName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.rvShop = null;
    target.rvService = null;
    target.tvOrderPrice = null;
    target.tvSubmit = null;
    target.tvContactsName = null;
    target.tvCntactsMobile = null;
    target.ivSelectShop = null;
    target.llService = null;
    target.llShopService = null;
  }
}
