/*
 * Shows a confirmation screen after a submission and offers two ways out. The store id comes from
 * the fragment arguments. One button opens UserBxFra. The other asks the server for the store's
 * chat contact and opens a Rong IM conversation with it. Both buttons finish the host activity
 * right after starting their action.
 */
package com.dorrivik.cyzj.ui.fragment.bx;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.rong.RongUtil;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.user.UserBxFra;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class SubmitBxSuccessFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvLxsj)
    TextView tvLxsj;
    Unbinder unbinder;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    /**
     * Read from the "storeId" argument in initView; getArguments() is dereferenced directly, so
     * the caller must supply arguments.
     */
    private String storeId;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_bx_submit_success, container, false);
        // Binding has to happen before initView, which sets listeners on the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        storeId = getArguments().getString("storeId");
        tvLxsj.setOnClickListener(this);
        // Both registrations route to the same onClick; the method reference does the same as
        // passing this.
        tvOrder.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOrder:
                ActivitySwitcher.startFragment(act, UserBxFra.class);
                act.finishSelf();
                break;
            case R.id.tvLxsj:
                startIM(storeId);
                act.finishSelf();
                break;
        }
    }


    private void startIM(String storeId) {
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        // The request is asynchronous: the conversation opens only if the success callback runs,
        // and failures are ignored.
        OkHttpHelper.getInstance().get(mContext, Url.selectRongOfStoreId, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                RongUtil.startConversation(mContext, resultBean.data.shopownerId, resultBean.data.storeName);
                // Refreshing the cache gives the shop owner id the store name and logo in the
                // chat, in place of any earlier cached entry.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(resultBean.data.shopownerId, resultBean.data.storeName, Uri.parse(resultBean.data.logo)));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public String getTitleName() {
        return "";
    }

}
