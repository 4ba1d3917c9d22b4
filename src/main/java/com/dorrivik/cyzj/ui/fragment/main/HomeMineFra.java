/*
 * Shows the account page of the main screen: a banner, a two-column grid of recommended goods, the
 * user's profile with order and coupon badge counts, and a grid of entries to other screens.
 * initView wires the listeners and starts three requests for the banner, the recommendations and
 * the service phone number. Each onResume with a non-empty userId refreshes the user record and
 * the unread-message dot. onClick reads two fields that fill in later, userBean and phone, and
 * skips its work while either is still null. The service-call entry may ask for the CALL_PHONE
 * permission, and the answer comes back through onRequestPermissionsResult and the permission
 * proxy to pmsLocationSuccess or pmsLocationError.
 */
package com.dorrivik.cyzj.ui.fragment.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.cyzj.AppConsts;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.bean.ResultStringBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.biz.EventCenter;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.activity.InviteFriendAct;
import com.dorrivik.cyzj.ui.activity.MainActivity;
import com.dorrivik.cyzj.ui.activity.ShopDetailAct;
import com.dorrivik.cyzj.ui.activity.ShoppingCarAct;
import com.dorrivik.cyzj.ui.activity.UserZdActivity;
import com.dorrivik.cyzj.ui.fragment.CachableFrg;
import com.dorrivik.cyzj.ui.fragment.WebFra;
import com.dorrivik.cyzj.ui.fragment.address.AddressListFra;
import com.dorrivik.cyzj.ui.fragment.goods.adapter.HomeGoodsAdapter;
import com.dorrivik.cyzj.ui.fragment.order.DspOrderFra;
import com.dorrivik.cyzj.ui.fragment.order.DspShOrderFra;
import com.dorrivik.cyzj.ui.fragment.order.OrderFra;
import com.dorrivik.cyzj.ui.fragment.order.ShOrderFra;
import com.dorrivik.cyzj.ui.fragment.system.SettingFra;
import com.dorrivik.cyzj.ui.fragment.user.DljyFra;
import com.dorrivik.cyzj.ui.fragment.user.HzjmFra;
import com.dorrivik.cyzj.ui.fragment.user.TxAlipayFra;
import com.dorrivik.cyzj.ui.fragment.user.UserBxFra;
import com.dorrivik.cyzj.ui.fragment.user.UserCarFra;
import com.dorrivik.cyzj.ui.fragment.user.UserChongZhiFra;
import com.dorrivik.cyzj.ui.fragment.user.UserCollectFra;
import com.dorrivik.cyzj.ui.fragment.user.UserInfoFra;
import com.dorrivik.cyzj.ui.fragment.user.UserOrderPjFra;
import com.dorrivik.cyzj.ui.fragment.user.UserYhqFra;
import com.dorrivik.cyzj.ui.fragment.user.UserYuYueFra;
import com.dorrivik.cyzj.utils.AppUtils;
import com.dorrivik.cyzj.utils.PhoneAndPwdUtil;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.TellUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.NormalHintDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 首页-我的
 */
public class HomeMineFra extends CachableFrg implements View.OnClickListener {
    /**
     * Views injected from fra_home_mine. The views named *Num, plus tvToBeReserved, are badges
     * that setUserInfo shows only for non-zero counts.
     */
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.ivSet)
    ImageView ivSet;
    @BindView(R.id.llUserInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.rvTj)
    RecyclerView rvTj;
    @BindView(R.id.ivHeadImg)
    CircleImageView ivHeadImg;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvBalanceCommission)
    TextView tvBalanceCommission;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvWithdrawalStandard)
    TextView tvWithdrawalStandard;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvWdzd)
    TextView tvWdzd;
    @BindView(R.id.tvTx)
    TextView tvTx;
    @BindView(R.id.tvCz)
    TextView tvCz;
    @BindView(R.id.tvWddz)
    TextView tvWddz;
    @BindView(R.id.tvAllOrder)
    TextView tvAllOrder;
    @BindView(R.id.tvDfk)
    TextView tvDfk;
    @BindView(R.id.tvDfh)
    TextView tvDfh;
    @BindView(R.id.tvDsh)
    TextView tvDsh;
    @BindView(R.id.tvDaz)
    TextView tvDaz;
    @BindView(R.id.tvDpj)
    TextView tvDpj;
    @BindView(R.id.tvDyy)
    TextView tvDyy;
    @BindView(R.id.tvWdqb)
    TextView tvWdqb;
    @BindView(R.id.tvSh)
    TextView tvSh;
    @BindView(R.id.tvDspOrder)
    TextView tvDspOrder;
    @BindView(R.id.tvDspShOrder)
    TextView tvDspShOrder;
    @BindView(R.id.tvDgsOrder)
    TextView tvDgsOrder;
    @BindView(R.id.tvCar)
    TextView tvCar;
    @BindView(R.id.tvYhj)
    TextView tvYhj;
    @BindView(R.id.tvSc)
    TextView tvSc;
    @BindView(R.id.tvYy)
    TextView tvYy;
    @BindView(R.id.tvWdck)
    TextView tvWdck;
    @BindView(R.id.tvWdbx)
    TextView tvWdbx;
    @BindView(R.id.tvWdpj)
    TextView tvWdpj;
    @BindView(R.id.tvHzjm)
    TextView tvHzjm;
    @BindView(R.id.tvDljy)
    TextView tvDljy;
    @BindView(R.id.tvPtkf)
    TextView tvPtkf;
    /**
     * Unread-message dot, shown or hidden by getNotRead.
     */
    @BindView(R.id.isNew)
    View isNew;
    @BindView(R.id.tvYqhy)
    TextView tvYqhy;
    @BindView(R.id.tvToBeDeliveredNum)
    TextView tvToBeDeliveredNum;
    @BindView(R.id.tvToBeEvaluatedNum)
    TextView tvToBeEvaluatedNum;
    @BindView(R.id.tvToBePaidNum)
    TextView tvToBePaidNum;
    @BindView(R.id.tvToBeInstalledNum)
    TextView tvToBeInstalledNum;
    @BindView(R.id.tvRefundOrderNum)
    TextView tvRefundOrderNum;
    @BindView(R.id.tvToBeReceivedNum)
    TextView tvToBeReceivedNum;
    @BindView(R.id.tvToBeReserved)
    TextView tvToBeReserved;
    @BindView(R.id.tvShoppingCarNum)
    TextView tvShoppingCarNum;
    @BindView(R.id.tvCouponNum)
    TextView tvCouponNum;
    @BindView(R.id.tvApplyNum)
    TextView tvApplyNum;
    @BindView(R.id.tvDspShNum)
    TextView tvDspShNum;
    @BindView(R.id.tvDspOrderNum)
    TextView tvDspOrderNum;
    @BindView(R.id.tvDgsNum)
    TextView tvDgsNum;

    Unbinder unbinder;
    /**
     * Carousel items handed to the banner. Their DataListBean models are cast back by
     * bannerAdapter and by the click delegate in initView.
     */
    List<DataListBean> bannerList = new ArrayList<>();

    /**
     * Loads each item's images value into the item view. The view is cast to ImageView, so the
     * banner's item views must be ImageViews.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            DataListBean bean = (DataListBean) model;
            PicassoUtil.setImag(getContext(), bean.images, (ImageView) itemView);
        }
    };

    /**
     * Latest user record from getUserInfo. It stays null until the first successful response, and
     * until then onClick skips the tvHzjm and tvTx entries.
     */
    private DataObjectBean userBean;
    /**
     * Service number from about(). It stays null until a response carries a non-empty mobile, and
     * the tvPtkf click returns early while it is null.
     */
    private String phone;


    @Override
    protected int rootLayout() {
        return R.layout.fra_home_mine;
    }

    @Override
    protected void initView() {
        // The banner passes back the model it was given, so the cast relies on bannerList holding
        // only DataListBean. The switch works on jumpType strings. For example, "3" with dataId
        // "7" opens ShopDetailAct with storeId "7". "1" and any value not listed do nothing.
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // 处理banner页面点击
                // 跳转类型：1：无；2：内部链接；3：店铺；4：商品
                DataListBean bean = (DataListBean) model;
                Bundle bundle = new Bundle();
                switch (bean.jumpType) {
                    case "2":
                        // A web page is addressed by the banner's own id under the "4/" path,
                        // while the shop and goods cases use dataId instead.
                        bundle.putString("url", Url.WebUrlStart + "4/" + bean.id);
                        ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                        break;
                    case "3":
                        bundle.putString("storeId", bean.dataId);
                        ActivitySwitcher.start(getActivity(), ShopDetailAct.class, bundle);
                        break;
                    case "4":
                        bundle.putString("id", bean.dataId);
                        bundle.putString("type", bean.productType);
                        ActivitySwitcher.start(getActivity(), GoodsDetailAct.class, bundle);
                        break;
                    case "1":
                        break;
                }
            }
        });

        // Every entry routes to onClick, which tells them apart by view id.
        ivMessage.setOnClickListener(this);
        ivSet.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvWdzd.setOnClickListener(this);
        tvTx.setOnClickListener(this);
        tvCz.setOnClickListener(this);
        tvWddz.setOnClickListener(this);
        tvAllOrder.setOnClickListener(this);
        tvDfk.setOnClickListener(this);
        tvDsh.setOnClickListener(this);
        tvDaz.setOnClickListener(this);
        tvDpj.setOnClickListener(this);
        tvSh.setOnClickListener(this);
        tvCar.setOnClickListener(this);
        tvYhj.setOnClickListener(this);
        tvSc.setOnClickListener(this);
        tvYy.setOnClickListener(this);
        tvWdck.setOnClickListener(this);
        tvWdbx.setOnClickListener(this);
        tvWdpj.setOnClickListener(this);
        tvHzjm.setOnClickListener(this);
        tvDljy.setOnClickListener(this);
        tvYqhy.setOnClickListener(this);
        llUserInfo.setOnClickListener(this);
        tvPtkf.setOnClickListener(this);
        tvDfh.setOnClickListener(this);
        tvDyy.setOnClickListener(this);
        tvDaz.setOnClickListener(this);
        tvDspOrder.setOnClickListener(this);
        tvDspShOrder.setOnClickListener(this);
        tvDgsOrder.setOnClickListener(this);

        // The list must exist before the adapter, because the adapter is given this same list.
        // getRecommendList refills it in place and then notifies the adapter.
        jPList = new ArrayList<>();
        goodsAdapter = new HomeGoodsAdapter(getContext(), jPList);
        rvTj.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvTj.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new HomeGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // Reads from jPList by position, so the clicked index matches the item the adapter
                // drew from that same list.
                bundle.putString("id", jPList.get(position).id);
                bundle.putString("type", jPList.get(position).type);
                ActivitySwitcher.start(getActivity(), GoodsDetailAct.class, bundle);
            }
        });
        // The three requests run independently, and each callback updates only its own part of the
        // page, so the order in which they finish does not matter.
        selectCarousel();
        getRecommendList();
        about();
    }

    /**
     * 为你推荐
     */
    HomeGoodsAdapter goodsAdapter;
    /**
     * Backing list for goodsAdapter, cleared and refilled by each successful recommendation
     * response.
     */
    List<DataListBean> jPList;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so badge counts and the unread dot refresh after returning from
        // the screens this page opens. It is skipped while the inherited userId is empty.
        if (!StringUtil.isEmpty(userId)) {
            getUserInfo();
            getNotRead();
        }
    }

    /**
     * 获取是否有未读消息
     */
    private void getNotRead() {
        HashMap<String, String> map = new HashMap<>();
        mOkHttpHelper.get(getContext(), Url.getNotRead, map, new BaseCallback<ResultStringBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultStringBean tData) {
                // Any non-empty value other than "0" shows the dot. For example, "3" shows it,
                // while "0" or an empty value hides it. Failures leave the dot as it was.
                if (!StringUtil.isEmpty(tData.data) && !tData.data.equals("0")) {
                    isNew.setVisibility(View.VISIBLE);
                } else {
                    isNew.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 获取轮播图
     */
    private void selectCarousel() {
        Map<String, String> map = new HashMap<>();
        // The type value selects which carousel the server returns for this page.
        map.put("type", "my_Carouse");
        mOkHttpHelper.get(getContext(), Url.selectCarousel, map, new SpotsCallBack<ResultDataListBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultDataListBean bean) {
                // A null list leaves the banner untouched. Items are appended to bannerList, then
                // set with no tips before the adapter is attached.
                if (bean.data != null) {
                    bannerList.addAll(bean.data);
                    banner.setData(bannerList, null);
                    banner.setAdapter(bannerAdapter);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getRecommendList() {
        Map map = new HashMap();
        // City is sent as a string, and size asks for 20 items per page.
        map.put("city", city + "");
        map.put("size", "20");
        mOkHttpHelper.get(getContext(), Url.selectRecommendForYou, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean tData) {
                // The previous items are replaced only when the page's list is non-null. Otherwise
                // the grid keeps what it showed before.
                if (tData.data.recommendListPage.data != null) {
                    jPList.clear();
                    jPList.addAll(tData.data.recommendListPage.data);
                    goodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void about() {
        HashMap<String, String> map = new HashMap<>();
        mOkHttpHelper.get(getContext(), Url.selectAboutUs, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // phone changes only on a non-empty mobile, so an empty answer keeps any earlier
                // number.
                if (!StringUtil.isEmpty(bean.data.mobile)) {
                    phone = bean.data.mobile;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    private void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        mOkHttpHelper.get(getContext(), Url.getUser, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean tData) {
                // A response without data keeps the previous userBean and leaves the views
                // unchanged.
                if (tData.data != null) {
                    userBean = tData.data;
                    setUserInfo();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 设置用户信息
     */
    private void setUserInfo() {
        // Also stores the phone in the static AppConsts.phone field.
        AppConsts.phone = userBean.phone;
        PicassoUtil.setImag(getContext(), userBean.headImg, ivHeadImg);
        tvNickName.setText(userBean.nickName);
        tvBalanceCommission.setText(userBean.balanceCommission);
        // The phone number is shown through hintMiddle rather than as given.
        tvPhone.setText(PhoneAndPwdUtil.hintMiddle(userBean.phone));
        // The fee rate is shown as a percentage. For example, withdrawalStandard "0.6" gives
        // "提现手续费：0.6%".
        tvWithdrawalStandard.setText("提现手续费：" + userBean.withdrawalStandard + "%");
        // The label tracks the same submitStore value that onClick switches on for this entry: "2"
        // gets the customer-centre label, and every other value gets the franchise label.
        if (userBean.submitStore.equals("2")) {
            tvHzjm.setText("客服中心");
        } else {
            tvHzjm.setText("合作加盟");
        }


        // Each badge follows the same rule: it shows its text only when the count is non-empty and
        // not "0". For example, toBeDeliveredNum "2" shows "2", while "0" or empty hides the
        // badge. The blocks below repeat this for the other counts.
        if (!StringUtil.isEmpty(userBean.toBeDeliveredNum) && !userBean.toBeDeliveredNum.equals("0")) {
            tvToBeDeliveredNum.setVisibility(View.VISIBLE);
            tvToBeDeliveredNum.setText(userBean.toBeDeliveredNum);
        } else {
            tvToBeDeliveredNum.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(userBean.toBeEvaluatedNum) && !userBean.toBeEvaluatedNum.equals("0")) {
            tvToBeEvaluatedNum.setVisibility(View.VISIBLE);
            tvToBeEvaluatedNum.setText(userBean.toBeEvaluatedNum);
        } else {
            tvToBeEvaluatedNum.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(userBean.toBeInstalledNum) && !userBean.toBeInstalledNum.equals("0")) {
            tvToBeInstalledNum.setVisibility(View.VISIBLE);
            tvToBeInstalledNum.setText(userBean.toBeInstalledNum);
        } else {
            tvToBeInstalledNum.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(userBean.toBePaidNum) && !userBean.toBePaidNum.equals("0")) {
            tvToBePaidNum.setVisibility(View.VISIBLE);
            tvToBePaidNum.setText(userBean.toBePaidNum);
        } else {
            tvToBePaidNum.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(userBean.refundOrderNum) && !userBean.refundOrderNum.equals("0")) {
            tvRefundOrderNum.setVisibility(View.VISIBLE);
            tvRefundOrderNum.setText(userBean.refundOrderNum);
        } else {
            tvRefundOrderNum.setVisibility(View.GONE);
        }

        // The field read here is toBeReceived, without the Num suffix, yet it fills
        // tvToBeReceivedNum.
        if (!StringUtil.isEmpty(userBean.toBeReceived) && !userBean.toBeReceived.equals("0")) {
            tvToBeReceivedNum.setVisibility(View.VISIBLE);
            tvToBeReceivedNum.setText(userBean.toBeReceived);
        } else {
            tvToBeReceivedNum.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(userBean.toBeReserved) && !userBean.toBeReserved.equals("0")) {
            tvToBeReserved.setVisibility(View.VISIBLE);
            tvToBeReserved.setText(userBean.toBeReserved);
        } else {
            tvToBeReserved.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(userBean.shoppingCarNum) && !userBean.shoppingCarNum.equals("0")) {
            tvShoppingCarNum.setVisibility(View.VISIBLE);
            tvShoppingCarNum.setText(userBean.shoppingCarNum);
        } else {
            tvShoppingCarNum.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(userBean.couponNum) && !userBean.couponNum.equals("0")) {
            tvCouponNum.setVisibility(View.VISIBLE);
            tvCouponNum.setText(userBean.couponNum);
        } else {
            tvCouponNum.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(userBean.applyNum) && !userBean.applyNum.equals("0")) {
            tvApplyNum.setVisibility(View.VISIBLE);
            tvApplyNum.setText(userBean.applyNum);
        } else {
            tvApplyNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every entry, including the customer-service call, does nothing unless AppUtils.isLogin
        // is true. A fresh Bundle is made per click, and only the cases that pass arguments fill
        // it.
        if (!AppUtils.isLogin(getContext()))
            return;
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Switches MainActivity's tab host to index 3. The cast requires this fragment to be
            // hosted by MainActivity.
            case R.id.ivMessage:
                ((MainActivity) getActivity()).mTabHost.setCurrentTab(3);
                break;
            case R.id.ivSet:
                ActivitySwitcher.startFragment(getActivity(), SettingFra.class);
                break;
            case R.id.tvWdzd:
                ActivitySwitcher.start(getActivity(), UserZdActivity.class);
                break;
            case R.id.llUserInfo:
            case R.id.tvEdit:
                ActivitySwitcher.startFragment(getActivity(), UserInfoFra.class);
                break;
            case R.id.tvHzjm:
                if (userBean == null) break;
                // "1" means an application is pending, so only a toast is shown. "2" switches to
                // tab 3, like the message icon. Any other value opens the franchise form.
                switch (userBean.submitStore) {
                    case "1":
                        ToastUtil.show("您已提交审核，请耐心等待。");
                        break;
                    case "2":
                        ((MainActivity) getActivity()).mTabHost.setCurrentTab(3);
                        break;
                    default:
                        ActivitySwitcher.startFragment(getActivity(), HzjmFra.class);
                        break;
                }
                break;
            case R.id.tvTx:
                if (userBean == null) break;
                // Passes the balance and fee rate as the same strings shown on this page.
                bundle.putString("balance", userBean.balanceCommission);
                bundle.putString("withdrawalStandard", userBean.withdrawalStandard);
                ActivitySwitcher.startFragment(getActivity(), TxAlipayFra.class, bundle);
                break;
            case R.id.tvCz:
                ActivitySwitcher.startFragment(getActivity(), UserChongZhiFra.class);
                break;
            case R.id.tvWddz:
                ActivitySwitcher.startFragment(getActivity(), AddressListFra.class);
                break;
            case R.id.tvAllOrder:
                ActivitySwitcher.startFragment(getActivity(), OrderFra.class);
                break;
            case R.id.tvDspOrder://代送货订单
                // DspOrderFra serves two entries: tvDspOrder passes type "1" and tvDgsOrder passes
                // type "2".
                bundle.putString("type", "1");
                ActivitySwitcher.startFragment(getActivity(), DspOrderFra.class, bundle);
                break;
            case R.id.tvDgsOrder:
                bundle.putString("type", "2");
                ActivitySwitcher.startFragment(getActivity(), DspOrderFra.class, bundle);
                break;
            case R.id.tvDspShOrder://代送货安装订单
                ActivitySwitcher.startFragment(getActivity(), DspShOrderFra.class);
                break;
            case R.id.tvDfk:
                // The int position picks the starting tab in OrderFra. tvDfk uses 1, tvDfh 2,
                // tvDsh 3, tvDyy 4, tvDaz 5 and tvDpj 6. tvAllOrder passes no position.
                bundle.putInt("position", 1);
                ActivitySwitcher.startFragment(getActivity(), OrderFra.class, bundle);
                break;
            case R.id.tvDfh:
                bundle.putInt("position", 2);
                ActivitySwitcher.startFragment(getActivity(), OrderFra.class, bundle);
                break;
            case R.id.tvDsh:
                bundle.putInt("position", 3);
                ActivitySwitcher.startFragment(getActivity(), OrderFra.class, bundle);
                break;
            case R.id.tvDyy:
                bundle.putInt("position", 4);
                ActivitySwitcher.startFragment(getActivity(), OrderFra.class, bundle);
                break;
            case R.id.tvDaz:
                bundle.putInt("position", 5);
                ActivitySwitcher.startFragment(getActivity(), OrderFra.class, bundle);
                break;
            case R.id.tvDpj:
                bundle.putInt("position", 6);
                ActivitySwitcher.startFragment(getActivity(), OrderFra.class, bundle);
                break;
            case R.id.tvSh://售后退款
                ActivitySwitcher.startFragment(getActivity(), ShOrderFra.class);
                break;
            case R.id.tvCar:
                ActivitySwitcher.start(getActivity(), ShoppingCarAct.class);
                break;
            case R.id.tvYhj:
                ActivitySwitcher.startFragment(getActivity(), UserYhqFra.class);
                break;
            case R.id.tvSc:
                ActivitySwitcher.startFragment(getActivity(), UserCollectFra.class);
                break;
            case R.id.tvYy:
                ActivitySwitcher.startFragment(getActivity(), UserYuYueFra.class);
                break;
            case R.id.tvWdck://我的仓库
                // The type is put as an int here, unlike the string types used for DspOrderFra.
                bundle.putInt("type", 1);
                ActivitySwitcher.startFragment(getActivity(), UserCarFra.class, bundle);
                break;
            case R.id.tvWdbx:
                ActivitySwitcher.startFragment(getActivity(), UserBxFra.class);
                break;
            case R.id.tvWdpj:
                ActivitySwitcher.startFragment(getActivity(), UserOrderPjFra.class);
                break;
            case R.id.tvDljy:
                ActivitySwitcher.startFragment(getActivity(), DljyFra.class);
                break;
            case R.id.tvYqhy://邀请好友
                ActivitySwitcher.start(getActivity(), InviteFriendAct.class);
                break;
            case R.id.tvPtkf://平台客服
                // Without a service number there is nothing to dial, so the click is ignored until
                // about() has filled phone.
                if (phone == null) {
                    return;
                }
                // Runtime permission checks apply only from API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // The right button asks for CALL_PHONE with code 1003, the same code the
                        // grant and denial handlers below are annotated with. The left button only
                        // closes the dialog.
                        new NormalHintDialog(getContext(), "提示", "该操作需要电话权限", "取消", "去申请").setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                MPermissions.requestPermissions(HomeMineFra.this, 1003, Manifest.permission.CALL_PHONE);
                            }

                            @Override
                            public void OnLeftClick() {
                            }
                        }).show();
                        // Returns so that no call is placed before the permission answer arrives,
                        // which then reaches pmsLocationSuccess or pmsLocationError.
                        return;
                    }
                }
                // Permission already granted, or not needed below Android 6, so the call is placed immediately.
                pmsLocationSuccess();
                break;
        }
    }

    /**
     * Reached either directly from onClick or on a grant for code 1003. Either way it dials the
     * phone value loaded by about().
     */
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        TellUtil.tell(getContext(), phone);
    }

    /**
     * Called on a denial for code 1003.
     */
    @PermissionDenied(1003)
    public void pmsLocationError() {
        ToastUtil.show("请设置电话权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to MPermissions, which dispatches to the proxy's grant or denied for
        // this fragment. Without this step the annotated methods above would never run.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this fragment from the edit-info and EVT_RZSUCCESS event types.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_EDITINFO);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_RZSUCCESS);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        // Only EVT_EDITINFO is acted on. It reloads userId from the "uid" preference and refetches
        // the user record, so profile edits show without waiting for onResume.
        switch (event.type) {
            case EVT_EDITINFO://编辑个人信息跳转
                userId = SharePrefUtil.getString(getContext(), "uid", "");
                getUserInfo();
                break;
        }
    }
}
