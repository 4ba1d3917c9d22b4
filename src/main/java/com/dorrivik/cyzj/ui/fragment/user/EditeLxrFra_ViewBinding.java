/*
 * Looks up the name field, phone field and confirm button of EditeLxrFra by id in the given root
 * view and assigns them to its fields, then clears them on unbind. Each lookup throws if the view
 * is missing or has the wrong type.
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

public class EditeLxrFra_ViewBinding implements Unbinder {
  private EditeLxrFra target;

  @UiThread
  public EditeLxrFra_ViewBinding(EditeLxrFra target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditeLxrFra target = this.target;
    // Clearing target first makes unbind work only once; a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvConfirm = null;
  }
}
