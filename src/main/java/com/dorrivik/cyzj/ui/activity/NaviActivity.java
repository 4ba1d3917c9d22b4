/*
 * Hosts one fragment below a title bar that has a back button, a title and an optional right-hand
 * button. On first creation it instantiates the class named in the intent, hands it the "args"
 * bundle and adds it to flNaviContent. After recreation it takes the fragment the manager
 * restored. In both cases initNavi fills the bar from whichever of the TitleFragment and
 * NaviRightListener roles the fragment has, and results for requests this activity started are
 * passed on to that same fragment.
 */
package com.dorrivik.cyzj.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.actlink.NaviRightListener;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;

/**
 * 承载单个碎片的页面: ActivitySwitcher.startFragment 把碎片类名放在 "fragment",
 * 参数放在 "args"。上方是标题栏(返回、标题、右侧按钮)。
 */
public class NaviActivity extends BaseFragAct {
    /**
     * Public so hosted fragments can change the title after initNavi, as WebFra does once a page
     * title arrives.
     */
    public TextView titleTv;
    private View rlNavi;
    /**
     * Made visible only when the hosted fragment implements NaviRightListener; otherwise it keeps
     * its state from the layout.
     */
    private TextView tvNaviRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        rlNavi = findViewById(R.id.rlNavi);
        titleTv = findViewById(R.id.titleTv);
        tvNaviRight = findViewById(R.id.tvNaviRight);
        findViewById(R.id.ivNaviBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });

        Fragment fragment;
        if (savedInstanceState == null) {
            // Throws when the "fragment" extra does not name a loadable Fragment class, so every
            // caller must supply it.
            fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra("fragment"));
            fragment.setArguments(getIntent().getBundleExtra("args"));
            initNavi(fragment);
            getSupportFragmentManager().beginTransaction().add(R.id.flNaviContent, fragment).commit();
        } else {
            // 重建时碎片已由 FragmentManager 恢复
            initNavi(getSupportFragmentManager().findFragmentById(R.id.flNaviContent));
        }
    }

    /**
     * 碎片的视图创建之前设置标题和右侧按钮, 碎片在 onCreateView 里还可以改标题
     */
    private void initNavi(final Fragment fragment) {
        // A fragment with neither role, or a null one after recreation, leaves the bar as the
        // layout defines it.
        if (fragment instanceof TitleFragment) {
            titleTv.setText(((TitleFragment) fragment).getTitleName());
        }
        if (fragment instanceof NaviRightListener) {
            final NaviRightListener listener = (NaviRightListener) fragment;
            tvNaviRight.setText(listener.rightText());
            tvNaviRight.setVisibility(View.VISIBLE);
            tvNaviRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRightClicked(v);
                }
            });
        }
    }

    /**
     * 隐藏标题栏, 页面自带标题时用
     */
    public void hindNaviBar() {
        rlNavi.setVisibility(View.GONE);
    }

    /**
     * Hosted fragments call this to close the page, for example right after setResult.
     */
    public void finishSelf() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 本页发起的请求(图片选择、startFrgForResult)转给碎片; 碎片自己发起的请求码高 16 位不为 0,
        // 已由 FragmentManager 送回
        if ((requestCode & 0xffff0000) == 0) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flNaviContent);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
