/*
 * Shows a paged list of service shops for one classification, with a horizontal strip of
 * classifications above it, an area filter, a sort menu and the user's default car. initView wires
 * the views, loads the classification strip once and starts the first refresh. Every refresh or
 * load-more goes through getList, which posts the current parentId, orderBy, city, district,
 * coordinates and page, then merges the reply into listBeans. Classification taps, area and sort
 * choices and ChangeCarEvent each update these shared fields and then call
 * refreshLayout.autoRefresh(), which restarts the list from page 1 with the new filters.
 */
package com.dorrivik.cyzj.ui.fragment.shop;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.ChangeCarEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.popup.AreaPopup;
import com.dorrivik.cyzj.popup.ShopPxPopup;
import com.dorrivik.cyzj.ui.activity.ShopDetailAct;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.search.HomeSearchFra;
import com.dorrivik.cyzj.ui.fragment.shop.adapter.ServiceShopAdapter;
import com.dorrivik.cyzj.ui.fragment.shop.adapter.ShopGoodsClassifyAdapter;
import com.dorrivik.cyzj.ui.fragment.system.ChoosePinPaiFra;
import com.dorrivik.cyzj.ui.fragment.user.UserCarFra;
import com.dorrivik.cyzj.utils.AppUtils;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家列表（服务）
 */
public class ServiceShopListFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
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
    @BindView(R.id.rvClassify)
    RecyclerView rvClassify;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvPx)
    TextView tvPx;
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
    @BindView(R.id.ivAddCar)
    ImageView ivAddCar;
    @BindView(R.id.llNoCar)
    LinearLayout llNoCar;
    private String orderBy;/*1.距离最近，2.好评优先，3.销量最高*/
    /**
     * Created on the first tvPx tap and reused afterwards; the sort-option cases in onClick
     * dismiss it.
     */
    ShopPxPopup pxPopup;
    Unbinder unbinder;
    /**
     * The list handed to shopAdapter; getList changes it in place and then calls
     * notifyDataSetChanged, and item clicks read storeId from it by position.
     */
    List<DataListBean> listBeans;
    DataObjectBean userCarBean;
    ServiceShopAdapter shopAdapter;
    /**
     * Filled by selectClassification; a tap on the strip reads the id at the tapped position.
     */
    List<DataListBean> classifys = new ArrayList<>();
    ShopGoodsClassifyAdapter classifyAdapter;
    AreaPopup areaPopup;
    /**
     * One-based number of the last page requested; onFailure and onError step it back if a
     * load-more fails.
     */
    private int page = 1;
    /**
     * Recomputed from the server's total on every successful getList. Starting at 1 means a
     * load-more before any reply arrives just marks the list as complete.
     */
    private int totalPage = 1;
    /**
     * Starts as the "parentId" argument, which is used for the classification request. A
     * classification tap replaces it, so later getList calls filter by the tapped item.
     */
    private String parentId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_shop_list_service, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Paired with the unregister in onDestroyView, so each created view registers exactly once
        // for ChangeCarEvent.
        EventBus.getDefault().register(this);
        // Must be read before selectClassification, because that request sends this value.
        parentId = getArguments().getString("parentId");
        selectClassification();
        act.hindNaviBar();
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        tvPx.setOnClickListener(this);
        ivAddCar.setOnClickListener(this);
        tvChangeCar.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvClassify.setLayoutManager(manager);
        // The label starts from the same district value that getList sends as "area".
        tvArea.setText(district);

        classifyAdapter = new ShopGoodsClassifyAdapter(getContext(), classifys);
        rvClassify.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new ShopGoodsClassifyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Marks the tapped classification, switches the list filter to its id and reloads
                // from page 1 through onRefresh.
                classifyAdapter.setSelectPosition(position);
                parentId = classifys.get(position).id;
                refreshLayout.autoRefresh();
            }
        });

        listBeans = new ArrayList<>();
        shopAdapter = new ServiceShopAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: a total of 25 gives totalPage 3; once page 3 has loaded, page >=
                // totalPage, so no further request is made.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess clear the old rows. setNoMoreData(false)
                // re-enables load-more after an earlier end of list.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        shopAdapter.setOnItemClickListener(new ServiceShopAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives only the tapped shop's storeId under the "storeId"
                // key.
                bundle.putString("storeId", listBeans.get(position).storeId);
                ActivitySwitcher.start(getActivity(), ShopDetailAct.class, bundle);

            }
        });
        recyclerView.setAdapter(shopAdapter);
        // First load of the list; it runs through onRefresh like any later refresh.
        refreshLayout.autoRefresh();
        // The default car is only requested when a non-empty "uid" is stored in shared
        // preferences; otherwise the car rows keep their layout visibility.
        if (!StringUtil.isEmpty(SharePrefUtil.getString(mContext, "uid", ""))) {
            selectDefaultCar();
        }
    }

    private void selectClassification() {
        Map map = new HashMap<String, String>();
        map.put("parentId", parentId);
        // Runs once per view; a failed request is ignored and leaves the strip empty.
        mOkHttpHelper.get(mContext, Url.selectClassification,map, new SpotsCallBack<ResultDataListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultDataListBean resultBean) {
                if (resultBean.data != null) {
                    classifys.addAll(resultBean.data);

                }
                classifyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getList() {
        Map map = new HashMap();
        map.put("parentId", parentId);
        // A null orderBy leaves the key out, which is the "推荐排序" choice in onClick.
        if (orderBy != null) {
            map.put("orderBy", orderBy);
        }
        map.put("city", city);
        map.put("area", district);
        map.put("longitude", lng);
        map.put("latitude", lat);
        // The page size of 10 here must match the divisor of 10 used to compute totalPage in
        // onSuccess.
        map.put("page", "" + page);
        map.put("size", 10);
        mOkHttpHelper.post_json(getContext(), Url.selectServeProductForSecond, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolling back lets the next load-more retry the same page. Example: page 2
                // becomes 3 in onLoadMore, the request fails, and page returns to 2.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Ceiling division of total by the page size. Example: total 25 gives 25 % 10 = 5,
                // so 25 / 10 + 1 = 3 pages; total 20 gives 2; total 0 gives 0, so a later
                // load-more stops at once.
                if (Integer.parseInt(resultBean.data.total) % 10 == 0) {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10;
                } else {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10 + 1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 means a refresh, so the previous rows are dropped before the new ones are
                // appended; later pages append.
                if (page == 1) {
                    listBeans.clear();
                    shopAdapter.notifyDataSetChanged();
                }
                if (resultBean.data.data != null) {
                    listBeans.addAll(resultBean.data.data);
                }
                // The empty view is shown only when nothing has been loaded at all, not when a
                // later page comes back empty.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                shopAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

        });
    }

    private void selectDefaultCar() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpHelper.getInstance().get(getContext(), Url.selectDefaultCar, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultbean) {
                // With no data, or with data lacking an id, the no-car row with the add button is
                // shown instead of the car details.
                if (resultbean.data!=null) {
                    userCarBean = resultbean.data;
                    if (userCarBean.id!=null) {
                        llCar.setVisibility(View.VISIBLE);
                        llNoCar.setVisibility(View.GONE);
                        PicassoUtil.setImag(getContext(), userCarBean.brandLogo, ivBrandLogo);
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
            case R.id.ivBack:
                act.finishSelf();
                break;
            case R.id.tvSearch:
                ActivitySwitcher.startFragment(act, HomeSearchFra.class);
                break;
            case R.id.tvArea:
                if (areaPopup == null) {
                    // The popup keeps the city passed at its first creation; later taps reuse the
                    // same instance.
                    areaPopup = new AreaPopup(act, city, new AreaPopup.OnConfrimListener() {
                        @Override
                        public void OnConfirmClickListener(String city1, String district1) {
                            // These shared fields are sent by getList as "city" and "area", so
                            // they must be set before the refresh is triggered.
                            city = city1;
                            district = district1;
                            refreshLayout.autoRefresh();
                            tvArea.setText(district);
                        }
                    });
                }
                PopupWindowCompat.showAsDropDown(areaPopup, tvArea, 0, 0, Gravity.START);
                break;
            case R.id.tvPx:
                if (pxPopup == null) {
                    // The fragment itself is passed to the popup, and the tvTj, tvJl, tvHp and
                    // tvXl cases below dismiss pxPopup, so those option clicks arrive in this
                    // method.
                    pxPopup = new ShopPxPopup(mContext, this, act);
                }
                PopupWindowCompat.showAsDropDown(pxPopup, tvPx, 0, 0, Gravity.START);
                break;
            case R.id.ivAddCar:
                // Only when AppUtils.isLogin reports a logged-in user; otherwise the tap does
                // nothing here.
                if (AppUtils.isLogin(getContext())) {
                    ActivitySwitcher.startFragment(getActivity(), ChoosePinPaiFra.class);
                }
                break;
            // Each sort option sets orderBy (null, "1", "2" or "3"), closes the popup, updates the
            // label and reloads from page 1.
            case R.id.tvTj:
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
            case R.id.tvHp:
                orderBy = "2";
                pxPopup.dismiss();
                tvPx.setText("好评优先");
                refreshLayout.autoRefresh();
                break;
            case R.id.tvXl:
                orderBy = "3";
                pxPopup.dismiss();
                tvPx.setText("销量最高");
                refreshLayout.autoRefresh();
                break;
            case R.id.tvChangeCar:
                if (AppUtils.isLogin(getContext())) {
                    ActivitySwitcher.startFragment(getActivity(), UserCarFra.class);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCarEvent updateInfoEvent) {
        refreshLayout.autoRefresh();
        selectDefaultCar();
    }
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public String getTitleName() {
        return "";
    }


}
