package com.dorrivik.cyzj.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ResultStringBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.RongUnReadEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.rong.MyconversationListFragment;
import com.dorrivik.cyzj.ui.fragment.CachableFrg;
import com.dorrivik.cyzj.ui.fragment.message.SystemMessageFra;
import com.dorrivik.cyzj.utils.AppUtils;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.utils.StringUtil;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-消息: 上方系统消息入口(未读条数), 下方融云会话列表
 */
public class HomeMessageFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.llSystem)
    LinearLayout llSystem;
    @BindView(R.id.tvNum)
    TextView tvNum;

    @Override
    protected int rootLayout() {
        return R.layout.fra_home_message;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        llSystem.setOnClickListener(this);

        // 聊天会话列表
        getChildFragmentManager().beginTransaction().replace(R.id.flConversation, new MyconversationListFragment()).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        getNotRead();
    }

    /**
     * 系统消息未读条数
     */
    private void getNotRead() {
        if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
            tvNum.setVisibility(View.GONE);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        mOkHttpHelper.get(getContext(), Url.getNotRead, params, new BaseCallback<ResultStringBean>() {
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
            public void onSuccess(Response response, ResultStringBean bean) {
                if (!StringUtil.isEmpty(bean.data) && !bean.data.equals("0")) {
                    tvNum.setVisibility(View.VISIBLE);
                    tvNum.setText(bean.data);
                } else {
                    tvNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //融云未读数变化时一起刷新系统消息条数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RongUnReadEvent event) {
        getNotRead();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSystem:
                if (AppUtils.isLogin(getContext())) {
                    ActivitySwitcher.startFragment(getActivity(), SystemMessageFra.class);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
