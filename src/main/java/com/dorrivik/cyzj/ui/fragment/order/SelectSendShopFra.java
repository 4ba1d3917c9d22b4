/*
 * Lists nearby stores for a service as a paged, pull-to-refresh list, filtered by city and area,
 * sort order and a set of characteristics chosen in three drop-down popups. Each filter change
 * updates a field and calls refreshLayout.autoRefresh(), whose onRefresh resets page to 1 and
 * calls getList, which builds the query from the current filter fields plus the position. Tapping
 * a store posts a SelectSendTypeEvent on EventBus. One onClick method serves both the header
 * buttons and the sort options inside ShopPxPopup, so its switch covers views from two places.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.event.SelectSendTypeEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.popup.AreaPopup;
import com.dorrivik.cyzj.popup.PpPopup;
import com.dorrivik.cyzj.popup.ShopPxPopup;
import com.dorrivik.cyzj.ui.fragment.CachableFrg;
import com.dorrivik.cyzj.ui.fragment.shop.adapter.SearchShopAdapter;
import com.dorrivik.cyzj.utils.ListUtil;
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

public class SelectSendShopFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvPx)
    TextView tvPx;
    @BindView(R.id.tvPp)
    TextView tvPp;
    SearchShopAdapter adapter;
    private List<DataListBean> listBeans;
    /**
     * Same paging state as the address list: page is the last page requested, totalPage comes from
     * the latest response.
     */
    private int page = 1;
    private int totalPage = 1;
    PpPopup ppPopup;
    ShopPxPopup pxPopup;
    /**
     * null means the default order and is left out of the query; otherwise it holds one of the
     * codes set in onClick.
     */
    private String orderBy;
    /**
     * Characteristic ids from PpPopup, replaced as a whole on each confirm.
     */
    List<String> characteristicsIds;

    /**
     * Area chosen in AreaPopup; null until the first confirm, so the first query carries only the
     * city.
     */
    private String area;
    private String serviceId;
    AreaPopup areaPopup;

    @Override
    protected int rootLayout() {
        return R.layout.fra_select_sendshop;
    }

    @Override
    protected void initView() {
        // Requires an arguments bundle; a missing serviceId key just leaves that filter out of the
        // query.
        serviceId = getArguments().getString("serviceId");
        characteristicsIds = new ArrayList<>();
        listBeans = new ArrayList<>();
        adapter = new SearchShopAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is refused once page reaches totalPage; otherwise page is advanced and
                // the failure callbacks roll it back.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        adapter.setOnItemClickListener(new SearchShopAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int i) {
                //返回店铺信息
                EventBus.getDefault().post(new SelectSendTypeEvent(1,listBeans.get(i)));
            }
        });
        // The method reference and this both route clicks to the same onClick.
        tvPp.setOnClickListener(this::onClick);
        tvPx.setOnClickListener(this::onClick);
        tvArea.setOnClickListener(this);
        // city, lng and lat are inherited from the superclass; the header starts by showing the
        // city.
        tvArea.setText(city);
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();
    }

    /**
     * 获取数据
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        // Empty filters are omitted rather than sent blank; longitude, latitude and page are
        // always sent.
        if (!StringUtil.isEmpty(area)) {
            map.put("area", area);
        }
        if (!StringUtil.isEmpty(city)) {
            map.put("city", city);
        }
        if (!StringUtil.isEmpty(orderBy)) {
            map.put("orderBy", orderBy);
        }
        if (!ListUtil.isEmpty(characteristicsIds)) {
            // The ids travel as one JSON array string, for example two ids become a two-element
            // array in a single parameter.
            map.put("characteristicsIds", new Gson().toJson(characteristicsIds));
        }
        if (!StringUtil.isEmpty(serviceId)) {
            map.put("serviceId", serviceId);
        }
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("page", page + "");
        mOkHttpHelper.get(getContext(), Url.selectNearbyStore, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the load-more increment; page 1 stays as it is.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Rounds total/10 up to whole pages: a total of 11 gives 11/10+1 = 2.
                if (Integer.parseInt(resultBean.data.total) % 10 == 0) {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10;
                } else {
                    totalPage = (Integer.parseInt(resultBean.data.total) / 10) + 1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.data.data != null) {
                    listBeans.addAll(resultBean.data.data);
                }
                // Shows the empty placeholder when no store is loaded.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvArea:
                // Each popup is built on first use and then reused, so its selections persist;
                // AreaPopup receives city as it was at that first click.
                if (areaPopup == null) {
                    areaPopup = new AreaPopup(getActivity(), city, new AreaPopup.OnConfrimListener() {
                        @Override
                        public void OnConfirmClickListener(String areas, String quyu) {
                            // A confirm overwrites both city and area, and the header shows the
                            // area.
                            city = areas;
                            area = quyu;
                            tvArea.setText(area);
                            refreshLayout.autoRefresh();
                        }
                    });
                }
                PopupWindowCompat.showAsDropDown(areaPopup,tvArea,0,0, Gravity.START);
                break;
            case R.id.tvPp:
                if (ppPopup == null) {
                    ppPopup = new PpPopup(getContext(), new PpPopup.OnConfirmClikListener() {
                        @Override
                        public void onConfirmClick(List<String> data) {
                            // Refilled in place because getList reads this same list.
                            characteristicsIds.clear();
                            characteristicsIds.addAll(data);
                            refreshLayout.autoRefresh();
                        }
                    }, getActivity());
                }
                PopupWindowCompat.showAsDropDown(ppPopup,tvPp,0,0, Gravity.START);
                break;
            case R.id.tvPx:
                if (pxPopup == null) {
                    // The sort popup gets this onClick as its listener, so its option views arrive
                    // at the tvTj, tvJl, tvXl and tvHp cases below.
                    pxPopup = new ShopPxPopup(getContext(), SelectSendShopFra.this::onClick, getActivity());
                }
                PopupWindowCompat.showAsDropDown(pxPopup,tvPx,0,0, Gravity.START);
                break;
            case R.id.tvTj:
                // Each sort option sets orderBy, closes the popup, relabels tvPx and reloads from
                // page 1; this first option clears orderBy so no orderBy parameter is sent.
                orderBy = null;
                pxPopup.dismiss();
                tvPx.setText("推荐排序");
                refreshLayout.autoRefresh();
                break;
            case R.id.tvJl:
                orderBy = "1";
                pxPopup.dismiss();
                tvPx.setText("距离最近");
                refreshLayout.autoRefresh();
                break;
            case R.id.tvXl:
                orderBy = "3";
                pxPopup.dismiss();
                tvPx.setText("销量最高");
                refreshLayout.autoRefresh();
                break;
            case R.id.tvHp:
                orderBy = "2";
                pxPopup.dismiss();
                tvPx.setText("好评优先");
                refreshLayout.autoRefresh();
                break;
        }
    }
}
