/*
 * Shows one month's bill records as a paged list, with that month's income and expenditure totals
 * above it. The activity holds the selected year and month, the current page and the page count.
 * Pull-to-refresh resets to page 1 and load-more advances the page; both call getList, whose
 * callback replaces or appends rows, recomputes the page count and switches the empty view.
 * Tapping the month label opens a picker that changes the year and month and starts a fresh
 * refresh, and tapping a row opens a detail screen with that row's bean.
 */
package com.dorrivik.cyzj.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.adapter.UserZdAdapter;
import com.dorrivik.cyzj.ui.fragment.dialog.SelectMonthDialog;
import com.dorrivik.cyzj.ui.fragment.user.ZdDetailFra;
import com.dorrivik.cyzj.utils.DateUtil;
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

public class UserZdActivity extends BaseFragAct implements View.OnClickListener {
    Context mContext;
    /**
     * The 1-based page last requested; getList sends it as is, and the failure callbacks step it
     * back so a failed load-more can be retried.
     */
    private int page = 1;
    /**
     * Page count from the last successful response, and load-more stops once page reaches it. It
     * starts at 1, so nothing loads past page 1 before the first reply.
     */
    private int totalPage = 1;
    /**
     * The adapter shares this list by reference, so the screen updates only through edits here
     * followed by notifyDataSetChanged.
     */
    List<DataListBean> list;
    UserZdAdapter adapter;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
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
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvExpenditure)
    TextView tvExpenditure;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    /**
     * Query values for the selected year and two-digit month, sent as the "year" and "mouth"
     * parameters; initView sets them and the month picker replaces them.
     */
    private String year;
    private String mouth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zd_user);
        // Must run right after setContentView so the @BindView fields are filled before the
        // listeners and initView use them.
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(false, 0.2f);
        mImmersionBar.init();
        ivBack.setOnClickListener(this::onClick);
        tvMonth.setOnClickListener(this::onClick);
        mContext = this;
        initView();

    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new UserZdAdapter(this, list);
        adapter.setOnItemClickListener(new UserZdAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // putSerializable needs DataListBean to be Serializable; the position indexes the
                // same list the adapter shows.
                bundle.putSerializable("bean", list.get(position));
                ActivitySwitcher.startFragment(mContext, ZdDetailFra.class, bundle);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3 and page 3, no request is made and the footer switches to its
                // no-more-data state.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes the success callback clear the list before adding rows. The
                // no-more-data flag is cleared as soon as the request is queued, because getList
                // does not wait for the reply.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        year = DateUtil.getYear() + "";
        // Pads to two digits after adding one to the month value: a value of 2 gives "03", and a
        // value of 10 gives "11".
        if (DateUtil.getMonth() < 9) {
            mouth = "0" + (DateUtil.getMonth() + 1);
        } else {
            mouth = "" + (DateUtil.getMonth() + 1);
        }
        tvMonth.setText(year + " - " + mouth);

        // Fires onRefresh, so the first load takes the same path as a pull-down.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("year", year);
        map.put("mouth", mouth);
        map.put("page", page + "");
        // Page size 10 must match the divisor used for totalPage in onSuccess.
        map.put("size", "10");
        OkHttpHelper.getInstance().get(mContext, Url.selectBill, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the page++ from onLoadMore so the next load-more asks for the same page
                // again; page 1 is never decremented.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                //加载失败收回刷新
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                //加载成功收回刷新
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Ceiling division of the total by 10: "25" gives 2 + 1 = 3 pages, "30" gives 3
                // and "0" gives 0. parseInt throws on a non-numeric total.
                if (Integer.parseInt(resultBean.data.billResponsePageEntity.total) % 10 == 0) {
                    totalPage = Integer.parseInt(resultBean.data.billResponsePageEntity.total) / 10;
                } else {
                    totalPage = (Integer.parseInt(resultBean.data.billResponsePageEntity.total) / 10) + 1;
                }
                // A total is overwritten only when present, so an empty value leaves the previous
                // text in place.
                if (!StringUtil.isEmpty(resultBean.data.income)) {
                    tvIncome.setText("收入:¥" + resultBean.data.income);
                }
                if (!StringUtil.isEmpty(resultBean.data.expenditure)) {
                    tvExpenditure.setText("支出:¥" + resultBean.data.expenditure);
                }
                // Page 1 means a refresh, so old rows are dropped; later pages append to what is
                // already shown.
                if (page == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.data.billResponsePageEntity.data != null)
                    list.addAll(resultBean.data.billResponsePageEntity.data);
                adapter.notifyDataSetChanged();
                // The empty view depends on the whole accumulated list, not just this page's rows.
                if (list.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same rollback as onFailure, so a server-side error also leaves page at the last
                // page that loaded.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                //加载失败收回刷新
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvMonth:
                new SelectMonthDialog().setOnConfirmClick(new SelectMonthDialog.OnConfirmClick() {
                    @Override
                    public void onConform(String year, String month) {
                        // The qualified field is needed because the parameter shadows it;
                        // autoRefresh then reloads page 1 for the new month.
                        mouth = month;
                        UserZdActivity.this.year = year;
                        tvMonth.setText(UserZdActivity.this.year + " - " + mouth);
                        refreshLayout.autoRefresh();
                    }
                }).show(getSupportFragmentManager(), "tag");
                break;
        }
    }
}
