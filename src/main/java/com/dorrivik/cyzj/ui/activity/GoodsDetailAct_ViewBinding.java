/*
 * Connects each view field of a GoodsDetailAct to its view in the inflated layout, and disconnects
 * them again. The one-argument constructor uses the activity's window decor view as the search
 * root and hands off to the two-argument constructor, which fills all 37 fields by id. unbind()
 * reverses this by nulling the same 37 fields. It may run only once per binding, because the
 * cleared target is the marker that it already ran.
 */
package com.dorrivik.cyzj.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ymex.widget.banner.Banner;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.view.MyScrollView;
import com.dorrivik.cyzj.view.NoScrollWebView;
import com.makeramen.roundedimageview.RoundedImageView;

public class GoodsDetailAct_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs. A null value means the bindings are cleared, and
   * the next unbind() call throws.
   */
  private GoodsDetailAct target;

  @UiThread
  public GoodsDetailAct_ViewBinding(GoodsDetailAct target) {
    // The decor view is the root of the whole window, so every id from the content view is
    // reachable through it. setContentView must therefore have run before this constructor, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailAct_ViewBinding(GoodsDetailAct target, View source) {
    // Each lookup below goes through ButterKnife's findRequiredViewAsType. It throws an
    // IllegalStateException naming the field, such as "field 'banner'", if the id is missing or
    // the view is not of the given class. A layout change that breaks a field therefore fails here
    // at bind time rather than later in the activity.
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'tvMarketPrice'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.llCollect, "field 'llCollect'", LinearLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tvFreight, "field 'tvFreight'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume, "field 'tvSalesVolume'", TextView.class);
    target.llYhq = Utils.findRequiredViewAsType(source, R.id.llYhq, "field 'llYhq'", LinearLayout.class);
    target.llSelectGg = Utils.findRequiredViewAsType(source, R.id.llSelectGg, "field 'llSelectGg'", LinearLayout.class);
    target.tvUserCar = Utils.findRequiredViewAsType(source, R.id.tvUserCar, "field 'tvUserCar'", TextView.class);
    // The class argument must match what the layout declares for this id (RoundedImageView or a
    // subclass), or the cast check in the lookup throws.
    target.ivServiceStoreLogo = Utils.findRequiredViewAsType(source, R.id.ivServiceStoreLogo, "field 'ivServiceStoreLogo'", RoundedImageView.class);
    target.tvServiceStoreName = Utils.findRequiredViewAsType(source, R.id.tvServiceStoreName, "field 'tvServiceStoreName'", TextView.class);
    target.tvServiceStoreAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceStoreAddress, "field 'tvServiceStoreAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvFocusOnQuantityNum = Utils.findRequiredViewAsType(source, R.id.tvFocusOnQuantityNum, "field 'tvFocusOnQuantityNum'", TextView.class);
    target.tvGoShop1 = Utils.findRequiredViewAsType(source, R.id.tvGoShop1, "field 'tvGoShop1'", TextView.class);
    // webView and scrollView are typed as the app's own NoScrollWebView and MyScrollView, so the
    // layout must declare those exact view classes for these ids.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NoScrollWebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.ivCar, "field 'ivCar'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.tvGoShop = Utils.findRequiredViewAsType(source, R.id.tvGoShop, "field 'tvGoShop'", TextView.class);
    target.tvAddCar = Utils.findRequiredViewAsType(source, R.id.tvAddCar, "field 'tvAddCar'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    target.tvStocks = Utils.findRequiredViewAsType(source, R.id.tvStocks, "field 'tvStocks'", TextView.class);
    target.llUserCar = Utils.findRequiredViewAsType(source, R.id.llUserCar, "field 'llUserCar'", LinearLayout.class);
    target.tvZxkf = Utils.findRequiredViewAsType(source, R.id.tvZxkf, "field 'tvZxkf'", TextView.class);
    target.llFreight = Utils.findRequiredViewAsType(source, R.id.llFreight, "field 'llFreight'", LinearLayout.class);
    target.llStocks = Utils.findRequiredViewAsType(source, R.id.llStocks, "field 'llStocks'", LinearLayout.class);
    target.llBz = Utils.findRequiredViewAsType(source, R.id.llBz, "field 'llBz'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared. That lets the method still
    // reach the activity to null its fields, while any later call sees null and throws.
    GoodsDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views. Any code in the activity
    // that touches one of these fields after unbind() gets a NullPointerException.
    target.banner = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.ivCollect = null;
    target.llCollect = null;
    target.tvProductName = null;
    target.tvFreight = null;
    target.tvSalesVolume = null;
    target.llYhq = null;
    target.llSelectGg = null;
    target.tvUserCar = null;
    target.ivServiceStoreLogo = null;
    target.tvServiceStoreName = null;
    target.tvServiceStoreAddress = null;
    target.tvDistance = null;
    target.llService = null;
    target.tvMore = null;
    target.recyclerView = null;
    target.ivLogo = null;
    target.tvStoreName = null;
    target.tvFocusOnQuantityNum = null;
    target.tvGoShop1 = null;
    target.webView = null;
    target.scrollView = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivCar = null;
    target.llTop = null;
    target.tvGoShop = null;
    target.tvAddCar = null;
    target.tvBuy = null;
    target.tvStocks = null;
    target.llUserCar = null;
    target.tvZxkf = null;
    target.llFreight = null;
    target.llStocks = null;
    target.llBz = null;
  }
}
