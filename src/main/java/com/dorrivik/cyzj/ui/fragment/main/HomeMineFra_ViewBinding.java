package com.dorrivik.cyzj.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.cyzj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeMineFra_ViewBinding implements Unbinder {
  private HomeMineFra target;

  @UiThread
  public HomeMineFra_ViewBinding(HomeMineFra target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.ivSet, "field 'ivSet'", ImageView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.llUserInfo, "field 'llUserInfo'", LinearLayout.class);
    target.rvTj = Utils.findRequiredViewAsType(source, R.id.rvTj, "field 'rvTj'", RecyclerView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvBalanceCommission = Utils.findRequiredViewAsType(source, R.id.tvBalanceCommission, "field 'tvBalanceCommission'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvWithdrawalStandard = Utils.findRequiredViewAsType(source, R.id.tvWithdrawalStandard, "field 'tvWithdrawalStandard'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    target.tvWdzd = Utils.findRequiredViewAsType(source, R.id.tvWdzd, "field 'tvWdzd'", TextView.class);
    target.tvTx = Utils.findRequiredViewAsType(source, R.id.tvTx, "field 'tvTx'", TextView.class);
    target.tvCz = Utils.findRequiredViewAsType(source, R.id.tvCz, "field 'tvCz'", TextView.class);
    target.tvWddz = Utils.findRequiredViewAsType(source, R.id.tvWddz, "field 'tvWddz'", TextView.class);
    target.tvAllOrder = Utils.findRequiredViewAsType(source, R.id.tvAllOrder, "field 'tvAllOrder'", TextView.class);
    target.tvDfk = Utils.findRequiredViewAsType(source, R.id.tvDfk, "field 'tvDfk'", TextView.class);
    target.tvDfh = Utils.findRequiredViewAsType(source, R.id.tvDfh, "field 'tvDfh'", TextView.class);
    target.tvDsh = Utils.findRequiredViewAsType(source, R.id.tvDsh, "field 'tvDsh'", TextView.class);
    target.tvDaz = Utils.findRequiredViewAsType(source, R.id.tvDaz, "field 'tvDaz'", TextView.class);
    target.tvDpj = Utils.findRequiredViewAsType(source, R.id.tvDpj, "field 'tvDpj'", TextView.class);
    target.tvDyy = Utils.findRequiredViewAsType(source, R.id.tvDyy, "field 'tvDyy'", TextView.class);
    target.tvWdqb = Utils.findRequiredViewAsType(source, R.id.tvWdqb, "field 'tvWdqb'", TextView.class);
    target.tvSh = Utils.findRequiredViewAsType(source, R.id.tvSh, "field 'tvSh'", TextView.class);
    target.tvDspOrder = Utils.findRequiredViewAsType(source, R.id.tvDspOrder, "field 'tvDspOrder'", TextView.class);
    target.tvDspShOrder = Utils.findRequiredViewAsType(source, R.id.tvDspShOrder, "field 'tvDspShOrder'", TextView.class);
    target.tvDgsOrder = Utils.findRequiredViewAsType(source, R.id.tvDgsOrder, "field 'tvDgsOrder'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tvCar, "field 'tvCar'", TextView.class);
    target.tvYhj = Utils.findRequiredViewAsType(source, R.id.tvYhj, "field 'tvYhj'", TextView.class);
    target.tvSc = Utils.findRequiredViewAsType(source, R.id.tvSc, "field 'tvSc'", TextView.class);
    target.tvYy = Utils.findRequiredViewAsType(source, R.id.tvYy, "field 'tvYy'", TextView.class);
    target.tvWdck = Utils.findRequiredViewAsType(source, R.id.tvWdck, "field 'tvWdck'", TextView.class);
    target.tvWdbx = Utils.findRequiredViewAsType(source, R.id.tvWdbx, "field 'tvWdbx'", TextView.class);
    target.tvWdpj = Utils.findRequiredViewAsType(source, R.id.tvWdpj, "field 'tvWdpj'", TextView.class);
    target.tvHzjm = Utils.findRequiredViewAsType(source, R.id.tvHzjm, "field 'tvHzjm'", TextView.class);
    target.tvDljy = Utils.findRequiredViewAsType(source, R.id.tvDljy, "field 'tvDljy'", TextView.class);
    target.tvPtkf = Utils.findRequiredViewAsType(source, R.id.tvPtkf, "field 'tvPtkf'", TextView.class);
    target.isNew = Utils.findRequiredView(source, R.id.isNew, "field 'isNew'");
    target.tvYqhy = Utils.findRequiredViewAsType(source, R.id.tvYqhy, "field 'tvYqhy'", TextView.class);
    target.tvToBeDeliveredNum = Utils.findRequiredViewAsType(source, R.id.tvToBeDeliveredNum, "field 'tvToBeDeliveredNum'", TextView.class);
    target.tvToBeEvaluatedNum = Utils.findRequiredViewAsType(source, R.id.tvToBeEvaluatedNum, "field 'tvToBeEvaluatedNum'", TextView.class);
    target.tvToBePaidNum = Utils.findRequiredViewAsType(source, R.id.tvToBePaidNum, "field 'tvToBePaidNum'", TextView.class);
    target.tvToBeInstalledNum = Utils.findRequiredViewAsType(source, R.id.tvToBeInstalledNum, "field 'tvToBeInstalledNum'", TextView.class);
    target.tvRefundOrderNum = Utils.findRequiredViewAsType(source, R.id.tvRefundOrderNum, "field 'tvRefundOrderNum'", TextView.class);
    target.tvToBeReceivedNum = Utils.findRequiredViewAsType(source, R.id.tvToBeReceivedNum, "field 'tvToBeReceivedNum'", TextView.class);
    target.tvToBeReserved = Utils.findRequiredViewAsType(source, R.id.tvToBeReserved, "field 'tvToBeReserved'", TextView.class);
    target.tvShoppingCarNum = Utils.findRequiredViewAsType(source, R.id.tvShoppingCarNum, "field 'tvShoppingCarNum'", TextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tvCouponNum, "field 'tvCouponNum'", TextView.class);
    target.tvApplyNum = Utils.findRequiredViewAsType(source, R.id.tvApplyNum, "field 'tvApplyNum'", TextView.class);
    target.tvDspShNum = Utils.findRequiredViewAsType(source, R.id.tvDspShNum, "field 'tvDspShNum'", TextView.class);
    target.tvDspOrderNum = Utils.findRequiredViewAsType(source, R.id.tvDspOrderNum, "field 'tvDspOrderNum'", TextView.class);
    target.tvDgsNum = Utils.findRequiredViewAsType(source, R.id.tvDgsNum, "field 'tvDgsNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMineFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ivMessage = null;
    target.ivSet = null;
    target.llUserInfo = null;
    target.rvTj = null;
    target.ivHeadImg = null;
    target.tvNickName = null;
    target.tvBalanceCommission = null;
    target.tvPhone = null;
    target.tvWithdrawalStandard = null;
    target.tvEdit = null;
    target.tvWdzd = null;
    target.tvTx = null;
    target.tvCz = null;
    target.tvWddz = null;
    target.tvAllOrder = null;
    target.tvDfk = null;
    target.tvDfh = null;
    target.tvDsh = null;
    target.tvDaz = null;
    target.tvDpj = null;
    target.tvDyy = null;
    target.tvWdqb = null;
    target.tvSh = null;
    target.tvDspOrder = null;
    target.tvDspShOrder = null;
    target.tvDgsOrder = null;
    target.tvCar = null;
    target.tvYhj = null;
    target.tvSc = null;
    target.tvYy = null;
    target.tvWdck = null;
    target.tvWdbx = null;
    target.tvWdpj = null;
    target.tvHzjm = null;
    target.tvDljy = null;
    target.tvPtkf = null;
    target.isNew = null;
    target.tvYqhy = null;
    target.tvToBeDeliveredNum = null;
    target.tvToBeEvaluatedNum = null;
    target.tvToBePaidNum = null;
    target.tvToBeInstalledNum = null;
    target.tvRefundOrderNum = null;
    target.tvToBeReceivedNum = null;
    target.tvToBeReserved = null;
    target.tvShoppingCarNum = null;
    target.tvCouponNum = null;
    target.tvApplyNum = null;
    target.tvDspShNum = null;
    target.tvDspOrderNum = null;
    target.tvDgsNum = null;
  }
}
