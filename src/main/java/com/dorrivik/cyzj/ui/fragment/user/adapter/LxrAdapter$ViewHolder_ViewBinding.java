/*
 * Assigns the five view fields of LxrAdapter.ViewHolder from one item view, and clears them on
 * unbind. Each lookup is limited to source, and unbind works once, rejecting later calls once its
 * target reference is gone.
 */
package com.dorrivik.cyzj.ui.fragment.user.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class LxrAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LxrAdapter.ViewHolder target;

  @UiThread
  public LxrAdapter$ViewHolder_ViewBinding(LxrAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent from source or the view is of another class.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cbDefault, "field 'cbDefault'", CheckBox.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LxrAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a second unbind fails the null check.
    this.target = null;

    target.llItem = null;
    target.tvName = null;
    target.tvMobile = null;
    target.cbDefault = null;
    target.tvDelete = null;
  }
}
