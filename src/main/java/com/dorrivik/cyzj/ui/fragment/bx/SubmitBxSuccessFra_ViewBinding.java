/*
 * Wires a SubmitBxSuccessFra to its layout: the constructor looks up the tvLxsj and tvOrder
 * TextViews in the source view and stores them in the fragment's fields. unbind nulls those fields
 * again and may run only once per binding.
 */
package com.dorrivik.cyzj.ui.fragment.bx;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class SubmitBxSuccessFra_ViewBinding implements Unbinder {
  private SubmitBxSuccessFra target;

  @UiThread
  public SubmitBxSuccessFra_ViewBinding(SubmitBxSuccessFra target, View source) {
    this.target = target;

    target.tvLxsj = Utils.findRequiredViewAsType(source, R.id.tvLxsj, "field 'tvLxsj'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitBxSuccessFra target = this.target;
    // A second unbind finds target already null and throws, so the owner must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLxsj = null;
    target.tvOrder = null;
  }
}
