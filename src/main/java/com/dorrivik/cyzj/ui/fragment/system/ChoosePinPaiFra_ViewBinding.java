/*
 * Sets ChoosePinPaiFra's list, side-bar hint text and IndexBar fields from the inflated view, and
 * clears them on unbind, which the fragment calls in onDestroyView. If the layout lacks one of
 * these views or has it as another type, the constructor throws.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class ChoosePinPaiFra_ViewBinding implements Unbinder {
  private ChoosePinPaiFra target;

  @UiThread
  public ChoosePinPaiFra_ViewBinding(ChoosePinPaiFra target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePinPaiFra target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mTvSideBarHint = null;
    target.mIndexBar = null;
  }
}
