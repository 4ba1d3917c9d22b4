/*
 * Connects the shop detail activity's view fields to the views of its inflated layout, and later
 * disconnects them. Building a binding looks up each view by its resource id inside a source view,
 * casts it to the declared type and stores it in the matching activity field. unbind() then nulls
 * those fields and drops the activity reference. The binding holds the activity between the two
 * calls, so unbind() can run once per binding, and the layout must already be set when the binding
 * is built.
 */
package com.dorrivik.cyzj.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.view.SearchToolbar;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ShopDetailAct_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null once unbind() has run, which is how a
   * repeated unbind() is detected.
   */
  private ShopDetailAct target;

  @UiThread
  public ShopDetailAct_ViewBinding(ShopDetailAct target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // window content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailAct_ViewBinding(ShopDetailAct target, View source) {
    // The target is stored before any lookup; if a lookup throws, the constructor fails and no
    // partly built binding is returned.
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source or the view has another
    // type, and it puts the quoted field description in the message, so a layout change surfaces
    // here rather than as a later null dereference.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvScopes = Utils.findRequiredViewAsType(source, R.id.tvScopes, "field 'tvScopes'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.llCollect, "field 'llCollect'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvFocusOnQuantityNum = Utils.findRequiredViewAsType(source, R.id.tvFocusOnQuantityNum, "field 'tvFocusOnQuantityNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvDh = Utils.findRequiredViewAsType(source, R.id.tvDh, "field 'tvDh'", TextView.class);
    target.ivBrandLogo = Utils.findRequiredViewAsType(source, R.id.ivBrandLogo, "field 'ivBrandLogo'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
    target.tvChangeCar = Utils.findRequiredViewAsType(source, R.id.tvChangeCar, "field 'tvChangeCar'", TextView.class);
    target.llCar = Utils.findRequiredViewAsType(source, R.id.llCar, "field 'llCar'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SearchToolbar.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The layout id and the field name differ here: the id activity_main fills the activityMain
    // field.
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", CoordinatorLayout.class);
    target.tvZxkf = Utils.findRequiredViewAsType(source, R.id.tvZxkf, "field 'tvZxkf'", TextView.class);
    target.ivAddCar = Utils.findRequiredViewAsType(source, R.id.ivAddCar, "field 'ivAddCar'", ImageView.class);
    target.llNoCar = Utils.findRequiredViewAsType(source, R.id.llNoCar, "field 'llNoCar'", LinearLayout.class);
    target.tvSpbj = Utils.findRequiredViewAsType(source, R.id.tvSpbj, "field 'tvSpbj'", TextView.class);
    target.tvGsbj = Utils.findRequiredViewAsType(source, R.id.tvGsbj, "field 'tvGsbj'", TextView.class);
    // The layout must hold a MaterialRatingBar under this id, not a plain RatingBar, or the typed
    // lookup fails.
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", MaterialRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailAct target = this.target;
    // A second call throws instead of doing nothing, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means the binding no longer holds the activity while the fields
    // are being reset.
    this.target = null;

    // Nulling each field lets the views be released along with the activity; any activity code
    // that reads these fields after unbind() sees null.
    target.banner = null;
    target.tvStoreName = null;
    target.tvScopes = null;
    target.tvOrderCount = null;
    target.ivCollect = null;
    target.llCollect = null;
    target.tvTime = null;
    target.tvFocusOnQuantityNum = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvDh = null;
    target.ivBrandLogo = null;
    target.tvBrandName = null;
    target.tvCarInfo = null;
    target.tvChangeCar = null;
    target.llCar = null;
    target.toolbar = null;
    target.collapsing = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.activityMain = null;
    target.tvZxkf = null;
    target.ivAddCar = null;
    target.llNoCar = null;
    target.tvSpbj = null;
    target.tvGsbj = null;
    target.star = null;
  }
}
