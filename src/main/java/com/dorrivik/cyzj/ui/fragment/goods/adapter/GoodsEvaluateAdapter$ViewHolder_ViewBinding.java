/*
 * Wires the six row views of an evaluation list item into a GoodsEvaluateAdapter.ViewHolder and
 * later detaches them. The constructor resolves each id under the given source view and stores the
 * cast result on the holder. unbind clears those fields and the kept target so the views can be
 * released.
 */
package com.dorrivik.cyzj.ui.fragment.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class GoodsEvaluateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null once unbind has run, and that null is how a second unbind
   * is detected.
   */
  private GoodsEvaluateAdapter.ViewHolder target;

  @UiThread
  public GoodsEvaluateAdapter$ViewHolder_ViewBinding(GoodsEvaluateAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the stated class,
    // so the layout must contain all six ids.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvSpecificationsName = Utils.findRequiredViewAsType(source, R.id.tvSpecificationsName, "field 'tvSpecificationsName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.llImages, "field 'llImages'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEvaluateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickName = null;
    target.tvTime = null;
    target.tvSpecificationsName = null;
    target.tvContent = null;
    target.llImages = null;
  }
}
