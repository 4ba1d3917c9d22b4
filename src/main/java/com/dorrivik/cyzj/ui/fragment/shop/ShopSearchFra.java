/*
 * In-store service search page whose results live in a child ShopServiceSearchResultFra inside
 * flResult. On first creation it adds that child with the storeId argument and an empty keyword.
 * Each search posts a SearchEvent with the trimmed box text through EventBus, so the child
 * receives the new keyword. onDestroyView unregisters the child from EventBus before releasing the
 * bound views.
 */
package com.dorrivik.cyzj.ui.fragment.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.event.SearchEvent;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.utils.KeyboardUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 门店内搜索服务: 参数 storeId。下面嵌着 ShopServiceSearchResultFra 显示结果,
 * 每次搜索发 SearchEvent 让它按新关键字重新搜
 */
public class ShopSearchFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    /**
     * Released in onDestroyView after the child fragment is unregistered.
     */
    Unbinder unbinder;

    @Override
    public String getTitleName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_shop_search, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView(savedInstanceState);
        return rootView;
    }

    private void initView(Bundle savedInstanceState) {
        act.hindNaviBar();
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        // 重建时结果页已由 FragmentManager 恢复
        if (savedInstanceState == null) {
            // 关键字为空时列出门店的全部服务
            ShopServiceSearchResultFra resultFra = new ShopServiceSearchResultFra();
            Bundle bundle = new Bundle();
            bundle.putString("keyWord", "");
            // Requires the caller to pass storeId in this fragment's arguments; it is forwarded
            // unchanged to the result page.
            bundle.putString("storeId", getArguments().getString("storeId"));
            resultFra.setArguments(bundle);
            // commit is asynchronous, so the child is attached when the transaction executes
            // rather than on this line.
            getChildFragmentManager().beginTransaction().add(R.id.flResult, resultFra).commit();
        }
    }

    /**
     * Unlike the goods search, there is no blank check: empty text is posted as an empty keyword.
     */
    private void search() {
        KeyboardUtil.hideKeyboard(act);
        EventBus.getDefault().post(new SearchEvent(etSearch.getText().toString().trim()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                act.finishSelf();
                break;
            case R.id.tvSearch:
                search();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 结果页在 EventBus 注册后没有注销, 这里替它注销, 免得以后的搜索发到已关闭的页面
        Fragment resultFra = getChildFragmentManager().findFragmentById(R.id.flResult);
        // Unregister runs only when the child is registered.
        if (resultFra != null && EventBus.getDefault().isRegistered(resultFra)) {
            EventBus.getDefault().unregister(resultFra);
        }
        unbinder.unbind();
    }
}
