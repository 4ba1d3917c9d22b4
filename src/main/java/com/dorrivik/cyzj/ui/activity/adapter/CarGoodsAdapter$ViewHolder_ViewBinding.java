/*
 * Binds the nine views of a goods row to a CarGoodsAdapter.ViewHolder: the select icon, the
 * product picture, an overlay image, the name, spec and price texts, and the minus, count and plus
 * controls. The constructor finds each view by id under the given root and checks its class, so
 * the row layout must hold every one of these ids. unbind clears the fields and the stored target,
 * and a second call throws.
 */
package com.dorrivik.cyzj.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CarGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarGoodsAdapter.ViewHolder target;

  @UiThread
  public CarGoodsAdapter$ViewHolder_ViewBinding(CarGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw; the quoted
    // field name goes into its message.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.ivpicture = Utils.findRequiredViewAsType(source, R.id.ivpicture, "field 'ivpicture'", RoundedImageView.class);
    // ivNoUse is a RoundedImageView like ivpicture, so the layout must declare that class for both
    // ids.
    target.ivNoUse = Utils.findRequiredViewAsType(source, R.id.ivNoUse, "field 'ivNoUse'", RoundedImageView.class);
    target.tvproductname = Utils.findRequiredViewAsType(source, R.id.tvproductname, "field 'tvproductname'", TextView.class);
    target.tvSpecificationsName = Utils.findRequiredViewAsType(source, R.id.tvSpecificationsName, "field 'tvSpecificationsName'", TextView.class);
    target.tvprice = Utils.findRequiredViewAsType(source, R.id.tvprice, "field 'tvprice'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.ivReduce, "field 'ivReduce'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarGoodsAdapter.ViewHolder target = this.target;
    // Fails fast when bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.ivpicture = null;
    target.ivNoUse = null;
    target.tvproductname = null;
    target.tvSpecificationsName = null;
    target.tvprice = null;
    target.ivReduce = null;
    target.tvNum = null;
    target.ivAdd = null;
  }
}
