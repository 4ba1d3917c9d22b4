/*
 * Connects and clears the single tvName field of CxAdapter.ViewHolder. It is created by
 * ButterKnife.bind in the holder's constructor, and unbind is never called in CxAdapter, so the
 * binding lasts as long as the holder.
 */
package com.dorrivik.cyzj.ui.fragment.system.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class CxAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxAdapter.ViewHolder target;

  @UiThread
  public CxAdapter$ViewHolder_ViewBinding(CxAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
