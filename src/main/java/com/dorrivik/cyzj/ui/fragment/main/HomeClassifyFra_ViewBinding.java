/*
 * Connects HomeClassifyFra to its inflated layout. It assigns the banner and both RecyclerViews by
 * id, failing at bind time if any view is missing or has the wrong type. unbind nulls the same
 * three fields and throws if called twice.
 */
package com.dorrivik.cyzj.ui.fragment.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.cyzj.R;

public class HomeClassifyFra_ViewBinding implements Unbinder {
  private HomeClassifyFra target;

  @UiThread
  public HomeClassifyFra_ViewBinding(HomeClassifyFra target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.rvFirstClassify = Utils.findRequiredViewAsType(source, R.id.rvFirstClassify, "field 'rvFirstClassify'", RecyclerView.class);
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rvClassify, "field 'rvClassify'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeClassifyFra target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rvFirstClassify = null;
    target.rvClassify = null;
  }
}
