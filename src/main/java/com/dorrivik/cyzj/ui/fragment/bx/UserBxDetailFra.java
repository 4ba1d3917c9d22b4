package com.dorrivik.cyzj.ui.fragment.bx;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.adapter.GvImageAdapter;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.rong.RongUtil;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.user.ScanPayFra;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.view.MyGridView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Displays one insurance record in detail and offers payment, chat and image previews. The list
 * item passed as the "bean" argument supplies the record id. Every onResume refetches the full
 * record into bean, fills the labels, images and two image grids, then picks a status icon and
 * which action areas to show. Click handlers read from both objects: bean for the store id and
 * payment code, and item for the amount, id and offer images.
 */
public class UserBxDetailFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ivPicture)
    RoundedImageView ivPicture;
    @BindView(R.id.tvInsuranceName)
    TextView tvInsuranceName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.llBd)
    LinearLayout llBd;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvCarNum)
    TextView tvCarNum;
    @BindView(R.id.tvPolicyHolder)
    TextView tvPolicyHolder;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvNatureName)
    TextView tvNatureName;
    @BindView(R.id.tvCommercialName)
    TextView tvCommercialName;
    @BindView(R.id.tvLiabilityAmount)
    TextView tvLiabilityAmount;
    @BindView(R.id.ivFrontCard)
    ImageView ivFrontCard;
    @BindView(R.id.ivReverseCard)
    ImageView ivReverseCard;
    @BindView(R.id.tvLxkf)
    TextView tvLxkf;
    @BindView(R.id.tvCkqd)
    TextView tvCkqd;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.gvDrivingLicense)
    MyGridView gvDrivingLicense;
    @BindView(R.id.gvPolicyUrl)
    MyGridView gvPolicyUrl;

    Unbinder unbinder;
    private String id;
    /**
     * Full record from the last successful detail request; null until the first response arrives,
     * and replaced on each fetch.
     */
    DataObjectBean bean;

    /**
     * The list entry passed in by the caller; its id keys the detail request, and its offer fields
     * feed the pay and preview actions.
     */
    DataListBean item;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_bx_detail_user, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        item = (DataListBean) getArguments().getSerializable("bean");
        tvLxkf.setOnClickListener(this);
        tvCkqd.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        // Tapping a policy image opens a full-screen preview of the whole list, starting at the
        // tapped position. The list is split again from bean.policyUrl, so indexes line up with
        // the adapter built from the same string.
        gvPolicyUrl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (bean.policyUrl != null) {
                    // split takes a regex, so the pipe is escaped; "a|b|c" yields three urls.
                    String[] split = bean.policyUrl.split("\\|");
                    ImagePreview.getInstance().setContext(act)
                            .setIndex(position)
                            .setImageList(Arrays.asList(split))
                            .start();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here, not once in onCreateView, reloads the record every time the fragment
        // resumes, including when the user comes back from a screen it opened.
        selectInsuranceDetail();
    }

    private void selectInsuranceDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", item.id);
        mOkHttpHelper.get(mContext, Url.selectInsuranceDetail, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A response without data leaves bean and all views as they were.
                if (resultBean.data != null) {
                    bean = resultBean.data;
                    tvCarNum.setText("车牌号：" + bean.carNum);
                    tvCommercialName.setText("购买险种：" + bean.buyName);
                    tvInsuranceName.setText(bean.insuranceName);
                    tvLiabilityAmount.setText("车上人员座位险金额：¥" + bean.liabilityAmount);
                    tvMobile.setText("联系电话：" + bean.mobile);
                    tvPolicyHolder.setText("投保人：" + bean.policyHolder);
                    // Unlike the other fields, price gets a suffix rather than a label prefix.
                    tvPrice.setText(bean.price + "个月");
                    tvUserName.setText("车主姓名：" + bean.userName);
                    tvNatureName.setText("使用性质：" + bean.natureName);
                    PicassoUtil.setImag(mContext, bean.picture, ivPicture);

                    // Each pipe-separated url becomes one grid cell; both grids use the same
                    // adapter arguments.
                    String[] drivingLicense = bean.drivingLicense.split("\\|");
                    gvDrivingLicense.setAdapter(new GvImageAdapter(mContext, Arrays.asList(drivingLicense), 48, 3));
                    // Policy images may be absent; the grid then keeps whatever adapter it had,
                    // which is none on first load.
                    if (bean.policyUrl != null) {
                        String[] policyUrl = bean.policyUrl.split("\\|");
                        gvPolicyUrl.setAdapter(new GvImageAdapter(mContext, Arrays.asList(policyUrl), 48, 3));
                    }

                    PicassoUtil.setImag(mContext, bean.frontCard, ivFrontCard);
                    PicassoUtil.setImag(mContext, bean.reverseCard, ivReverseCard);

                    // Hidden first so a status change between resumes doesn't leave the bottom bar
                    // showing; only status "2" turns it back on.
                    llBottom.setVisibility(View.GONE);
                    // Status is a string code, and a code with no case leaves the previous icon in
                    // place. Status "4" shows llBd and hides the pay button, and no branch hides
                    // llBd or shows tvPay again.
                    switch (bean.status) {
                        case "1":
                            ivStatus.setImageResource(R.mipmap.ic_dsh_bx);
                            break;
                        case "2":
                            ivStatus.setImageResource(R.mipmap.ic_ybj);
                            llBottom.setVisibility(View.VISIBLE);
                            break;
                        case "3":
                            ivStatus.setImageResource(R.mipmap.ic_yzf_bx);

                            break;
                        case "5":
                            ivStatus.setImageResource(R.mipmap.ic_yjj_bx);
                            break;
                        case "4":
                            ivStatus.setImageResource(R.mipmap.ic_ycbd);
                            llBd.setVisibility(View.VISIBLE);
                            tvPay.setVisibility(View.GONE);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //    聊天
    private void startIM(String storeId) {
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        // Asks the server for the store's chat contact; the conversation opens only on success,
        // and errors are ignored.
        OkHttpHelper.getInstance().get(mContext, Url.selectRongOfStoreId, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // shopownerId is used both as the conversation target and as the id whose cached
                // name and logo are refreshed.
                RongUtil.startConversation(mContext, resultBean.data.shopownerId, resultBean.data.storeName);
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(resultBean.data.shopownerId, resultBean.data.storeName, Uri.parse(resultBean.data.logo)));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPay:
                // The payment screen gets the store from the fetched detail but the amount and
                // record id from the list item; type 1 is passed through as is.
                Bundle bundle = new Bundle();
                bundle.putString("storeId", bean.storeId);
                bundle.putString("money", item.offerAmount);
                bundle.putString("id", item.id);
                bundle.putInt("type", 1);
                // The payment code is added only when StringUtil.isEmpty reports a value, so
                // ScanPayFra finds no key at all otherwise.
                if (!StringUtil.isEmpty(bean.erweima))
                    bundle.putString("erweima", bean.erweima);

                ActivitySwitcher.startFragment(act, ScanPayFra.class, bundle);

                break;
            case R.id.tvLxkf:
                // Chat waits for the detail to load, since the store id comes from bean.
                if (bean != null)
                    startIM(bean.storeId);
                break;
            case R.id.tvCkqd:
                // A value containing a pipe is treated as several images and previewed as a list
                // from the first. Otherwise the whole value is one image, so "a|b" gives two and
                // "a" gives one.
                if (item.offerDetailed != null && item.offerDetailed.contains("|")) {
                    ImagePreview.getInstance().setContext(act)
                            .setIndex(0)
                            .setImageList(Arrays.asList(item.offerDetailed.split("\\|")))
                            .start();
                } else {
                    ImagePreview.getInstance().setContext(act)
                            .setIndex(0)
                            .setImage(item.offerDetailed)
                            .start();

                }
        }
    }

    @Override
    public String getTitleName() {
        return "我的保险";
    }
}
