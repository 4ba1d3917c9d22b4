/*
 * Fills a BxAdapter.ViewHolder's row container, rounded picture and insurance-name text from an
 * inflated item view, and clears the same three fields on unbind. The constructor runs when the
 * holder is bound, so each field is non-null from then until unbind. Finding any of the three ids
 * missing in the source view raises an error at bind time.
 */
package com.dorrivik.cyzj.ui.fragment.bx.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BxAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BxAdapter.ViewHolder target;

  @UiThread
  public BxAdapter$ViewHolder_ViewBinding(BxAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", RoundedImageView.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tvInsuranceName, "field 'tvInsuranceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxAdapter.ViewHolder target = this.target;
    // target doubles as the "still bound" flag, which makes a repeated unbind fail loudly instead
    // of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.ivPicture = null;
    target.tvInsuranceName = null;
  }
}
