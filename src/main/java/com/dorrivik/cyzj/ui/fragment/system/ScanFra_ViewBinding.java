/*
 * Looks up ScanFra's input field and confirm button in the given view, assigns them to the
 * fragment and sets them back to null on unbind; both ids must be present with those view types.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class ScanFra_ViewBinding implements Unbinder {
  private ScanFra target;

  @UiThread
  public ScanFra_ViewBinding(ScanFra target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanFra target = this.target;
    // A repeated unbind throws, because target is gone after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvConfirm = null;
  }
}
