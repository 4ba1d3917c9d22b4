/*
 * Connects HzjmFra's five form views by id inside the inflated fra_hzjm root, and sets them back
 * to null on unbind. HzjmFra receives this object as its Unbinder from ButterKnife.bind and calls
 * unbind in onDestroyView.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class HzjmFra_ViewBinding implements Unbinder {
  private HzjmFra target;

  @UiThread
  public HzjmFra_ViewBinding(HzjmFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the root or the view has a different type; the
    // quoted text names the field in that error.
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.etStoreName, "field 'etStoreName'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HzjmFra target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStoreName = null;
    target.etUserName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.tvSubmit = null;
  }
}
