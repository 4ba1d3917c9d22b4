/*
 * Lists the user's appointments page by page from Url.selectMeAppointment, and lets one be
 * cancelled after a confirmation dialog. initView wires the adapter's cancel callback and the
 * refresh listener, and then autoRefresh fires the first getList. Confirming the dialog calls
 * cancelReservation, whose success reloads from page 1 through autoRefresh. page and totalPage are
 * shared by the load-more listener and the request callbacks, which roll page back when a request
 * fails.
 */
package com.dorrivik.cyzj.ui.fragment.user;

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
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.user.adapter.UserYuYueAdapter;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.NormalDialog;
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
 * 我的预约: 到店服务的预约列表, 待到店的可以取消
 */
public class UserYuYueFra extends TitleFragment {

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
    UserYuYueAdapter adapter;
    List<DataListBean> listBeans;

    /**
     * The next page to request. Load-more raises it, a failed request lowers it again, and refresh
     * resets it to 1.
     */
    private int page = 1;
    /**
     * The page count from the last success. Starting at 1 keeps load-more idle until the first
     * answer arrives.
     */
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvNoData.setText("还没有预约");
        listBeans = new ArrayList<>();
        adapter = new UserYuYueAdapter(getContext(), listBeans);
        adapter.setOnItemClickListener(new UserYuYueAdapter.OnItemClickListener() {
            @Override
            public void OnCancelClick(int position) {
                // Only the right button cancels the appointment; the left one does nothing in this
                // listener.
                new NormalDialog(mContext, "确定要取消该预约吗?", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                        // The id is read from listBeans at the tapped position at the moment the
                        // user confirms.
                        cancelReservation(listBeans.get(position).id);
                    }
                }).show();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The last page has been reached, so flag no more data and skip the request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Go back to page 1. Clearing the no-more-data flag lets load-more run again after
                // the list had ended.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        mOkHttpHelper.get(getContext(), Url.selectMeAppointment, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undo the load-more increment so the failed page is asked for again; page 1 is
                // not lowered.
                if (page > 1) page--;
                // unbind in onDestroyView nulls the views, so a response arriving later stops
                // here.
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
                // totalPage above rounds up with 10 rows per page: total 31 gives (31 + 9) / 10 =
                // 4, and total 0 gives 0. total must parse as an int. Page 1 replaces the rows;
                // later pages append.
                if (page == 1) {
                    listBeans.clear();
                }
                // A null data list adds nothing and leaves earlier pages in place.
                if (resultBean.data.data != null) {
                    listBeans.addAll(resultBean.data.data);
                }
                // With no rows at all, hide the list and show the placeholder.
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

    /**
     * 取消预约
     */
    private void cancelReservation(String id) {
        // Only the appointment id is sent. This one-off request uses a SpotsCallBack rather than
        // the list's BaseCallback.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mOkHttpHelper.get(getContext(), Url.cancelReservation, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("已取消预约");
                // Reload from page 1 so the list shows the cancellation; no row is removed
                // locally.
                refreshLayout.autoRefresh();
            }

            // Errors get no handling here, so the list is left unchanged.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the callbacks' refreshLayout checks rely on. A second
        // unbind throws.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "我的预约";
    }
}
