/*
 * Connects OrderDetailFra's view fields to the views with matching ids in its inflated layout, and
 * unbind releases every one of them. The constructor fills all thirty-three fields in one pass, so
 * a layout missing any of these ids fails when binding, not later when the field is first used.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

/**
 * Each binding instance serves one fragment view and may be unbound only once.
 */
public class OrderDetailFra_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; set to null to mark that unbinding has happened.
   */
  private OrderDetailFra target;

  /**
   * Runs on the UI thread with the fragment's root view as source; the third argument of every
   * lookup is only the field description used in the error message.
   */
  @UiThread
  public OrderDetailFra_ViewBinding(OrderDetailFra target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it to the given class,
    // throwing when the view is absent or of another type.
    target.tvStateTop = Utils.findRequiredViewAsType(source, R.id.tvStateTop, "field 'tvStateTop'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // The class argument differs per field between TextView, LinearLayout and RecyclerView; a
    // layout that changes one of these ids to another widget type fails this cast.
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.llUserInfo, "field 'llUserInfo'", LinearLayout.class);
    // recyclerView and recyclerViewService are bound from different ids, so each list can take its
    // own adapter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvFreightPrice = Utils.findRequiredViewAsType(source, R.id.tvFreightPrice, "field 'tvFreightPrice'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tvCouponPrice, "field 'tvCouponPrice'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tvPayMethod, "field 'tvPayMethod'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.llPayTime, "field 'llPayTime'", LinearLayout.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tvSendTime, "field 'tvSendTime'", TextView.class);
    target.llSendTime = Utils.findRequiredViewAsType(source, R.id.llSendTime, "field 'llSendTime'", LinearLayout.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tvOverTime, "field 'tvOverTime'", TextView.class);
    target.llReceiptTime = Utils.findRequiredViewAsType(source, R.id.llReceiptTime, "field 'llReceiptTime'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tvMiddle, "field 'tvMiddle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvProductShopName = Utils.findRequiredViewAsType(source, R.id.tvProductShopName, "field 'tvProductShopName'", TextView.class);
    target.tvProductSqtk = Utils.findRequiredViewAsType(source, R.id.tvProductSqtk, "field 'tvProductSqtk'", TextView.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.llProduct, "field 'llProduct'", LinearLayout.class);
    target.tvServiceShopName = Utils.findRequiredViewAsType(source, R.id.tvServiceShopName, "field 'tvServiceShopName'", TextView.class);
    target.tvServiceSqtk = Utils.findRequiredViewAsType(source, R.id.tvServiceSqtk, "field 'tvServiceSqtk'", TextView.class);
    target.recyclerViewService = Utils.findRequiredViewAsType(source, R.id.recyclerViewService, "field 'recyclerViewService'", RecyclerView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvContactsName = Utils.findRequiredViewAsType(source, R.id.tvContactsName, "field 'tvContactsName'", TextView.class);
    target.tvContactsMobile = Utils.findRequiredViewAsType(source, R.id.tvContactsMobile, "field 'tvContactsMobile'", TextView.class);
    // This is the last lookup; the constructor completes only when all of them have succeeded.
    target.llContacts = Utils.findRequiredViewAsType(source, R.id.llContacts, "field 'llContacts'", LinearLayout.class);
  }

  /**
   * Must be called once, after which the fragment must not use any of these fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFra target = this.target;
    // Guard against double unbinding: the second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so the fragment keeps
    // no reference to the old view tree after unbind.
    target.tvStateTop = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llUserInfo = null;
    target.recyclerView = null;
    target.tvFreightPrice = null;
    target.tvCouponPrice = null;
    target.tvPayMethod = null;
    target.tvOrderPrice = null;
    target.tvOrderNum = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.llPayTime = null;
    target.tvSendTime = null;
    target.llSendTime = null;
    target.tvOverTime = null;
    target.llReceiptTime = null;
    target.tvLeft = null;
    target.tvMiddle = null;
    target.tvRight = null;
    target.llBottom = null;
    target.tvProductShopName = null;
    target.tvProductSqtk = null;
    target.llProduct = null;
    target.tvServiceShopName = null;
    target.tvServiceSqtk = null;
    target.recyclerViewService = null;
    target.llService = null;
    target.tvRemark = null;
    target.tvContactsName = null;
    target.tvContactsMobile = null;
    target.llContacts = null;
  }
}
