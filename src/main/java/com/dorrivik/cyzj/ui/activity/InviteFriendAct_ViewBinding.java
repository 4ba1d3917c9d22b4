/*
 * Connects the seven view fields of an InviteFriendAct to their layout views by id, searching from
 * the window's decor view when no root is given. unbind() nulls the same fields and clears the
 * target, and a second call throws.
 */
package com.dorrivik.cyzj.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class InviteFriendAct_ViewBinding implements Unbinder {
  private InviteFriendAct target;

  @UiThread
  public InviteFriendAct_ViewBinding(InviteFriendAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendAct_ViewBinding(InviteFriendAct target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw an IllegalStateException
    // that names the field.
    target.ivEwm = Utils.findRequiredViewAsType(source, R.id.ivEwm, "field 'ivEwm'", ImageView.class);
    target.tvEwm = Utils.findRequiredViewAsType(source, R.id.tvEwm, "field 'tvEwm'", TextView.class);
    target.tvFriendNum = Utils.findRequiredViewAsType(source, R.id.tvFriendNum, "field 'tvFriendNum'", TextView.class);
    target.rvFriend = Utils.findRequiredViewAsType(source, R.id.rvFriend, "field 'rvFriend'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvInviteInfo = Utils.findRequiredViewAsType(source, R.id.tvInviteInfo, "field 'tvInviteInfo'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is held in a local so the fields can still be nulled after this.target is
    // cleared, which marks the binding as released.
    InviteFriendAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEwm = null;
    target.tvEwm = null;
    target.tvFriendNum = null;
    target.rvFriend = null;
    target.ivBack = null;
    target.tvInviteInfo = null;
    target.ivShare = null;
  }
}
