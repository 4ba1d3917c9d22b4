/*
 * Connects the twenty-two view fields of UserBxDetailFra to views in its inflated layout and
 * clears them again. The constructor resolves each id against the source view and stores the typed
 * view in the target. unbind nulls exactly those fields and drops the target, so a second unbind
 * throws. The fragment's initView sets listeners on tvLxkf, tvCkqd, tvPay and gvPolicyUrl, so the
 * binding has to finish before initView runs.
 */
package com.dorrivik.cyzj.ui.fragment.bx;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.view.MyGridView;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserBxDetailFra_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; its null state marks the binding as cleared.
   */
  private UserBxDetailFra target;

  /**
   * Runs on the main thread, since the lookups walk the view hierarchy; source is the root the ids
   * are searched under.
   */
  @UiThread
  public UserBxDetailFra_ViewBinding(UserBxDetailFra target, View source) {
    this.target = target;

    // The class argument checks the found view's type: ivPicture must be a RoundedImageView and
    // the grids MyGridView. Otherwise binding fails at once, naming the quoted field, instead of
    // failing later when the field is used.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", RoundedImageView.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tvInsuranceName, "field 'tvInsuranceName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    // llBd and llBottom are bound as LinearLayout; the fragment changes their visibility according
    // to the record status.
    target.llBd = Utils.findRequiredViewAsType(source, R.id.llBd, "field 'llBd'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tvCarNum, "field 'tvCarNum'", TextView.class);
    target.tvPolicyHolder = Utils.findRequiredViewAsType(source, R.id.tvPolicyHolder, "field 'tvPolicyHolder'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvNatureName = Utils.findRequiredViewAsType(source, R.id.tvNatureName, "field 'tvNatureName'", TextView.class);
    target.tvCommercialName = Utils.findRequiredViewAsType(source, R.id.tvCommercialName, "field 'tvCommercialName'", TextView.class);
    target.tvLiabilityAmount = Utils.findRequiredViewAsType(source, R.id.tvLiabilityAmount, "field 'tvLiabilityAmount'", TextView.class);
    target.ivFrontCard = Utils.findRequiredViewAsType(source, R.id.ivFrontCard, "field 'ivFrontCard'", ImageView.class);
    target.ivReverseCard = Utils.findRequiredViewAsType(source, R.id.ivReverseCard, "field 'ivReverseCard'", ImageView.class);
    target.tvLxkf = Utils.findRequiredViewAsType(source, R.id.tvLxkf, "field 'tvLxkf'", TextView.class);
    target.tvCkqd = Utils.findRequiredViewAsType(source, R.id.tvCkqd, "field 'tvCkqd'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.gvDrivingLicense = Utils.findRequiredViewAsType(source, R.id.gvDrivingLicense, "field 'gvDrivingLicense'", MyGridView.class);
    target.gvPolicyUrl = Utils.findRequiredViewAsType(source, R.id.gvPolicyUrl, "field 'gvPolicyUrl'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBxDetailFra target = this.target;
    // Checking target, then nulling it before the field writes, makes a repeated unbind fail at
    // once rather than do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this all twenty-two fields are null and the old views can be collected with their
    // layout; the fragment must not read them past this point.
    target.ivPicture = null;
    target.tvInsuranceName = null;
    target.tvPrice = null;
    target.tvHint = null;
    target.tvCreateTime = null;
    target.ivStatus = null;
    target.llBd = null;
    target.tvUserName = null;
    target.tvCarNum = null;
    target.tvPolicyHolder = null;
    target.tvMobile = null;
    target.tvNatureName = null;
    target.tvCommercialName = null;
    target.tvLiabilityAmount = null;
    target.ivFrontCard = null;
    target.ivReverseCard = null;
    target.tvLxkf = null;
    target.tvCkqd = null;
    target.tvPay = null;
    target.llBottom = null;
    target.gvDrivingLicense = null;
    target.gvPolicyUrl = null;
  }
}
