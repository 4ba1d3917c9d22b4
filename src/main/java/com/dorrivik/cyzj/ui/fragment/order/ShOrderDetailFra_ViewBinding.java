/*
 * Butter Knife view binding for the after-sales detail fragment. The constructor looks up each of
 * the 23 annotated views by id in the inflated root and stores it in the matching fragment field.
 * unbind nulls the same 23 fields and may be called only once.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class ShOrderDetailFra_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it to detect a second call.
   */
  private ShOrderDetailFra target;

  @UiThread
  public ShOrderDetailFra_ViewBinding(ShOrderDetailFra target, View source) {
    this.target = target;

    // findRequiredView throws when no view with that id exists, naming the field from the
    // description string, so a layout missing any of these ids fails at bind time.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    // The typed variant also checks that the found view is the declared class, such as TextView,
    // and fails at bind time if it is not.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tvRefundPrice, "field 'tvRefundPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvAuditTime = Utils.findRequiredViewAsType(source, R.id.tvAuditTime, "field 'tvAuditTime'", TextView.class);
    target.llAuditTime = Utils.findRequiredViewAsType(source, R.id.llAuditTime, "field 'llAuditTime'", LinearLayout.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tvRefundReason, "field 'tvRefundReason'", TextView.class);
    target.llSendTime = Utils.findRequiredViewAsType(source, R.id.llSendTime, "field 'llSendTime'", LinearLayout.class);
    target.tvLxkf = Utils.findRequiredViewAsType(source, R.id.tvLxkf, "field 'tvLxkf'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    // line3 and line33 are bound as plain Views because only their visibility is changed.
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line33 = Utils.findRequiredView(source, R.id.line33, "field 'line33'");
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShOrderDetailFra target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the guard above trips on any later
    // call.
    this.target = null;

    // Nulling each field stops the fragment from keeping the old view hierarchy alive after its
    // view is gone.
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tvRefundPrice = null;
    target.recyclerView = null;
    target.tvOrderNum = null;
    target.tvCreateTime = null;
    target.tvAuditTime = null;
    target.llAuditTime = null;
    target.tvRefundReason = null;
    target.llSendTime = null;
    target.tvLxkf = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llBottom = null;
    target.line3 = null;
    target.line33 = null;
    target.tvRemark = null;
  }
}
