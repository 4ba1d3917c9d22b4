/*
 * Runs a one-to-one chat screen on the Rong IM kit, taking the peer id and title from the
 * launching Uri's query. onCreate either sends the user to WelcomeActivity when the IM connection
 * state rules the screen out, or binds views, registers with EventBus, installs click and receive
 * listeners, caps the input box and fetches the peer's phone number into mobile. The call button,
 * the CALL_PHONE request under code 1003 and its grant and denial callbacks all share that mobile
 * field. EventBus events open the transfer screen or the camera, or redraw the message list.
 * Camera results return through onActivityResult and are sent as image messages to targetId.
 */
package com.dorrivik.cyzj.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.NormalEvent;
import com.dorrivik.cyzj.event.RedPacketEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.rong.MyConversationFragment;
import com.dorrivik.cyzj.rong.RongUtil;
import com.dorrivik.cyzj.rong.bean.RedPacketBean;
import com.dorrivik.cyzj.rong.massage.CustomeRedPacketMsg;
import com.dorrivik.cyzj.ui.fragment.WebFra;
import com.dorrivik.cyzj.ui.fragment.map.LocationFra;
import com.dorrivik.cyzj.ui.fragment.user.TransferFra;
import com.dorrivik.cyzj.utils.AppUtils;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.TellUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.NormalHintDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tvTell) TextView tvTell;
    @BindView(R.id.ivPicture) RoundedImageView ivPicture;
    @BindView(R.id.tvProductName) TextView tvProductName;
    @BindView(R.id.tvPrice) TextView tvPrice;
    @BindView(R.id.tvSend) TextView tvSend;
    @BindView(R.id.llGoods) LinearLayout llGoods;

    /**
     * Peer user id, read from the Uri's targetId query parameter in onCreate and onNewIntent. It
     * stays null when there is no Uri, and sends, the info request and the transfer screen all use
     * it as it is.
     */
    private String targetId;

    private Context context;

    /**
     * Message list fragment declared in the layout and looked up after setContentView; the event
     * handlers redraw messages through its adapter.
     */
    MyConversationFragment conversation;

    private ResultBean userBean;
    /**
     * Peer phone number, set by getInfo only when the server returns a non-empty value; the tvTell
     * click and pmsLocationSuccess read it.
     */
    private String mobile;

    /**
     * 会话界面，消息列表使用自定义的 MyConversationFragment
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri uri = null;
        if (intent != null) {
            uri = intent.getData();
        }

        String notificationJsonStr = null;
        if (uri != null) {
            notificationJsonStr = uri.getQueryParameter("isFromPush");
        }
        // Both flags come from the isFromPush query value: "true" marks a push launch and "false"
        // a launch from the conversation list. Any other value, or no Uri, leaves both false.
        boolean isFromPush = notificationJsonStr != null && notificationJsonStr.equals("true");
        boolean isFromConversationList = notificationJsonStr != null && notificationJsonStr.equals("false");

        // Redirects and stops when the screen came from a push, came from the list while the
        // client is UNCONNECTED, or is being restored from saved state while the status is
        // anything but CONNECTED. Returning here skips setContentView, so on this path no view is
        // bound and EventBus is not registered.
        if ((isFromPush
                || (isFromConversationList && RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED)))
                || (savedInstanceState != null && !RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED))) {
            ActivitySwitcher.start(this, WelcomeActivity.class);
            finish();
            return;
        } else {
            setContentView(R.layout.activity_conversation);
            ButterKnife.bind(this);
            // EventBus registration happens only on the normal path; onDestroy removes it.
            EventBus.getDefault().register(this);
        }
        conversation = (MyConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        context = this;

        ivBack.setOnClickListener(this);
        tvTell.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        // Optional product passed as the "bean" extra. When present, the card shows its picture,
        // name and price with a ¥ prefix, and tvSend later sends it as JSON.
        goods = (DataListBean) getIntent().getSerializableExtra("bean");
        if (goods != null) {
            llGoods.setVisibility(View.VISIBLE);
            PicassoUtil.setImag(context, goods.picture, ivPicture);
            tvProductName.setText(goods.productName);
            tvPrice.setText("¥" + goods.price);
        }

        Uri mUri = getIntent().getData();

        if (mUri != null) {
            String title = mUri.getQueryParameter("title");
            if (title != null) {
                tvTitle.setText(title);
            }

            targetId = mUri.getQueryParameter("targetId");//聊天对象ID。
        }
        // Without a Uri there is no peer, so the listeners, input cap, status bar setup and info
        // request below are all skipped; the views and EventBus stay set up.
        if (intent == null || intent.getData() == null) {
            return;
        }
        /**
         * 注册插件会话扩展模块
         */
        RongUtil.registerExtensionPlugin();

        /**
         * 设置开发者自定义的会话界面各种点击事件回调
         */
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // Portrait taps are consumed and do nothing.
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                Log.e("onMessageClick", message.getObjectName());

                // Only location messages ("RC:LBSMsg") are handled: their poi, lat and lng go to
                // LocationFra in a Bundle. Every other message type returns false.
                if (message.getObjectName().equals("RC:LBSMsg")) {
                    LocationMessage locationMessage = (LocationMessage) message.getContent();
                    Bundle bundle = new Bundle();
                    bundle.putString("poi", locationMessage.getPoi());
                    bundle.putDouble("lat", locationMessage.getLat());
                    bundle.putDouble("lng", locationMessage.getLng());
                    ActivitySwitcher.startFragment(context, LocationFra.class, bundle);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                // Every link tap opens WebFra with the tapped text as "url".
                Bundle bundle = new Bundle();
                bundle.putString("url", s);
                ActivitySwitcher.startFragment(context, WebFra.class, bundle);
                return true;
            }
        });

        /**
         * 监听收到的转账消息，保存非 "0" 的状态
         */
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                // The content of a transfer message is a JSON string in
                // CustomeRedPacketMsg.content. It is parsed into RedPacketBean, and the state is
                // saved in shared preferences under the orderId key. A state of "0" is never
                // written.
                if (message.getObjectName().equals("RCD:TransferMsg")) {
                    RedPacketBean redPacketBean = new Gson().fromJson(((CustomeRedPacketMsg) message.getContent()).content, RedPacketBean.class);
                    if (!redPacketBean.getState().equals("0")) {
                        SharePrefUtil.saveString(context, redPacketBean.getOrderId(), redPacketBean.getState());
                    }
                }

                // Returns false for every message, transfers included.
                return false;
            }
        });

        /**
         * 输入内容最多 2000 字
         */
        RongExtension rongExtension = findViewById(R.id.rc_extension);
        // The input box is taken from the kit's extension bar in this layout.
        final EditText et = rongExtension.getInputEditText();

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String editable = charSequence.toString();
                // Text longer than 2000 characters is cut to its first 2000. For example, pasting
                // into 1990 characters to reach 2050 keeps 2000. setText fires onTextChanged
                // again, but the length is then 2000, so it does not loop; the cursor is then
                // moved to the end.
                if (editable.length() > 2000) {
                    String str = editable.substring(0, 2000);
                    et.setText(str);
                    et.requestFocus();
                    et.setSelection(et.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("text", editable.toString());
            }
        });

        // Sets a white status bar with dark icons.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // Loads the peer's phone number into mobile; this runs only when a Uri was present.
        getInfo(targetId);
    }

    /**
     * Requests Url.selectSocrk with the peer's userId. A non-empty data.mobile is stored in
     * mobile, and an empty one makes tvTell visible. Errors and failures are ignored, so mobile
     * keeps its previous value.
     */
    private void getInfo(String userId) {
        Map<String, String> map = new HashMap();
        map.put("userId", userId);
        OkHttpHelper.getInstance().get(context, Url.selectSocrk, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onSuccess(Response response, ResultBean uBean) {
                if (!StringUtil.isEmpty(uBean.data.mobile)) {
                    mobile = uBean.data.mobile;
                } else {
                    tvTell.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * When the activity is reused with a new intent, only the title and targetId change. getInfo
     * is not called again, so mobile and the product card keep their earlier values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Uri mUri = intent.getData();

        if (mUri != null) {
            String title = mUri.getQueryParameter("title");
            if (title != null) {
                tvTitle.setText(title);
            }

            targetId = mUri.getQueryParameter("targetId");//聊天对象ID。
        }

        if (intent != null && intent.getData() != null) {
            return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Hides the product card, sends goods to the peer as a custom JSON message, then
            // notifies the server through sendMessage.
            case R.id.tvSend:
                llGoods.setVisibility(View.GONE);
                RongUtil.sendCustomGoodsMessage(targetId, new Gson().toJson(goods));
                sendMessage();
                break;
            // Dialing needs a known mobile. On API 23 and above without CALL_PHONE, a dialog asks
            // first, and its right button starts the request under code 1003. Otherwise the number
            // is dialed at once.
            case R.id.tvTell:
                if (!StringUtil.isEmpty(mobile)) {
                    if (Build.VERSION.SDK_INT >= 23) {//Android6.0以上申请权限动态获取
                        int check2 = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
                        if (check2 != PackageManager.PERMISSION_GRANTED) {
                            NormalHintDialog dialog = new NormalHintDialog(context, "提示", "该操作需要电话权限", "取消", "去申请");
                            dialog.setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                                @Override
                                public void OnLeftClick() {
                                }

                                @Override
                                public void OnRightClick() {
                                    checkPmsLocation();
                                }
                            });
                            dialog.show();
                        } else {
                            pmsLocationSuccess();
                        }
                    } else {
                        pmsLocationSuccess();
                    }
                } else {
                    ToastUtil.show("暂无电话信息");
                }
                break;
        }
    }

    /**
     * Sends toUserId set to targetId to Url.sendMessage; the reply and any error are ignored.
     */
    private void sendMessage() {
        Map<String, String> map = new HashMap();
        map.put("toUserId", targetId);
        OkHttpHelper.getInstance().get(context, Url.sendMessage, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onSuccess(Response response, ResultBean uBean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }


    /**
     * Product shown in the card, set from the "bean" extra in onCreate; null when no extra was
     * passed.
     */
    DataListBean goods;


    /**
     * Opens this app's details page in system settings so the user can grant the permission by
     * hand. Request code 123 has no branch in onActivityResult.
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", AppUtils.getPackageName(context), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which calls pmsLocationSuccess or pmsLocationError for
        // code 1003 through the proxy for this class.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void checkPmsLocation() {
        // Code 1003 must match the @PermissionGrant and @PermissionDenied values and the proxy's
        // switch; otherwise the result reaches neither callback.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.CALL_PHONE);
    }

    /**
     * 获取拨打电话权限成功，拨打电话
     */
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        // Also called directly when the permission is already held or the device runs below API
        // 23.
        TellUtil.tell(context, mobile);
    }

    @PermissionDenied(1003)
    public void pmsLocationError() {

        // After a denial, false from shouldShowRequestPermissionRationale means the system will
        // not ask again, so a dialog that cannot be dismissed offers the settings page. True means
        // a plain denial, and only a toast is shown.
        boolean isRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE);
        if (!isRationale) {
            new AlertDialog.Builder(context).setTitle("权限不可用")
                    .setMessage("请在-应用设置-权限-中，手动开启权限")
                    .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goToAppSetting();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ToastUtil.show("权限被拒绝，无法使用此功能");
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            ToastUtil.show("权限被拒绝，无法使用此功能");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoOrder(RedPacketEvent event) {
        // Type 0 opens TransferFra for the current peer; other types are ignored.
        if (event.getType() == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("targetId", targetId);
            ActivitySwitcher.startFragment(this, TransferFra.class, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraClick(NormalEvent event) {
        // Dispatches on the event string. "拍照" opens the camera with request code 0, which
        // onActivityResult handles. "红包过期" and "刷新消息" redraw the message list through the
        // fragment's adapter.
        if (event.getEvent().equals("拍照")) {
            //拍照
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .forResult(0);
        } else if (event.getEvent().equals("红包过期")) {
            conversation.getMessageAdapter().notifyDataSetChanged();
        } else if (event.getEvent().equals("刷新消息")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    conversation.getMessageAdapter().notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null result data is ignored for every request code.
        if (data == null) {
            return;
        }
        // Code 0 is the camera request from onCameraClick. Only the first item is sent, using
        // getAndroidQToPath first and getPath as a fallback; nothing is sent if both are empty.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!ListUtil.isEmpty(selectList)) {
                if (!StringUtil.isEmpty(selectList.get(0).getAndroidQToPath())) {
                    RongUtil.sendImageMessage(targetId, selectList.get(0).getAndroidQToPath());
                } else if (!StringUtil.isEmpty(selectList.get(0).getPath())) {
                    RongUtil.sendImageMessage(targetId, selectList.get(0).getPath());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
