/*
 * Assigns the four views of SelectMonthDialog by id when constructed and sets those fields back to
 * null in unbind.
 */
package com.dorrivik.cyzj.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.dorrivik.cyzj.R;

public class SelectMonthDialog_ViewBinding implements Unbinder {
  private SelectMonthDialog target;

  @UiThread
  public SelectMonthDialog_ViewBinding(SelectMonthDialog target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or the view is of another class,
    // and the field name appears in the message.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.wheelViewYear = Utils.findRequiredViewAsType(source, R.id.wheelViewYear, "field 'wheelViewYear'", WheelView.class);
    target.wheelViewMonth = Utils.findRequiredViewAsType(source, R.id.wheelViewMonth, "field 'wheelViewMonth'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMonthDialog target = this.target;
    // unbind can run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;
    target.wheelViewYear = null;
    target.wheelViewMonth = null;
  }
}
