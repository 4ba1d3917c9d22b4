/*
 * Looks up the five views of RefundDspOrderFra by id in the inflated layout and stores them in its
 * fields; unbind sets them back to null. findRequiredViewAsType fails when a view is missing or
 * has another type. unbind works once: the first call clears target, so a second call throws
 * IllegalStateException.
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
import com.dorrivik.cyzj.view.FeedBackGridView;

public class RefundDspOrderFra_ViewBinding implements Unbinder {
  private RefundDspOrderFra target;

  @UiThread
  public RefundDspOrderFra_ViewBinding(RefundDspOrderFra target, View source) {
    this.target = target;

    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.rvReason = Utils.findRequiredViewAsType(source, R.id.rvReason, "field 'rvReason'", RecyclerView.class);
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", FeedBackGridView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDspOrderFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind throw instead of running
    // twice.
    this.target = null;

    target.rvGoods = null;
    target.tvOrderPrice = null;
    target.rvReason = null;
    target.gvImage = null;
    target.submitTv = null;
  }
}
