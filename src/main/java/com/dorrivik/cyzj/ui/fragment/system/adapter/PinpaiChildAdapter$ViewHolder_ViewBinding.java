/*
 * Connects and clears the two views of PinpaiChildAdapter.ViewHolder: tvName for the row title and
 * llChild, the container that the adapter fills with child rows. ButterKnife.bind in the holder's
 * constructor creates this binding, and unbind can run only once.
 */
package com.dorrivik.cyzj.ui.fragment.system.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class PinpaiChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PinpaiChildAdapter.ViewHolder target;

  @UiThread
  public PinpaiChildAdapter$ViewHolder_ViewBinding(PinpaiChildAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // llChild must be a LinearLayout, because the adapter removes and adds child views on it
    // directly.
    target.llChild = Utils.findRequiredViewAsType(source, R.id.llChild, "field 'llChild'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinpaiChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.llChild = null;
  }
}
