/*
 * Wires six settings rows to one onClick switch. Two rows open WebFra with a url and title, one
 * opens AboutUsFra, one empties the cache directory and refreshes the size shown, and two end the
 * session. The "uid" preference is read once in initView to hide cancellation and logout when
 * logged out. Cancellation is a server check, then a confirmed post; both it and the manual logout
 * finish in logout, which clears the stored credentials, logs out of RongIM, sends EVT_LOGOUT and
 * reopens MainActivity.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.biz.EventCenter;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.MainActivity;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.WebFra;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.NormalDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import okhttp3.Response;

/**
 * 设置: 关于我们、用户协议、隐私政策、清除缓存、注销账号、退出登录(后两项登录后才有)
 */
public class SettingFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.llAbout)
    LinearLayout llAbout;
    @BindView(R.id.llYhxy)
    LinearLayout llYhxy;
    @BindView(R.id.llYszc)
    LinearLayout llYszc;
    @BindView(R.id.llClear)
    LinearLayout llClear;
    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.llCancellation)
    LinearLayout llCancellation;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    Unbinder unbinder;

    @Override
    public String getTitleName() {
        return "设置";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_setting, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        llAbout.setOnClickListener(this);
        llYhxy.setOnClickListener(this);
        llYszc.setOnClickListener(this);
        llClear.setOnClickListener(this);
        llCancellation.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        // Checked only once, when the view is built; logging in or out while this screen is open
        // does not update these two rows.
        if (StringUtil.isEmpty(SharePrefUtil.getString(mContext, "uid", ""))) {
            llCancellation.setVisibility(View.GONE);
            tvLogout.setVisibility(View.GONE);
        }
        showCache();
    }

    private void showCache() {
        // Walks the whole cache directory on every call, on the calling thread, and
        // Formatter.formatFileSize turns the byte total into a readable size string.
        tvCache.setText(Formatter.formatFileSize(mContext, size(mContext.getCacheDir())));
    }

    /**
     * A file returns its length and a directory the sum of its children, itself counting 0; a
     * missing or unreadable directory gives 0 because listFiles returns null. Example: files of
     * 100 and 200 bytes plus a subdirectory holding one 50-byte file give 350.
     */
    private long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += size(f);
            }
        }
        return size;
    }

    /**
     * 删除目录下的所有内容, 目录本身留着
     */
    private void clear(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Children are emptied first, because File.delete fails on a non-empty directory;
                // failed deletes are ignored, so files that cannot be removed stay and showCache
                // still counts them.
                clear(f);
            }
            f.delete();
        }
    }

    /**
     * 先检查能否注销(没有未完成的订单、余额为 0), 再注销并退出登录
     */
    private void checkCancellation() {
        Map<String, String> map = new HashMap<>();
        // The confirmation dialog is shown only from onSuccess, and onError adds nothing, so a
        // check that does not succeed ends here.
        mOkHttpHelper.get(mContext, Url.checkCancellation, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                new NormalDialog(mContext, "注销后账号将无法登录，确定注销吗？", "取消", "注销", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {
                            }

                            @Override
                            public void OnRightClick() {
                                cancellation();
                            }
                        }).show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void cancellation() {
        Map<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(mContext, Url.cancellation, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("账号已注销");
                // Reuses the same logout as the menu row, so a cancelled account also loses its
                // locally stored credentials.
                logout();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 清掉登录信息, MainActivity 收到 EVT_LOGOUT 后退出, 再以未登录状态打开首页
     */
    private void logout() {
        // The three keys are overwritten with null, so the "uid" check in initView treats the next
        // visit as logged out.
        SharePrefUtil.saveString(mContext, "uid", null);
        SharePrefUtil.saveString(mContext, "token", null);
        SharePrefUtil.saveString(mContext, "rytoken", null);
        RongIM.getInstance().logout();
        act.eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
        ActivitySwitcher.start(act, MainActivity.class);
        act.finishSelf();
    }

    @Override
    public void onClick(View v) {
        // One Bundle is created for every click, but only the two WebFra cases fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llAbout:
                ActivitySwitcher.startFragment(act, AboutUsFra.class);
                break;
            case R.id.llYhxy:
                bundle.putString("url", Url.YHXY);
                bundle.putString("title", "用户协议");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.llYszc:
                bundle.putString("url", Url.YSZC);
                bundle.putString("title", "隐私政策");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.llClear:
                // The cache is cleared and re-measured within this click, so the size shown
                // afterwards is whatever could not be deleted.
                clear(mContext.getCacheDir());
                showCache();
                ToastUtil.show("缓存已清除");
                break;
            case R.id.llCancellation:
                checkCancellation();
                break;
            case R.id.tvLogout:
                // Logout asks for confirmation first; only the right button calls logout, and the
                // left button's handler is empty.
                new NormalDialog(mContext, "确定退出登录吗？", "取消", "退出", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {
                            }

                            @Override
                            public void OnRightClick() {
                                logout();
                            }
                        }).show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
