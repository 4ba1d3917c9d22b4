/*
 * Binding that ButterKnife.bind uses for BxListFra. The constructor looks up the banner, the list,
 * the refresh layout and the three no-data views in the inflated root, and assigns them to the
 * fragment's fields. It throws with the field name if an id is absent or has another type, and
 * each lookup is independent of the others. unbind clears this.target before nulling the six
 * fields, so a second call hits the null check and throws IllegalStateException.
 */
package com.dorrivik.cyzj.ui.fragment.bx;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.cyzj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BxListFra_ViewBinding implements Unbinder {
  private BxListFra target;

  @UiThread
  public BxListFra_ViewBinding(BxListFra target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxListFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, any fragment code that still touches these views, such as a late network
    // callback, sees null.
    target.banner = null;
    target.recyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.refreshLayout = null;
  }
}
