/*
 * Binds the ten view fields of UserInfoFra from its inflated root view and clears them again. The
 * constructor looks up each id in source and casts it to the field's declared type, which covers
 * the avatar, nickname, sex buttons, birthday, phone and introduction views. unbind nulls every
 * field and is allowed once per binding.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoFra_ViewBinding implements Unbinder {
  private UserInfoFra target;

  @UiThread
  public UserInfoFra_ViewBinding(UserInfoFra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or the view has another
    // type, so the layout must contain all ten ids with matching view classes.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.flHead, "field 'flHead'", FrameLayout.class);
    target.tvSelectHead = Utils.findRequiredViewAsType(source, R.id.tvSelectHead, "field 'tvSelectHead'", TextView.class);
    target.etnickname = Utils.findRequiredViewAsType(source, R.id.etnickname, "field 'etnickname'", EditText.class);
    target.rbNan = Utils.findRequiredViewAsType(source, R.id.rbNan, "field 'rbNan'", RadioButton.class);
    target.rbNv = Utils.findRequiredViewAsType(source, R.id.rbNv, "field 'rbNv'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvBrithday = Utils.findRequiredViewAsType(source, R.id.tvBrithday, "field 'tvBrithday'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.etIntroduce, "field 'etIntroduce'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFra target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, which is what makes the check above catch
    // repeated calls.
    this.target = null;

    target.ivHead = null;
    target.flHead = null;
    target.tvSelectHead = null;
    target.etnickname = null;
    target.rbNan = null;
    target.rbNv = null;
    target.radioGroup = null;
    target.tvBrithday = null;
    target.tvPhone = null;
    target.etIntroduce = null;
  }
}
