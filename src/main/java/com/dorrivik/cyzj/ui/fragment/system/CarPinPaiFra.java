/*
 * Lists car brands grouped under index letters, with a side index bar and sticky group headers,
 * and opens a car list for the tapped brand. initView builds the adapter, a header wrapper, the
 * decorations and the index bar, then calls getList. The server response flows into initDatas,
 * which flattens the groups into one list. That list is then handed to the index bar, the adapter
 * and the sticky-header decoration, so all three index the same positions.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.PinpaiBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.CachableFrg;
import com.dorrivik.cyzj.ui.fragment.car.CarListFra;
import com.dorrivik.cyzj.ui.fragment.system.adapter.PinpaiAdapter;
import com.dorrivik.cyzj.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.dorrivik.cyzj.utils.ViewHolder;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class CarPinPaiFra extends CachableFrg {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;

    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    PinpaiAdapter mAdapter;

    private LinearLayoutManager mManager;
    private List<PinpaiBean> mDatas;
    private SuspensionDecoration mDecoration;

    /**
     * Taken from the fragment arguments and passed on unchanged to CarListFra, so callers must
     * supply a "type" argument.
     */
    private String type;

    @Override
    protected void initView() {
        type = getArguments().getString("type");
        // A grid with one span lays rows out like a plain list, and the same manager is given to
        // the index bar so a tap on a letter can scroll this list.
        mRv.setLayoutManager(mManager = new GridLayoutManager(getContext(),1));
        mAdapter=new PinpaiAdapter(getContext(),mDatas);
        mAdapter.setOnItemClikListener(new PinpaiAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(int position) {
                Bundle bundle = new Bundle();
                // The listener reads the field at click time, so it sees the list that initDatas
                // created most recently rather than the one present when initView ran.
                bundle.putString("modeId", mDatas.get(position).id);
                bundle.putString("type", type);
                ActivitySwitcher.startFragment(getActivity(), CarListFra.class, bundle);
            }
        });
        // The wrapper binds no header content, and its header count is passed to the decoration
        // and the index bar so that they offset data positions by that number.
        mHeaderAdapter=new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {

            }
        };
        mRv.setAdapter(mHeaderAdapter);
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), mDatas)
                //如果add两个，那么按照先后顺序，依次渲染。
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount()));
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager);
        getList();
    }

    private void getList() {
        Map<String, String> params = new HashMap<>();
        // An empty parameter map is sent, and errors are ignored, so a failed load leaves the list
        // as it was.
        mOkHttpHelper.get(getContext(), Url.selectBrandList, params, new SpotsCallBack<ResultDataListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultDataListBean resultBean) {
                initDatas(resultBean.data);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void initDatas(List<DataListBean> list) {
        // A new list replaces the old one on each load rather than being appended to.
        mDatas=new ArrayList<>();
        for (int i = 0; i <list.size() ; i++) {
            for (int j = 0; j <list.get(i).brandPageResponsePageEntity.size() ; j++) {
                PinpaiBean bean=new PinpaiBean();
                bean.id = list.get(i).brandPageResponsePageEntity.get(j).id;
                // The group name becomes each bean's name, which the index bar and the sticky
                // headers group by. For example, group A with two brands and group B with one
                // brand give three beans named A, A, B in that order.
                bean.setName(list.get(i).groupName);
                bean.image=list.get(i).brandPageResponsePageEntity.get(j).brandLogo;
                bean.ppName=list.get(i).brandPageResponsePageEntity.get(j).brandName;
                mDatas.add(bean);
            }
        }

        // Every consumer receives the same list, so the index bar, the adapter and the decoration
        // stay aligned; the index bar is redrawn with the header offset applied.
        mIndexBar.setmSourceDatas(mDatas)
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                .invalidate();
        mAdapter.setDatas(mDatas);
        mHeaderAdapter.notifyDataSetChanged();
        mDecoration.setmDatas(mDatas);
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_choose_pinpai;
    }
}
