/*
 * Looks up the llWx, llPyq, llQQ and tvCancel views of a ShareDialogFra by id and assigns them to
 * its fields, then clears the same fields in unbind.
 */
package com.dorrivik.cyzj.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class ShareDialogFra_ViewBinding implements Unbinder {
  private ShareDialogFra target;

  @UiThread
  public ShareDialogFra_ViewBinding(ShareDialogFra target, View source) {
    this.target = target;

    // A missing view, or one of another class, makes these lookups throw, with the field name in
    // the message.
    target.llWx = Utils.findRequiredViewAsType(source, R.id.llWx, "field 'llWx'", LinearLayout.class);
    target.llPyq = Utils.findRequiredViewAsType(source, R.id.llPyq, "field 'llPyq'", LinearLayout.class);
    target.llQQ = Utils.findRequiredViewAsType(source, R.id.llQQ, "field 'llQQ'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogFra target = this.target;
    // target is set to null after the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWx = null;
    target.llPyq = null;
    target.llQQ = null;
    target.tvCancel = null;
  }
}
