/*
 * Wires the view fields of SubmitBxFra to the views of an inflated layout and later releases them.
 * The constructor looks up each of fifteen ids under the source view and assigns the typed view to
 * the matching field of the target. unbind then nulls those same fields and drops the target, so
 * the constructor must run before unbind, and unbind works only once per instance.
 */
package com.dorrivik.cyzj.ui.fragment.bx;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.view.FeedBackGridView;
import com.dorrivik.cyzj.view.MyScrollView;

public class SubmitBxFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled; it is set to null when unbind runs, which is how a
   * second unbind call is detected.
   */
  private SubmitBxFra target;

  @UiThread
  public SubmitBxFra_ViewBinding(SubmitBxFra target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes ButterKnife throw,
    // naming the quoted field, rather than leave the field null.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.etCarNum, "field 'etCarNum'", EditText.class);
    target.etPolicyHolder = Utils.findRequiredViewAsType(source, R.id.etPolicyHolder, "field 'etPolicyHolder'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.tvNature = Utils.findRequiredViewAsType(source, R.id.tvNature, "field 'tvNature'", TextView.class);
    target.tvXz = Utils.findRequiredViewAsType(source, R.id.tvXz, "field 'tvXz'", TextView.class);
    target.tvSyxz = Utils.findRequiredViewAsType(source, R.id.tvSyxz, "field 'tvSyxz'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.ivIDCardZ = Utils.findRequiredViewAsType(source, R.id.ivIDCardZ, "field 'ivIDCardZ'", ImageView.class);
    target.ivIDCardF = Utils.findRequiredViewAsType(source, R.id.ivIDCardF, "field 'ivIDCardF'", ImageView.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", FeedBackGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitBxFra target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old view tree be collected; the fragment must not read
    // any of these fifteen fields after this point.
    target.tvSubmit = null;
    target.etUserName = null;
    target.etCarNum = null;
    target.etPolicyHolder = null;
    target.etMobile = null;
    target.etSmsCode = null;
    target.tvGetCode = null;
    target.tvNature = null;
    target.tvXz = null;
    target.tvSyxz = null;
    target.etAmount = null;
    target.ivIDCardZ = null;
    target.ivIDCardF = null;
    target.gvPic = null;
    target.scrollView = null;
  }
}
