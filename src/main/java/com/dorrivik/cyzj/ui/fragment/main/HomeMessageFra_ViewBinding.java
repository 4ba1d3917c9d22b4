package com.dorrivik.cyzj.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class HomeMessageFra_ViewBinding implements Unbinder {
  private HomeMessageFra target;

  @UiThread
  public HomeMessageFra_ViewBinding(HomeMessageFra target, View source) {
    this.target = target;

    target.llSystem = Utils.findRequiredViewAsType(source, R.id.llSystem, "field 'llSystem'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMessageFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSystem = null;
    target.tvNum = null;
  }
}
