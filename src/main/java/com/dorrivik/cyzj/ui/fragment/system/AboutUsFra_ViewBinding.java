/*
 * Connects AboutUsFra's annotated view fields to the views in an inflated layout and clears them
 * again. The constructor looks up each view by id and assigns it to the matching field, and unbind
 * nulls the same fields. ButterKnife.bind in the fragment creates this object, and the Unbinder it
 * returns is what the fragment calls in onDestroyView.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class AboutUsFra_ViewBinding implements Unbinder {
  private AboutUsFra target;

  @UiThread
  public AboutUsFra_ViewBinding(AboutUsFra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent from the layout or the view has
    // another type, so layout changes must keep these ids and classes.
    target.tvmobile = Utils.findRequiredViewAsType(source, R.id.tvmobile, "field 'tvmobile'", TextView.class);
    target.tvwechat = Utils.findRequiredViewAsType(source, R.id.tvwechat, "field 'tvwechat'", TextView.class);
    target.tvqq = Utils.findRequiredViewAsType(source, R.id.tvqq, "field 'tvqq'", TextView.class);
    target.tvsinaWeibo = Utils.findRequiredViewAsType(source, R.id.tvsinaWeibo, "field 'tvsinaWeibo'", TextView.class);
    target.tvmailbox = Utils.findRequiredViewAsType(source, R.id.tvmailbox, "field 'tvmailbox'", TextView.class);
    target.tvwebsite = Utils.findRequiredViewAsType(source, R.id.tvwebsite, "field 'tvwebsite'", TextView.class);
    target.llBq = Utils.findRequiredViewAsType(source, R.id.llBq, "field 'llBq'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsFra target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvmobile = null;
    target.tvwechat = null;
    target.tvqq = null;
    target.tvsinaWeibo = null;
    target.tvmailbox = null;
    target.tvwebsite = null;
    target.llBq = null;
    target.ivLogo = null;
  }
}
