/*
 * Shows a store's products in a two-column grid, filtered by a category picked from a horizontal
 * strip above it. selectClassification loads the categories, selects the first one and triggers a
 * refresh. The refresh listener then calls getList, which sends storeId, the selected parentId and
 * page, and then replaces or extends listBeans. Tapping a category changes parentId and refreshes
 * the grid, tapping a product opens GoodsDetailAct, and a ChangeCarEvent from EventBus also
 * refreshes. The fragment registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.dorrivik.cyzj.ui.fragment.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.ChangeCarEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.fragment.CachableFrg;
import com.dorrivik.cyzj.ui.fragment.goods.adapter.HomeGoodsAdapter;
import com.dorrivik.cyzj.ui.fragment.shop.adapter.ShopGoodsClassifyAdapter;
import com.dorrivik.cyzj.utils.ListUtil;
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

public class ShopGoodsFra extends CachableFrg {
    @BindView(R.id.rvClassify)
    RecyclerView rvClassify;
    @BindView(R.id.xRecyclerView)
    RecyclerView rvGoods;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read from the fragment arguments under "storeId" and sent with both the category request and
     * the product request.
     */
    private String storeId;

    /**
     * Categories filled by selectClassification; the strip adapter shows this list, and parentId
     * is taken from its items by position.
     */
    List<DataListBean> classifys = new ArrayList<>();

    ShopGoodsClassifyAdapter classifyAdapter;

    /**
     * Product list shared with goodsAdapter; getList changes it in place and the product click
     * listener reads from it by position.
     */
    List<DataListBean> listBeans;

    HomeGoodsAdapter goodsAdapter;

    /**
     * Id of the selected category, sent as parentId; it stays null until a category has been set.
     */
    private String parentId;

    private int page = 1, totalPage = 1;


    @Override
    protected int rootLayout() {
        return R.layout.fra_shop_goods;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; while registered, onEvent receives each
        // ChangeCarEvent on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        storeId = getArguments().getString("storeId");

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // A horizontal orientation turns the category list into a single scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassify.setLayoutManager(manager);

        classifyAdapter = new ShopGoodsClassifyAdapter(getContext(), classifys);
        rvClassify.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new ShopGoodsClassifyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Marks the tapped item as selected, uses its id as the filter, and refreshes,
                // which resets page to 1 and replaces the grid.
                classifyAdapter.setSelectPosition(position);
                parentId = classifys.get(position).id;
                refreshLayout.autoRefresh();
            }
        });
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 2));
        listBeans = new ArrayList<>();
        goodsAdapter = new HomeGoodsAdapter(getContext(), listBeans);
        goodsAdapter.setOnItemClickListener(new HomeGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives the product id and type "1" in a Bundle.
                bundle.putString("id", listBeans.get(position).id);
                bundle.putString("type", "1");
                ActivitySwitcher.start(getActivity(), GoodsDetailAct.class, bundle);
            }
        });
        rvGoods.setAdapter(goodsAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same paging rule as the review list: no request once page has reached totalPage,
                // otherwise the next page is appended.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes onSuccess clear the grid, and the no-more-data flag is reset so
                // load-more works again.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        // Products load only after the categories arrive, because the success path of
        // selectClassification triggers the first refresh.
        selectClassification();
    }

    /**
     * Requests the categories with type "1". A non-empty result is appended, index 0 is selected,
     * parentId is set from it and autoRefresh is called. An empty result or an error leaves the
     * strip empty and loads no products.
     */
    private void selectClassification() {
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("type", "1");
        mOkHttpHelper.get(getContext(), Url.selectSecondType, map, new SpotsCallBack<ResultDataListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultDataListBean ds) {

                if (!ListUtil.isEmpty(ds.data)) {
                    classifys.addAll(ds.data);
                    classifyAdapter.notifyDataSetChanged();
                    classifyAdapter.setSelectPosition(0);
                    parentId = classifys.get(0).id;
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Builds the query for one page of the selected category and applies the response to the grid;
     * every callback path that ends a request stops both spinners.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("selectType", "1");
        map.put("parentId", parentId);
        map.put("storeId", storeId);
        map.put("page", page + "");
        mOkHttpHelper.get(getContext(), Url.storeProductByType, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made by onLoadMore, so the failed page is requested again
                // on the next load-more.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Rounds the total up to pages of 10: total 11 gives 11/10+1 = 2, and total 10
                // gives 1.
                if (Integer.parseInt(bean.data.total) % 10 == 0) {
                    totalPage = Integer.parseInt(bean.data.total) / 10;
                } else {
                    totalPage = Integer.parseInt(bean.data.total) / 10 + 1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A first page replaces the grid contents; later pages append.
                if (page == 1) {
                    listBeans.clear();
                    goodsAdapter.notifyDataSetChanged();
                }
                if (bean.data.data != null) {
                    listBeans.addAll(bean.data.data);
                }
                // The empty panel and the grid are toggled from the whole accumulated list, so
                // only one of them shows.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    rvGoods.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    rvGoods.setVisibility(View.VISIBLE);
                }
                goodsAdapter.notifyDataSetChanged();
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

    //购物车数据改变了
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCarEvent event) {
        // Any cart change reloads the grid from page 1 through onRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        // Checked before unregistering, mirroring the registration made in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
