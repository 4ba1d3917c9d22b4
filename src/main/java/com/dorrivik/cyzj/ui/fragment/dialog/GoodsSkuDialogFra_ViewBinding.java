/*
 * Finds the thirteen views of the spec dialog inside its inflated layout and stores them in the
 * dialog's fields, then nulls them all on unbind. The dialog binds in onCreateView and unbinds in
 * onDestroyView, and a second unbind call throws.
 */
package com.dorrivik.cyzj.ui.fragment.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsSkuDialogFra_ViewBinding implements Unbinder {
  private GoodsSkuDialogFra target;

  @UiThread
  public GoodsSkuDialogFra_ViewBinding(GoodsSkuDialogFra target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids, or holding another view type
    // under one of them, fails while the dialog is being created.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", RoundedImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvChooseShow = Utils.findRequiredViewAsType(source, R.id.tvChooseShow, "field 'tvChooseShow'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.ivReduce, "field 'ivReduce'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    // The layout id ll_num is stored in the field llNum.
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    target.tvAddCar = Utils.findRequiredViewAsType(source, R.id.tvAddCar, "field 'tvAddCar'", TextView.class);
    target.tvStocks = Utils.findRequiredViewAsType(source, R.id.tvStocks, "field 'tvStocks'", TextView.class);
    target.cbToShop = Utils.findRequiredViewAsType(source, R.id.cbToShop, "field 'cbToShop'", CheckBox.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSkuDialogFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields twice.
    this.target = null;

    // After this the dialog's view fields are null, which the asynchronous spec reply checks for
    // through flowLayout.
    target.ivImage = null;
    target.tvPrice = null;
    target.tvChooseShow = null;
    target.ivClose = null;
    target.flowLayout = null;
    target.ivReduce = null;
    target.tvNum = null;
    target.ivAdd = null;
    target.llNum = null;
    target.tvAddCar = null;
    target.tvStocks = null;
    target.cbToShop = null;
    target.llService = null;
  }
}
