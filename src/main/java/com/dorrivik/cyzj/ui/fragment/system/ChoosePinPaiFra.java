/*
 * Loads car brands once from Url.selectBrandList and shows them one per row, with floating letter
 * headers and a side letter index. initView wires the PinpaiAdapter inside a header wrapper, a
 * SuspensionDecoration and the IndexBar before any data exists. initDatas then flattens the
 * response and gives the same list to the index bar, the adapter and the decoration. A tap on a
 * brand opens ChoosePinPaiChildFra with that brand's id, logo and name.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.BrandPageResponsePageEntityBean;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.PinpaiBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.SelectCarEvent;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.system.adapter.PinpaiAdapter;
import com.dorrivik.cyzj.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.dorrivik.cyzj.utils.ViewHolder;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 添加我的车: 按首字母分组的品牌列表, 选一个品牌进 ChoosePinPaiChildFra 选车系,
 * 再到 ChooseCxFra 选车型保存。保存后(SelectCarEvent)本页也关闭。
 */
public class ChoosePinPaiFra extends TitleFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    Unbinder unbinder;

    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    PinpaiAdapter mAdapter;

    private LinearLayoutManager mManager;
    /**
     * Null until the brand list arrives: initView hands null to the adapter and decoration, and
     * initDatas replaces it and pushes the new list to both.
     */
    private List<PinpaiBean> mDatas;
    private SuspensionDecoration mDecoration;

    @Override
    public String getTitleName() {
        return "选择品牌";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_choose_pinpai, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Registered here and unregistered in onDestroyView, so only a view that still exists can
        // be closed by the event.
        EventBus.getDefault().register(this);
        mRv.setLayoutManager(mManager = new GridLayoutManager(mContext, 1));
        mAdapter = new PinpaiAdapter(mContext, mDatas);
        mAdapter.setOnItemClikListener(new PinpaiAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(int position) {
                // Reads mDatas at tap time, so the position must index the list the adapter shows,
                // the one set in initDatas.
                PinpaiBean pinpaiBean = mDatas.get(position);
                BrandPageResponsePageEntityBean bean = new BrandPageResponsePageEntityBean();
                bean.id = pinpaiBean.id;
                bean.brandLogo = pinpaiBean.image;
                bean.brandName = pinpaiBean.ppName;
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                ActivitySwitcher.startFragment(act, ChoosePinPaiChildFra.class, bundle);
            }
        });
        // onBindHeaderHolder is empty because no header views are added here; the wrapper's header
        // count is still passed to the decoration and index bar so their positions match the
        // wrapper's.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {

            }
        };
        mRv.setAdapter(mHeaderAdapter);
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(mContext, mDatas)
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount()));
        mRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager);
        // Called last, so the response can only arrive after the adapter, decoration and index bar
        // that initDatas updates already exist.
        getList();
    }

    private void getList() {
        Map<String, String> params = new HashMap<>();
        mOkHttpHelper.get(mContext, Url.selectBrandList, params, new SpotsCallBack<ResultDataListBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultDataListBean resultBean) {
                initDatas(resultBean.data);
            }

            // On error nothing is shown, and mDatas stays null.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 每组(groupName 为首字母)下的品牌摊平成一个列表, 每个品牌带上组名作索引
     */
    private void initDatas(List<DataListBean> list) {
        // Example: group "A" with two brands and group "B" with one give three PinpaiBean entries,
        // named "A", "A" and "B"; a group with an empty brand list adds nothing.
        mDatas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).brandPageResponsePageEntity.size(); j++) {
                PinpaiBean bean = new PinpaiBean();
                bean.id = list.get(i).brandPageResponsePageEntity.get(j).id;
                // setName stores the group letter used for indexing; the brand's own name goes to
                // ppName.
                bean.setName(list.get(i).groupName);
                bean.image = list.get(i).brandPageResponsePageEntity.get(j).brandLogo;
                bean.ppName = list.get(i).brandPageResponsePageEntity.get(j).brandName;
                mDatas.add(bean);
            }
        }

        // 索引条会把列表按字母排序, 适配器和悬停标题要用同一个列表
        mIndexBar.setmSourceDatas(mDatas)
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                .invalidate();
        // The adapter is given the list and notified only after the index bar has processed it, so
        // rows are drawn in the index bar's order.
        mAdapter.setDatas(mDatas);
        mHeaderAdapter.notifyDataSetChanged();
        mDecoration.setmDatas(mDatas);
    }

    /**
     * 车辆保存成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectCarEvent event) {
        act.finishSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops the bus from holding this fragment and from delivering a later
        // SelectCarEvent to a view that is gone.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
