/*
 * Card for one store, shown as a page in DljyFra's pager; rootLayout supplies its layout. initView
 * reads the DataListBean stored under "bean" and shows the logo, store name, formatted distance
 * and joined address. It wires two taps: the whole item opens ShopDetailAct with the store id, and
 * the contact text, for logged-in users only, fetches the store's chat details through startIM and
 * opens a conversation.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.rong.RongUtil;
import com.dorrivik.cyzj.ui.activity.ShopDetailAct;
import com.dorrivik.cyzj.ui.fragment.CachableFrg;
import com.dorrivik.cyzj.utils.AppUtils;
import com.dorrivik.cyzj.utils.DistanceUtil;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 说明: 门店信息卡片
 */
public class HelpFra extends CachableFrg {

    @BindView(R.id.ivLogo)
    RoundedImageView ivLogo;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvLxsj)
    TextView tvLxsj;
    Unbinder unbinder;
    @BindView(R.id.llItem)
    LinearLayout llItem;


    @Override
    protected int rootLayout() {
        return R.layout.item_help_map;
    }

    @Override
    protected void initView() {

        // Every line below reads this bean without a null check, so the "bean" argument must be
        // set; it is final so the listeners can capture it.
        final DataListBean dataListBean = (DataListBean) getArguments().getSerializable("bean");

        PicassoUtil.setImag(getContext(), dataListBean.logo, ivLogo);
        tvStoreName.setText(dataListBean.storeName);
        tvDistance.setText("距您" + DistanceUtil.formatDistance(dataListBean.distance));
        // Province, city, area and street are joined with no separators; a null part appears as
        // the text "null".
        tvAddress.setText(dataListBean.province + dataListBean.city + dataListBean.area + dataListBean.address);

        tvLxsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored unless AppUtils.isLogin reports a logged-in user.
                if (AppUtils.isLogin(getContext())) {
                    startIM(dataListBean.id);
                }
            }
        });

        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("storeId", dataListBean.id);
                // The detail screen receives only the store id under "storeId".
                ActivitySwitcher.start(getActivity(), ShopDetailAct.class, bundle);
            }
        });
    }


    /**
     * Requests the store's chat data by storeId, opens a conversation with the returned
     * shopownerId titled with the store name, and refreshes the cached user info so the chat shows
     * that name and logo; onError does nothing.
     */
    private void startIM(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("storeId", id);
        OkHttpHelper.getInstance().get(getContext(), Url.selectRongOfStoreId, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean data) {
                RongUtil.startConversation(getContext(), data.data.shopownerId, data.data.storeName);
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(data.data.shopownerId, data.data.storeName, Uri.parse(data.data.logo)));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

}
