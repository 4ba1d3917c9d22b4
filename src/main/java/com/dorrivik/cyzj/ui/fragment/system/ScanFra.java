/*
 * Takes text typed or pasted into etContent and, when confirm is tapped, turns it into a store id.
 * That id is passed to ScanPayFra under the key "storeId", and then this screen closes.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.user.ScanPayFra;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 扫门店收款码付款。没有可用的相机扫码库, 这里输入(粘贴)二维码里的内容代替扫描:
 * 内容是带 storeId=xxx 的链接时取其中的 storeId, 否则整段当作门店 id, 然后进 ScanPayFra 付款
 */
public class ScanFra extends TitleFragment {

    /**
     * Captures the value after storeId= up to the next & or #: "...?a=1&storeId=42&b=2" gives
     * "42", and only the first match is used.
     */
    private static final Pattern STORE_ID = Pattern.compile("storeId=([^&#]+)");

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;

    @Override
    public String getTitleName() {
        return "扫一扫";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_scan, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that spaces or newlines from a paste neither count as content nor end
                // up in the id.
                onScanned(etContent.getText().toString().trim());
            }
        });
        return rootView;
    }

    private void onScanned(String content) {
        if (StringUtil.isEmpty(content)) {
            ToastUtil.show("请输入二维码内容");
            return;
        }
        Matcher matcher = STORE_ID.matcher(content);
        Bundle bundle = new Bundle();
        // When the pattern matches, group(1) is the id; otherwise the whole text is used, so
        // "S100" is sent as "S100". "storeId=" followed by nothing cannot match, because the
        // character class needs at least one character.
        bundle.putString("storeId", matcher.find() ? matcher.group(1) : content);
        ActivitySwitcher.startFragment(act, ScanPayFra.class, bundle);
        act.finishSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
