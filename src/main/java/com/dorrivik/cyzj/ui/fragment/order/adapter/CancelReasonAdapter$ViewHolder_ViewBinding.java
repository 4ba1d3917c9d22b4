/*
 * Binds the three views of a CancelReasonAdapter row holder (the select icon, the reason text and
 * the clickable row container) onto its fields by id, and clears them on unbind. Each lookup is
 * required, so binding fails if a view is absent or of another type.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class CancelReasonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CancelReasonAdapter.ViewHolder target;

  @UiThread
  public CancelReasonAdapter$ViewHolder_ViewBinding(CancelReasonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.tvReportingData = Utils.findRequiredViewAsType(source, R.id.tvReportingData, "field 'tvReportingData'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelReasonAdapter.ViewHolder target = this.target;
    // Clearing twice throws, which flags an unbind made after the holder was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvReportingData = null;
    target.llItem = null;
  }
}
