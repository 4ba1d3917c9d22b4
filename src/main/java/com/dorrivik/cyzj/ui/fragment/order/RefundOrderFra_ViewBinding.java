/*
 * Assigns RefundOrderFra's seven view fields from the views with matching ids in the inflated
 * layout, and sets them back to null on unbind. findRequiredViewAsType fails if a view is absent
 * or of another type, so the layout must contain all seven.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.view.FeedBackGridView;

import org.angmarch.views.NiceSpinner;

public class RefundOrderFra_ViewBinding implements Unbinder {
  private RefundOrderFra target;

  @UiThread
  public RefundOrderFra_ViewBinding(RefundOrderFra target, View source) {
    this.target = target;

    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", NiceSpinner.class);
    target.rvReason = Utils.findRequiredViewAsType(source, R.id.rvReason, "field 'rvReason'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", FeedBackGridView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
    target.llIsReceive = Utils.findRequiredViewAsType(source, R.id.llIsReceive, "field 'llIsReceive'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundOrderFra target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment must not touch these fields; it calls unbind in onDestroyView.
    target.rvGoods = null;
    target.spinner = null;
    target.rvReason = null;
    target.etContent = null;
    target.gvImage = null;
    target.submitTv = null;
    target.llIsReceive = null;
  }
}
