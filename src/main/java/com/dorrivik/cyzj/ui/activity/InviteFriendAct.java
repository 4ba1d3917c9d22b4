/*
 * Runs the invite-friends screen. After setting the layout, binding views and styling the status
 * bar, it attaches an empty friend list to the RecyclerView and then starts three independent GET
 * requests. These fill in the friend list and count, the invitation code with its QR image, and
 * the reward text. Responses may arrive in any order, and each callback updates only its own
 * views. A failed request leaves those views as the layout set them. The share button writes a
 * message and link into static AppConsts fields before opening ShareDialogFra.
 */
package com.dorrivik.cyzj.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.dorrivik.cyzj.AppConsts;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.dialog.ShareDialogFra;
import com.dorrivik.cyzj.ui.fragment.user.adapter.InviteFriendAdapter;
import com.dorrivik.cyzj.utils.QRCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 邀请好友
 */
public class InviteFriendAct extends BaseFragAct implements View.OnClickListener {
    @BindView(R.id.ivEwm)
    ImageView ivEwm;
    @BindView(R.id.tvEwm)
    TextView tvEwm;
    @BindView(R.id.tvFriendNum)
    TextView tvFriendNum;
    @BindView(R.id.rvFriend)
    RecyclerView rvFriend;
    /**
     * Set to this in onCreate. It is the context for the adapter, the layout manager and every
     * request.
     */
    Context mContext;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvInviteInfo)
    TextView tvInviteInfo;
    @BindView(R.id.ivShare)
    ImageView ivShare;

    /**
     * The same list instance is handed to the adapter, so adding to it and then calling
     * notifyDataSetChanged refreshes the RecyclerView. Assigning a new list here would cut that
     * link.
     */
    List<DataListBean> listBeans;
    InviteFriendAdapter adapter;
    private DataListBean shopBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding searches the window
        // for the layout's views.
        setContentView(R.layout.act_invite_friend);
        ButterKnife.bind(this);
        mContext = this;
        // The status bar options below only configure the builder; they take effect when init()
        // runs.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(false, 0.2f);
        mImmersionBar.init();
        initView();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        // The adapter is attached before any request starts, so a response can arrive and fill the
        // list at any point afterward.
        listBeans = new ArrayList<>();
        adapter = new InviteFriendAdapter(mContext, listBeans);
        rvFriend.setLayoutManager(new LinearLayoutManager(mContext));
        rvFriend.setAdapter(adapter);
        selectInvitation();
        getUserInfo();
        selectDictByType();
    }
    private void selectInvitation() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpHelper.getInstance().get(mContext, Url.selectInvitation, map, new SpotsCallBack<ResultDataListBean>(this) {
            @Override
            public void onSuccess(Response response, ResultDataListBean resultDataListBean) {
                // A null data array leaves the list and count untouched. Each success appends
                // rather than replaces, so running this request twice would show every friend
                // twice. For example, 3 returned friends make the header read "我的好友(3)" ("my
                // friends (3)").
                if (resultDataListBean.data != null) {
                    listBeans.addAll(resultDataListBean.data);
                    tvFriendNum.setText("我的好友(" + listBeans.size() + ")");
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }
    private void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        // BaseCallback requires all of these hooks. Only onSuccess does anything here; the rest
        // are left empty.
        OkHttpHelper.getInstance().get(mContext, Url.getUser, map, new BaseCallback<ResultBean>() {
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
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.data != null) {
                    DataObjectBean dataObjectBean = resultBean.data;
                    // The text shows the invitationCode from the response. The QR image instead
                    // encodes AppConsts.userCode appended to SHAREApp as "?shareCode=" plus that
                    // code, so the two come from different sources.
                    tvEwm.setText(dataObjectBean.invitationCode);
                    ivEwm.setImageBitmap(QRCode.createQRCode(AppConsts.SHAREApp + "?shareCode=" + AppConsts.userCode));
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    private void selectDictByType() {
        Map<String, String> map = new HashMap<>();
        // The "type" key selects which dictionary entry the server returns. Its describes value is
        // placed into the reward sentence, so describes "5" gives "每邀请一位好友注册，送5元现金奖励" ("invite a
        // friend to register and get 5 yuan cash").
        map.put("type", "invite_friends_to_sign_up");
        OkHttpHelper.getInstance().get(mContext, Url.selectDictByType, map, new BaseCallback<ResultBean>() {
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
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.data != null) {
                    tvInviteInfo.setText("每邀请一位好友注册，送" + resultBean.data.describes + "元现金奖励");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                // These are global static fields, set just before the dialog is shown. The share
                // URL is built the same way as the QR content, so the shared link matches the
                // scanned code.
                AppConsts.SHAREDEFAULTDES="您的好友邀请您加入车友之家";
                AppConsts.SHAREURL=AppConsts.SHAREApp+"?shareCode="+AppConsts.userCode;
                // The fragment is added under the tag "Menu" in the activity's fragment manager.
                new ShareDialogFra().show(getSupportFragmentManager(), "Menu");
                break;
        }
    }
}
