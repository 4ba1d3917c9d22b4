package com.dorrivik.cyzj.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.WebFra;
import com.dorrivik.cyzj.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class AboutUsFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvmobile)
    TextView tvmobile;
    @BindView(R.id.tvwechat)
    TextView tvwechat;
    @BindView(R.id.tvqq)
    TextView tvqq;
    @BindView(R.id.tvsinaWeibo)
    TextView tvsinaWeibo;
    @BindView(R.id.tvmailbox)
    TextView tvmailbox;
    @BindView(R.id.tvwebsite)
    TextView tvwebsite;
    @BindView(R.id.llBq)
    LinearLayout llBq;
    /**
     * Holds the binding returned in onCreateView so that onDestroyView can release the bound
     * views.
     */
    Unbinder unbinder;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_aboutus, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        llBq.setOnClickListener(this);

        about();
    }

    /**
     * Server id of the about-us record, set only by a successful response; null means nothing has
     * loaded yet, and onClick relies on that.
     */
    private String id;

    private void about() {

        Map<String, String> params = new HashMap<>();
        // The request sends an empty parameter map, and the SpotsCallBack is built with the
        // fragment's context.
        mOkHttpHelper.get(getContext(), Url.selectAboutUs, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                id = resultBean.data.id;
                // Each field is written only when the server value is non-empty, so a blank value
                // leaves the layout's own text in place.
                if (!StringUtil.isEmpty(resultBean.data.mobile)) {
                    tvmobile.setText(resultBean.data.mobile);
                }
                if (!StringUtil.isEmpty(resultBean.data.wechat)) {
                    tvwechat.setText(resultBean.data.wechat);
                }
                if (!StringUtil.isEmpty(resultBean.data.qq)) {
                    tvqq.setText(resultBean.data.qq);
                }
                if (!StringUtil.isEmpty(resultBean.data.sinaWeibo)) {
                    tvsinaWeibo.setText(resultBean.data.sinaWeibo);
                }
                if (!StringUtil.isEmpty(resultBean.data.mailbox)) {
                    tvmailbox.setText(resultBean.data.mailbox);
                }
                if (!StringUtil.isEmpty(resultBean.data.website)) {
                    tvwebsite.setText(resultBean.data.website);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound view field on this fragment.
        unbinder.unbind();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.llBq:
                // A tap before the response arrives is dropped rather than opening a page without
                // an id.
                if (id == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "软件版权");
                // The page address is the web base plus "1/" plus the record id; for example, id
                // "5" gives WebUrlStart + "1/5".
                bundle.putString("url", Url.WebUrlStart + "1/" + id);
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
        }
    }


    @Override
    public String getTitleName() {
        return "关于我们";
    }
}
