/*
 * Presents a searchable, paged list of cars, with three entry points to a brand chooser that
 * differ only in the index they pass. initView wires the clicks, the list adapter and the
 * pull-to-refresh and load-more handlers, then loads page 1. getList shares the page and totalPage
 * fields with those handlers: a refresh resets page to 1, a load-more increments it, and a failure
 * rolls the increment back. The search box text is sent on every request, so a search button tap
 * simply triggers a refresh.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.GoodsCarDetailAct;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.car.adapter.CarAdapter;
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

public class ChooseCarFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvNewCar)
    TextView tvNewCar;
    @BindView(R.id.tvJpCar)
    TextView tvJpCar;
    @BindView(R.id.tvOldCar)
    TextView tvOldCar;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    CarAdapter adapter;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    List<DataListBean> classifys;
    List<DataListBean> listBeans;

    /**
     * The 1-based page number of the request in flight; it starts at 1, which the first call to
     * getList in initView relies on.
     */
    private int page = 1;
    /**
     * Starts at 1, so a load-more before any response reports no more data.
     */
    private int totalPage = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_choose_car, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Hides the host activity's navigation bar for this screen.
        act.hindNaviBar();
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        tvNewCar.setOnClickListener(this);
        tvJpCar.setOnClickListener(this);
        tvOldCar.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listBeans = new ArrayList<>();

        adapter = new CarAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from the first page, and onSuccess clears the old rows when
                // it sees page 1.
                page = 1;
                getList();
                // Clears any earlier "no more data" state so that load-more works again after a
                // refresh.
                refreshLayout.setNoMoreData(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with totalPage 3, load-more fetches pages 2 and 3, and the next
                // pull only marks the list as finished.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }
        });


        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CarAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

                Bundle bundle=new Bundle();
                // The position indexes listBeans directly, so the adapter must show that list with
                // no offset.
                bundle.putString("id",listBeans.get(position).id);
                ActivitySwitcher.start(act, GoodsCarDetailAct.class,bundle);


            }
        });


        getList();
    }

    private void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // The current search text goes with every page, so later pages stay within the same
        // search.
        params.put("productName", etContent.getText().toString());
        mOkHttpHelper.get(getContext(), Url.selectOldAndNewCar, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore so the next pull asks for the same page
                // again; page 1 is never decremented.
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
                if(resultBean.data!=null){
                    // The page count assumes ten rows per page and rounds up: a total of 25 gives
                    // 25 / 10 + 1 = 3, and a total of 20 gives exactly 2.
                    if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                        if (Integer.parseInt(resultBean.data.total) % 10 == 0) {
                            totalPage = Integer.parseInt(resultBean.data.total) / 10;
                        } else {
                            totalPage = Integer.parseInt(resultBean.data.total) / 10 + 1;
                        }
                    }
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    // Only a page-1 result replaces the rows; later pages append to them.
                    if (page == 1) {
                        listBeans.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // A null row list adds nothing but still runs the empty-state check below.
                    if(resultBean.data.data!=null){
                        listBeans.addAll(resultBean.data.data);
                    }

                    adapter.notifyDataSetChanged();
                    // The empty-state view and the list are shown in turn, so exactly one of them
                    // is visible after each successful load.
                    if (listBeans.size() == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    }

                } else {
                    // With no data object the list and the page count stay unchanged, and only the
                    // spinners are stopped.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same rollback as in onFailure, so a failed load-more can be retried.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {

            case R.id.ivBack:
                act.finishSelf();
                break;
            case R.id.tvNewCar:
                // All three buttons open the same brand chooser, which tells them apart only by
                // this index: 0, 1 or 2.
                bundle.putInt("index", 0);
                ActivitySwitcher.startFragment(getActivity(), ChooseCarPinPaiFra.class, bundle);
                break;
            case R.id.tvJpCar:
                bundle.putInt("index", 1);
                ActivitySwitcher.startFragment(getActivity(), ChooseCarPinPaiFra.class, bundle);
                break;
            case R.id.tvOldCar:
                bundle.putInt("index", 2);
                ActivitySwitcher.startFragment(getActivity(), ChooseCarPinPaiFra.class, bundle);
                break;
            case R.id.tvSearch:
                // Goes through onRefresh, which resets the page to 1 and reads the current search
                // text.
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }


    @Override
    public String getTitleName() {
        // An empty title is returned.
        return "";
    }


}
