/*
 * Connects a UserCarInfoAdapter.ViewHolder to its row layout. The constructor finds seven child
 * views by id in source and assigns them to the holder's fields. unbind then nulls every field so
 * the holder drops its view references. ButterKnife.bind in the holder's constructor locates this
 * class by the holder's name.
 */
package com.dorrivik.cyzj.ui.fragment.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserCarInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCarInfoAdapter.ViewHolder target;

  @UiThread
  public UserCarInfoAdapter$ViewHolder_ViewBinding(UserCarInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    // The view at ivImage must be a RoundedImageView, or this lookup throws and names field
    // 'ivImage' in the message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", RoundedImageView.class);
    target.tvFactoryTime = Utils.findRequiredViewAsType(source, R.id.tvFactoryTime, "field 'tvFactoryTime'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCarInfoAdapter.ViewHolder target = this.target;
    // target is set to null right after this check, so only the first unbind succeeds; a repeat
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.ivImage = null;
    target.tvFactoryTime = null;
    target.tvCreateTime = null;
    target.ivSelect = null;
    target.tvEdit = null;
    target.tvDelete = null;
  }
}
