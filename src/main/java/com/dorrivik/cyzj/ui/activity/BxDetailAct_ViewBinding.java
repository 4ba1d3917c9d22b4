/*
 * Binds the views of BxDetailAct for ButterKnife. The constructor looks up each required view by
 * id under the given root and casts it into the matching field, and unbind clears those fields
 * again. A missing view or one of the wrong type makes findRequiredViewAsType throw an exception
 * that names the field, so a layout mismatch fails at bind time.
 */
package com.dorrivik.cyzj.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.view.SimpleToolbar;

public class BxDetailAct_ViewBinding implements Unbinder {
  private BxDetailAct target;

  @UiThread
  public BxDetailAct_ViewBinding(BxDetailAct target) {
    // Uses the activity's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BxDetailAct_ViewBinding(BxDetailAct target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", CoordinatorLayout.class);
    target.tvZxkf = Utils.findRequiredViewAsType(source, R.id.tvZxkf, "field 'tvZxkf'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvDh = Utils.findRequiredViewAsType(source, R.id.tvDh, "field 'tvDh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxDetailAct target = this.target;
    // unbind works once: target is nulled on the first call, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views.
    target.banner = null;
    target.toolbar = null;
    target.collapsing = null;
    target.recyclerView = null;
    target.activityMain = null;
    target.tvZxkf = null;
    target.tvPhone = null;
    target.tvStoreName = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvDh = null;
  }
}
