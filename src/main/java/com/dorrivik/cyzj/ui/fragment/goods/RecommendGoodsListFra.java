/*
 * Shows the product list recommended for the current city, twenty items per page from
 * Url.selectRecommendForYou, with a header panel for the user's default car. onCreateView inflates
 * and binds the views. initView then sets up the list, item clicks, the change-car button and the
 * refresh/load-more listener, subscribes to EventBus, and loads the default car only when a uid is
 * stored. getList shares the page and totalPage fields with the listener. A ChangeCarEvent reloads
 * both the list and the car panel, and onDestroyView unsubscribes from EventBus.
 */
package com.dorrivik.cyzj.ui.fragment.goods;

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
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.ChangeCarEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.goods.adapter.RecommendGoodsAdapter;
import com.dorrivik.cyzj.ui.fragment.user.UserCarFra;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 为你推荐商品列表
 */
public class RecommendGoodsListFra extends TitleFragment implements View.OnClickListener {

    /**
     * Page the next getList call requests; onLoadMore raises it first and a failed request steps
     * it back.
     */
    private int page = 1;
    /**
     * Page count from the last successful reply; it stays 1 until that reply arrives.
     */
    private int totalPage = 1;


    @BindView(R.id.ivBrandLogo)
    ImageView ivBrandLogo;
    @BindView(R.id.tvBrandName)
    TextView tvBrandName;
    @BindView(R.id.tvCarInfo)
    TextView tvCarInfo;
    @BindView(R.id.tvChangeCar)
    TextView tvChangeCar;
    @BindView(R.id.llCar)
    LinearLayout llCar;
    @BindView(R.id.ivAddCar)
    ImageView ivAddCar;
    @BindView(R.id.llNoCar)
    LinearLayout llNoCar;

    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    /**
     * Rows backing the adapter, changed in place; item clicks read from it by adapter position.
     */
    List<DataListBean> listBeans;
    RecommendGoodsAdapter adapter;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set by selectDefaultCar whenever a reply carries data, and kept until the next such reply
     * replaces it.
     */
    DataObjectBean userCarBean;// 当前用户默认车辆

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_goods_recommend, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        // Paired with unregister in onDestroyView; initView runs on each onCreateView, so each
        // created view registers once.
        EventBus.getDefault().register(this);
        tvChangeCar.setOnClickListener(this);

        listBeans = new ArrayList<>();

        adapter = new RecommendGoodsAdapter(getContext(), listBeans);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once page reaches totalPage, no request is sent and the footer shows its
                // no-more-data state.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at 1 makes onSuccess clear the old rows; setNoMoreData(false) lets
                // load-more work again after an earlier last page.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });

        adapter.setOnItemClickListener(new RecommendGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle_goods = new Bundle();
                // The detail screen receives the clicked row's type and id as strings under the
                // keys "type" and "id".
                bundle_goods.putString("type", listBeans.get(position).type);
                bundle_goods.putString("id", listBeans.get(position).id);
                ActivitySwitcher.start(act, GoodsDetailAct.class, bundle_goods);
            }
        });

        recyclerView.setAdapter(adapter);

        refreshLayout.autoRefresh();

        // The default car is requested only when shared preferences hold a non-empty uid;
        // otherwise the car panels keep their layout defaults.
        if (!StringUtil.isEmpty(SharePrefUtil.getString(mContext, "uid", ""))) {
            selectDefaultCar();
        }
    }

    private void getList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("city", city);
        map.put("page", page + "");
        // The page size is fixed at 20, the same divisor onSuccess uses to compute totalPage.
        map.put("size", "20");

        mOkHttpHelper.get(getContext(), Url.selectRecommendForYou, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back the load-more increment so the same page is tried again next time;
                // page stays at least 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Rounds total up to whole twenties: total 35 gives 2 pages, total 40 gives 2. total
                // must parse as an int or parseInt throws.
                if (Integer.parseInt(resultBean.data.recommendListPage.total) % 20 == 0) {
                    totalPage = Integer.parseInt(resultBean.data.recommendListPage.total) / 20;
                } else {
                    totalPage = Integer.parseInt(resultBean.data.recommendListPage.total) / 20 + 1;
                }

                // The first page replaces the rows; later pages are appended.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (resultBean.data.recommendListPage.data != null) {
                    listBeans.addAll(resultBean.data.recommendListPage.data);
                }

                // If the list is still empty after merging, the no-data panel replaces the list.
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
            public void onError(Response response, int errorCode, Exception e) {
                // Same page rollback as onFailure, here for a reply that reported an error.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 查询用户的默认车辆
     */
    private void selectDefaultCar() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpHelper.getInstance().get(getContext(), Url.selectDefaultCar, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // The car panel shows only when both data and its id are present; otherwise the
                // add-car panel shows. onError changes nothing, so the panels keep their last
                // state.
                if (result.data != null) {
                    userCarBean = result.data;
                    if (userCarBean.id != null) {
                        llCar.setVisibility(View.VISIBLE);
                        llNoCar.setVisibility(View.GONE);
                        PicassoUtil.setImag(getContext(), userCarBean.brandLogo, ivBrandLogo);
                        // String concatenation turns any null name into the text "null" in these
                        // labels.
                        tvBrandName.setText(userCarBean.brandTypeName + " - " + userCarBean.modelName);
                        tvCarInfo.setText(userCarBean.yearsName + " " + userCarBean.displacementName + " " + userCarBean.cardModelTypeName);
                    } else {
                        llCar.setVisibility(View.GONE);
                        llNoCar.setVisibility(View.VISIBLE);
                    }
                } else {
                    llNoCar.setVisibility(View.VISIBLE);
                    llCar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvChangeCar://选择车辆
                // Opens UserCarFra; this page reloads when a ChangeCarEvent reaches onEvent.
                ActivitySwitcher.startFragment(act, UserCarFra.class);
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread because it touches views; it reloads the list through the
     * refresh layout and reads the default car again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCarEvent event) {
        refreshLayout.autoRefresh();
        selectDefaultCar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, events posted are no longer delivered to this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitleName() {
        return "为您推荐";
    }
}
