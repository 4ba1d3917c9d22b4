/*
 * Shows the user's contacts from Url.selectContacts with pull-to-refresh and load-more, and lets
 * the user pick a contact, set it as default, delete it or add a new one. onCreateView inflates
 * and binds the views, then initView wires the adapter, the listeners and the add button. The list
 * is first loaded when onResume calls autoRefresh, which fires onRefresh and then getList.
 * Set-default and delete also reload through autoRefresh when they succeed. onDestroyView unbinds
 * the views, and getList's callbacks return early when refreshLayout is null.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.content.Intent;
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
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.user.adapter.LxrAdapter;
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
 * 我的联系人
 */
public class UserLxrFra extends TitleFragment {

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    /**
     * Kept so onDestroyView can release the bindings.
     */
    Unbinder unbinder;

    private int page = 1;
    /**
     * Only assigned here, so with page at 1 onLoadMore finds page >= totalPage and marks no more
     * data without sending a request.
     */
    private int totalPage = 1;

    /**
     * Read from the arguments; when true, a tapped contact is returned to the caller.
     */
    boolean isSelect = false;

    LxrAdapter adapter;

    List<DataListBean> listBeans;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fra_address_list, container, false);
        // Binding must come before initView, which uses tvAdd, tvNoData, recyclerView and
        // refreshLayout.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() must be non-null; a missing "isSelect" reads as false.
        isSelect = getArguments().getBoolean("isSelect");
        tvAdd.setText("添加联系人");
        tvNoData.setText("还没有添加联系人");

        listBeans = new ArrayList<>();
        // The adapter shares listBeans, so getList edits this list in place and then notifies the
        // adapter.
        adapter = new LxrAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //下拉刷新  上拉加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets to page 1 and turns load-more back on after it was marked
                // finished.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }
        });

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LxrAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                if(isSelect){
                    Intent intent = new Intent();
                    intent.putExtra("data",listBeans.get(position));
                    // The caller receives result code 1 with the contact under "data"; outside
                    // select mode a tap does nothing.
                    act.setResult(1,intent);
                    act.finishSelf();
                }
            }

            @Override
            public void onCheckListener(int position) {
                // Sets the contact as default on the server by its id; the list reloads on
                // success.
                settingDefault(listBeans.get(position).id);
            }

            @Override
            public void onDeleteClick(int position) {
                // Passes the position, and deleteContacts reads the id from listBeans when it
                // runs.
                deleteContacts(position);
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen; on return, onResume reloads the list so a new contact
                // shows up.
                ActivitySwitcher.startFragment(act, EditeLxrFra.class);
            }
        });
    }

    private void getList() {
        // Sent with an empty parameter map, so each call asks for the same list.
        HashMap<String, String> params = new HashMap<>();
        mOkHttpHelper.get(getContext(), Url.selectContacts, params, new BaseCallback<ResultDataListBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes a page advance; the null check skips view work once the views are
                // unbound.
                if (page > 1) page--;
                if (refreshLayout == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultDataListBean bodyBean) {
                if (refreshLayout == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page 1 result drops the old rows first, so a refresh replaces the list.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // A null list adds nothing and keeps the rows already shown.
                if (bodyBean.data != null)
                    listBeans.addAll(bodyBean.data);

                // The empty view shows only when no rows are left after the merge.
                if (listBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same rollback and unbound-view guard as onFailure.
                if (page > 1) page--;
                if (refreshLayout == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /*设置默认*/
    private void settingDefault(String id) {
        Map<String, String> map = new HashMap();
        map.put("id", id);
        mOkHttpHelper.get(getContext(), Url.settingDefault, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean btb) {
                // Reloads from page 1 so the rows reflect the new default.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /*删除联系人*/
    private void deleteContacts(int position) {
        Map<String, String> map = new HashMap();
        map.put("id", listBeans.get(position).id);
        OkHttpHelper.getInstance().get(mContext, Url.deleteContacts, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean btb) {
                // Reloads from page 1 so the deleted contact is gone.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and also does the first load, since initView never calls getList
        // itself.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; later callbacks then find refreshLayout null.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "我的联系人";
    }
}
