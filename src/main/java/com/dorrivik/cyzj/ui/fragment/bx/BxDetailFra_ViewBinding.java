/*
 * Binding that ButterKnife.bind uses for BxDetailFra. The constructor looks up webView, tvJd and
 * tvSubmit in the inflated root and assigns them to the fragment, throwing with the field name if
 * an id is missing or has another type. unbind nulls those fields and throws if it is called a
 * second time.
 */
package com.dorrivik.cyzj.ui.fragment.bx;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.view.MyWebView;

public class BxDetailFra_ViewBinding implements Unbinder {
  private BxDetailFra target;

  @UiThread
  public BxDetailFra_ViewBinding(BxDetailFra target, View source) {
    this.target = target;

    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWebView'", MyWebView.class);
    target.tvJd = Utils.findRequiredViewAsType(source, R.id.tvJd, "field 'tvJd'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxDetailFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;
    target.tvJd = null;
    target.tvSubmit = null;
  }
}
