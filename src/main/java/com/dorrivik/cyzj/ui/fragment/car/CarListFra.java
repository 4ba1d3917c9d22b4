/*
 * Shows the cars of one brand or series as a horizontal type filter above a paged list with
 * pull-to-refresh and load-more. initView reads the modeId and type arguments and sets up both
 * adapters. It fetches the type list once, then starts a refresh. Picking a type changes carTypeId
 * and triggers another refresh. Refreshing resets page to 1 before getList, and loading more
 * raises page until it reaches totalPage. getList's callback replaces the list on page 1 and
 * appends on later pages. It rolls page back on failure and skips the UI once the views are
 * unbound.
 */
package com.dorrivik.cyzj.ui.fragment.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.GoodsCarDetailAct;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.car.adapter.CarAdapter;
import com.dorrivik.cyzj.ui.fragment.car.adapter.CarClassifyAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 某品牌(车系)下在售的车: 上方车辆类型筛选, 下方车辆列表
 * 参数 modeId 品牌或车系 id, type 1新车 2二手车 3精品车
 */
public class CarListFra extends TitleFragment {

    @BindView(R.id.rvClassify)
    RecyclerView rvClassify;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Unbinder unbinder;
    CarClassifyAdapter classifyAdapter;
    List<DataListBean> classifys;
    CarAdapter adapter;
    List<DataListBean> listBeans;

    /**
     * page counts from 1; totalPage is recomputed from every successful response.
     */
    private int page = 1;
    private int totalPage = 1;
    private String modeId;
    private String type;
    /**
     * 选中的车辆类型 id, null 为不限
     */
    private String carTypeId;
    /**
     * -1 means no type is selected; selectPosition and carTypeId are always changed together in
     * the classify click handler.
     */
    private int selectPosition = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_car_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments must be non-null here. Any type other than "2" or "3" keeps the title that
        // getTitleName supplies.
        modeId = getArguments().getString("modeId");
        type = getArguments().getString("type");
        if ("2".equals(type)) {
            act.titleTv.setText("二手车");
        } else if ("3".equals(type)) {
            act.titleTv.setText("精品车");
        }

        classifys = new ArrayList<>();
        classifyAdapter = new CarClassifyAdapter(getContext(), classifys);
        classifyAdapter.setOnItemClickListener(new CarClassifyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // 再点一次已选的类型即取消筛选
                selectPosition = selectPosition == position ? -1 : position;
                // For example, with selectPosition 2, tapping position 2 gives -1 and a null
                // carTypeId, while tapping 3 gives 3 and the id of classifys entry 3.
                carTypeId = selectPosition == -1 ? null : classifys.get(position).id;
                classifyAdapter.setSelectPosition(selectPosition);
                // autoRefresh ends in onRefresh, so page returns to 1 and the filtered first page
                // replaces the old rows.
                refreshLayout.autoRefresh();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassify.setLayoutManager(layoutManager);
        rvClassify.setAdapter(classifyAdapter);

        listBeans = new ArrayList<>();
        adapter = new CarAdapter(getContext(), listBeans);
        adapter.setOnItemClickListener(new CarAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", listBeans.get(position).id);
                ActivitySwitcher.start(act, GoodsCarDetailAct.class, bundle);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With 25 results totalPage is 3, so the third load-more finds page 3 >= 3 and
                // only marks the list as having no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // page is raised before the request; the failure and error callbacks lower it
                // again so the same page is retried.
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // This reopens load-more after an earlier no-more-data state, since a new filter
                // may have more pages.
                refreshLayout.setNoMoreData(false);
            }
        });
        // The type list is loaded once and separately from the car list; refreshing does not
        // reload it.
        selectCarType();
        refreshLayout.autoRefresh();
    }

    /**
     * 车辆类型
     */
    private void selectCarType() {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        mOkHttpHelper.get(getContext(), Url.selectCarType, map, new SpotsCallBack<ResultDataListBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultDataListBean resultDataListBean) {
                // Clearing first means a repeat call replaces the types rather than duplicating
                // them.
                classifys.clear();
                if (resultDataListBean.data != null) {
                    classifys.addAll(resultDataListBean.data);
                }
                classifyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("type", type);
        map.put("modeId", modeId);
        // Leaving carTypeId out of the query asks for all types.
        if (carTypeId != null) {
            map.put("carTypeId", carTypeId);
        }
        mOkHttpHelper.get(getContext(), Url.selectOldAndNewCar, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Page 1 is never lowered, so a failed refresh still leaves page at 1.
                if (page > 1) page--;
                // refreshLayout is null after onDestroyView unbinds, so a response that arrives
                // later touches no views.
                if (refreshLayout == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (refreshLayout == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // total 是总条数, 每页 10 条
                totalPage = (Integer.parseInt(resultBean.data.total) + 9) / 10;
                // A first page replaces the old rows; later pages are appended.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.data.data != null) {
                    listBeans.addAll(resultBean.data.data);
                }
                // The empty view is shown only when the accumulated list has no rows, not when a
                // later page comes back empty.
                if (listBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (page > 1) page--;
                if (refreshLayout == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the bound views here is what the null check on refreshLayout in the callbacks
        // relies on.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Default title; initView overrides it for types "2" and "3".
        return "新车";
    }
}
