/*
 * Connects and clears the three views of PinpaiAdapter.ViewHolder: the clickable row llItem, the
 * logo ivImage and the name tvName. ButterKnife.bind in the holder's constructor creates this
 * binding. unbind sets all three to null and can run only once, because target is cleared on the
 * first call.
 */
package com.dorrivik.cyzj.ui.fragment.system.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class PinpaiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PinpaiAdapter.ViewHolder target;

  @UiThread
  public PinpaiAdapter$ViewHolder_ViewBinding(PinpaiAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if item_pinpai lacks the id or the view there has a different type.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinpaiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.ivImage = null;
    target.tvName = null;
  }
}
