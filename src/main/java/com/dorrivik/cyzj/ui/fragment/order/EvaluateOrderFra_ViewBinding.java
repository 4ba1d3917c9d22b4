/*
 * Binds EvaluateOrderFra's recyclerView and submitTv from its inflated root view and clears them
 * again on unbind.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class EvaluateOrderFra_ViewBinding implements Unbinder {
  /**
   * Null once unbound.
   */
  private EvaluateOrderFra target;

  @UiThread
  public EvaluateOrderFra_ViewBinding(EvaluateOrderFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateOrderFra target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.submitTv = null;
  }
}
