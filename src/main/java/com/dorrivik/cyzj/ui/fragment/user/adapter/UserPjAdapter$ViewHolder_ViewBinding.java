/*
 * Connects a UserPjAdapter.ViewHolder to its row layout. The constructor finds five child views by
 * id in source and stores them in the holder. unbind clears them so the holder drops its view
 * references. ButterKnife.bind in the holder's constructor finds this class by the holder's name.
 */
package com.dorrivik.cyzj.ui.fragment.user.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.makeramen.roundedimageview.RoundedImageView;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class UserPjAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserPjAdapter.ViewHolder target;

  @UiThread
  public UserPjAdapter$ViewHolder_ViewBinding(UserPjAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", RoundedImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    // star must be a MaterialRatingBar in the layout, or this lookup throws and names field
    // 'star'.
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", MaterialRatingBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPjAdapter.ViewHolder target = this.target;
    // target is cleared right after this check, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.tvProductName = null;
    target.star = null;
    target.tvContent = null;
    target.tvCreateTime = null;
  }
}
