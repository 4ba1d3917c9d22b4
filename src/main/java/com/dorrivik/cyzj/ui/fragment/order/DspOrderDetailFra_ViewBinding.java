/*
 * Binds the twenty-eight view fields of a DspOrderDetailFra to views in its inflated layout and
 * clears them on unbind. Construction runs on the UI thread against the layout root, and each
 * field gets the view with the matching id, cast to its declared type. unbind may run once: it
 * clears the saved target first, then nulls each field in the same order the fields were bound.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class DspOrderDetailFra_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as spent.
   */
  private DspOrderDetailFra target;

  @UiThread
  public DspOrderDetailFra_ViewBinding(DspOrderDetailFra target, View source) {
    this.target = target;

    // All lookups are required. If the layout lacks any of these ids, or holds a view of a
    // different class under one, binding throws with the quoted field description before the
    // remaining fields are set.
    target.tvStateTop = Utils.findRequiredViewAsType(source, R.id.tvStateTop, "field 'tvStateTop'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvDh = Utils.findRequiredViewAsType(source, R.id.tvDh, "field 'tvDh'", TextView.class);
    target.tvCcrq = Utils.findRequiredViewAsType(source, R.id.tvCcrq, "field 'tvCcrq'", TextView.class);
    // gvInfoImage, gvCarImage and tvCcrq use the same id names as in the ConfirmDspOrderFra
    // binding, and tvStoreName matches the ConfirmOrderFra binding, so those layouts share these
    // ids.
    target.gvInfoImage = Utils.findRequiredViewAsType(source, R.id.gvInfoImage, "field 'gvInfoImage'", GridView.class);
    target.gvCarImage = Utils.findRequiredViewAsType(source, R.id.gvCarImage, "field 'gvCarImage'", GridView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvOfferTime = Utils.findRequiredViewAsType(source, R.id.tvOfferTime, "field 'tvOfferTime'", TextView.class);
    target.llOfferTime = Utils.findRequiredViewAsType(source, R.id.llOfferTime, "field 'llOfferTime'", LinearLayout.class);
    // The time rows are bound in pairs for offer, pay, send, done and cancel: a TextView and a
    // LinearLayout each. This makes each row's text and its container separate fields.
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.llPayTime, "field 'llPayTime'", LinearLayout.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tvSendTime, "field 'tvSendTime'", TextView.class);
    target.llSendTime = Utils.findRequiredViewAsType(source, R.id.llSendTime, "field 'llSendTime'", LinearLayout.class);
    target.tvDoneTime = Utils.findRequiredViewAsType(source, R.id.tvDoneTime, "field 'tvDoneTime'", TextView.class);
    target.llDoneTime = Utils.findRequiredViewAsType(source, R.id.llDoneTime, "field 'llDoneTime'", LinearLayout.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvFreightPrice = Utils.findRequiredViewAsType(source, R.id.tvFreightPrice, "field 'tvFreightPrice'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvLxkf = Utils.findRequiredViewAsType(source, R.id.tvLxkf, "field 'tvLxkf'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tvCancelTime, "field 'tvCancelTime'", TextView.class);
    target.llCancelTime = Utils.findRequiredViewAsType(source, R.id.llCancelTime, "field 'llCancelTime'", LinearLayout.class);
    // The cancel reason row follows the same pairing of a TextView and a LinearLayout as the time
    // rows above.
    target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tvCancelReason, "field 'tvCancelReason'", TextView.class);
    target.llCancelReason = Utils.findRequiredViewAsType(source, R.id.llCancelReason, "field 'llCancelReason'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DspOrderDetailFra target = this.target;
    // A second unbind throws here because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment keeps no reference to views of the old layout.
    target.tvStateTop = null;
    target.tvStoreName = null;
    target.tvDh = null;
    target.tvCcrq = null;
    target.gvInfoImage = null;
    target.gvCarImage = null;
    target.recyclerView = null;
    target.tvRemark = null;
    target.tvOrderNum = null;
    target.tvCreateTime = null;
    target.tvOfferTime = null;
    target.llOfferTime = null;
    target.tvPayTime = null;
    target.llPayTime = null;
    target.tvSendTime = null;
    target.llSendTime = null;
    target.tvDoneTime = null;
    target.llDoneTime = null;
    target.tvOrderPrice = null;
    target.tvFreightPrice = null;
    target.tvLeft = null;
    target.tvLxkf = null;
    target.tvRight = null;
    target.llBottom = null;
    target.tvCancelTime = null;
    target.llCancelTime = null;
    target.tvCancelReason = null;
    target.llCancelReason = null;
  }
}
