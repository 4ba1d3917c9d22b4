/*
 * Assigns the seven view fields of UserBxAdapter.ViewHolder from a single item view, and clears
 * them all on unbind. The constructor looks up every id within source only, so each recycled row
 * holds its own views. unbind drops its target reference before clearing, so it succeeds once and
 * then throws IllegalStateException on any further call.
 */
package com.dorrivik.cyzj.ui.fragment.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserBxAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; the null check in unbind relies on
   * that.
   */
  private UserBxAdapter.ViewHolder target;

  @UiThread
  public UserBxAdapter$ViewHolder_ViewBinding(UserBxAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from source or the
    // view is not of the requested class, so a layout without one of these seven ids fails at bind
    // time.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    // The picture slot must be a RoundedImageView, not a plain ImageView, or the typed lookup
    // fails.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", RoundedImageView.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tvInsuranceName, "field 'tvInsuranceName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tvCarNum, "field 'tvCarNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvOfferAmount = Utils.findRequiredViewAsType(source, R.id.tvOfferAmount, "field 'tvOfferAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBxAdapter.ViewHolder target = this.target;
    // A null target means an earlier unbind already ran on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the holder no longer references any of the item's views.
    target.llItem = null;
    target.ivPicture = null;
    target.tvInsuranceName = null;
    target.tvStatus = null;
    target.tvCarNum = null;
    target.tvCreateTime = null;
    target.tvOfferAmount = null;
  }
}
