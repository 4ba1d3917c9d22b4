/*
 * Assigns the three view fields of InviteFriendAdapter.ViewHolder from one item view, and nulls
 * them again on unbind. Each lookup is scoped to source. The second unbind on an instance throws
 * because the target reference is already gone.
 */
package com.dorrivik.cyzj.ui.fragment.user.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class InviteFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteFriendAdapter.ViewHolder target;

  @UiThread
  public InviteFriendAdapter$ViewHolder_ViewBinding(InviteFriendAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing from source or has a different view class.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind is rejected by the null check.
    this.target = null;

    target.ivHead = null;
    target.tvNickName = null;
    target.tvCreateTime = null;
  }
}
