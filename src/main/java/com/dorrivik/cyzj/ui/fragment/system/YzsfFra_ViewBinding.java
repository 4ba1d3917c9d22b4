/*
 * Connects YzsfFra's nine view fields to the views with matching ids inside the inflated root, and
 * sets them back to null on unbind. ButterKnife.bind(this, rootView) in YzsfFra returns this
 * object as its Unbinder, and YzsfFra's onDestroyView calls unbind on it.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class YzsfFra_ViewBinding implements Unbinder {
  private YzsfFra target;

  @UiThread
  public YzsfFra_ViewBinding(YzsfFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the root or the view has a different
    // type. The quoted text names the field in that error.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.llOld = Utils.findRequiredViewAsType(source, R.id.llOld, "field 'llOld'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.llNew, "field 'llNew'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etNewCode = Utils.findRequiredViewAsType(source, R.id.etNewCode, "field 'etNewCode'", EditText.class);
    target.tvGetNewCode = Utils.findRequiredViewAsType(source, R.id.tvGetNewCode, "field 'tvGetNewCode'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YzsfFra target = this.target;
    // A second unbind fails here rather than passing silently, because the first call set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which makes the binding usable for one unbind only.
    this.target = null;

    target.tvHint = null;
    target.llOld = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.llNew = null;
    target.etPhone = null;
    target.etNewCode = null;
    target.tvGetNewCode = null;
    target.tvNext = null;
  }
}
