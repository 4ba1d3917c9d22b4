package com.dorrivik.cyzj.ui.fragment.main;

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
import com.dorrivik.cyzj.view.MyScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFra_ViewBinding implements Unbinder {
  private HomeFra target;

  @UiThread
  public HomeFra_ViewBinding(HomeFra target, View source) {
    this.target = target;

    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llCar = Utils.findRequiredViewAsType(source, R.id.llCar, "field 'llCar'", LinearLayout.class);
    target.ivBrandLogo = Utils.findRequiredViewAsType(source, R.id.ivBrandLogo, "field 'ivBrandLogo'", RoundedImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.llMiddle, "field 'llMiddle'", LinearLayout.class);
    target.ivMiddle1 = Utils.findRequiredViewAsType(source, R.id.ivMiddle1, "field 'ivMiddle1'", RoundedImageView.class);
    target.ivMiddle2 = Utils.findRequiredViewAsType(source, R.id.ivMiddle2, "field 'ivMiddle2'", RoundedImageView.class);
    target.rvJp = Utils.findRequiredViewAsType(source, R.id.rvJp, "field 'rvJp'", RecyclerView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.isNew = Utils.findRequiredView(source, R.id.isNew, "field 'isNew'");
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tvScan, "field 'tvScan'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.llNoCar = Utils.findRequiredViewAsType(source, R.id.llNoCar, "field 'llNoCar'", LinearLayout.class);
    target.tvChangeCar = Utils.findRequiredViewAsType(source, R.id.tvChangeCar, "field 'tvChangeCar'", TextView.class);
    target.ivAddCar = Utils.findRequiredViewAsType(source, R.id.ivAddCar, "field 'ivAddCar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.banner = null;
    target.refreshLayout = null;
    target.llCar = null;
    target.ivBrandLogo = null;
    target.tvBrandName = null;
    target.tvCarInfo = null;
    target.rv1 = null;
    target.rv2 = null;
    target.llMiddle = null;
    target.ivMiddle1 = null;
    target.ivMiddle2 = null;
    target.rvJp = null;
    target.rvRecommend = null;
    target.tvMore = null;
    target.ivTop = null;
    target.scrollView = null;
    target.llTop = null;
    target.tvMessage = null;
    target.isNew = null;
    target.tvScan = null;
    target.tvSearch = null;
    target.llNoCar = null;
    target.tvChangeCar = null;
    target.ivAddCar = null;
  }
}
