/*
 * Binds the detail screen's back icon, cover image and four text views into fields of
 * GoodsCarDetailAct by looking each id up under a source view, and clears them again in unbind.
 * The one-argument constructor uses the activity's window decor view as that source. unbind may
 * run only once; a second call throws.
 */
package com.dorrivik.cyzj.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class GoodsCarDetailAct_ViewBinding implements Unbinder {
  private GoodsCarDetailAct target;

  @UiThread
  public GoodsCarDetailAct_ViewBinding(GoodsCarDetailAct target) {
    // Searches the whole window, so setContentView must already have run or every lookup below
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCarDetailAct_ViewBinding(GoodsCarDetailAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name goes into that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivCoverUrl = Utils.findRequiredViewAsType(source, R.id.ivCoverUrl, "field 'ivCoverUrl'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tvCardName, "field 'tvCardName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCarDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails at the check above instead of nulling
    // the fields a second time.
    this.target = null;

    target.ivBack = null;
    target.ivCoverUrl = null;
    target.tvCardName = null;
    target.tvPrice = null;
    target.tvBrandName = null;
    target.tvContent = null;
  }
}
