/*
 * Lists messages with pull-to-refresh, load-more, per-item delete and open, and a clear-all action
 * from the title bar. initView wires the refresh layout and adapter to listBeans, the list the
 * adapter shows, and starts an automatic refresh; getList fetches the current page and recomputes
 * totalPage from the server's total. An item tap first sends the message id via readed, then opens
 * a web page, an order detail fragment or an activity chosen by messageType. deleteMessageById,
 * clearMessage and readed each change listBeans only after their request succeeds, then notify the
 * adapter.
 */
package com.dorrivik.cyzj.ui.fragment.message;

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
import com.dorrivik.cyzj.actlink.NaviRightListener;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.DSPOrderDetailAct;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.WebFra;
import com.dorrivik.cyzj.ui.fragment.message.adapter.SystemMsgAdapter;
import com.dorrivik.cyzj.ui.fragment.order.OrderDetailFra;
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

public class SystemMessageFra extends TitleFragment implements NaviRightListener {


    Unbinder unbinder;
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


    /**
     * page is the 1-based page being requested and totalPage the page count derived from the last
     * response; load-more stops once page reaches totalPage.
     */
    private int page = 1, totalPage = 1;
    private List<DataListBean> listBeans;
    SystemMsgAdapter adapter;

    public SystemMessageFra() {
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public int rightText() {
        // Label for the right-hand title button, whose clicks arrive in onRightClicked.
        return R.string.clear;
    }

    @Override
    public String getTitleName() {
        return "消息";
    }

    private void initView() {
        listBeans = new ArrayList<>();

        adapter = new SystemMsgAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Before any response totalPage is 1, so load-more on page 1 just marks the list
                // as complete.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The increment happens before the request, so getList's failure paths step it
                // back.
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes onSuccess replace the list; no-more-data is cleared so load-more
                // works again after the last page was reached.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });

        adapter.setOnItemClickListener(new SystemMsgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The read request is sent before navigating, and its result updates the bean
                // later, whichever screen is opened.
                readed(position);
                Bundle bundle = new Bundle();
                // A messageType not listed here opens nothing, though the read request has already
                // gone out; a null messageType throws a NullPointerException from the string
                // switch.
                switch (listBeans.get(position).messageType) {
                    case "background_message":
                    case "system_message":
                        // The web page URL is WebUrlStart followed by "8/" and the message id; for
                        // the two order types below, the content field is passed as the order id.
                        bundle.putString("url", Url.WebUrlStart + "8/" + listBeans.get(position).id);
                        bundle.putString("title", listBeans.get(position).title);
                        ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                        break;
                    case "order_message":
                        bundle.putString("orderId", listBeans.get(position).content);
                        ActivitySwitcher.startFragment(act, OrderDetailFra.class, bundle);
                        break;
                    case "free_order_message":
                        bundle.putString("orderId", listBeans.get(position).content);
                        ActivitySwitcher.start(act, DSPOrderDetailAct.class, bundle);
                        break;
                }
            }

            @Override
            public void OnDeleteClick(int position) {
                deleteMessageById(position);
            }
        });

        recyclerView.setAdapter(adapter);

        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();

        map.put("page", "" + page);

        mOkHttpHelper.get(mContext, Url.findMessageList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore so the next load asks for the same page,
                // e.g. a failed load of page 3 leaves page at 2; page 1 is never decremented.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // totalPage is the ceiling of total divided by ten: total "25" gives 25 % 10 = 5,
                // so 25 / 10 + 1 = 3; total "30" gives exactly 3; total "0" gives 0. A total that
                // is not an integer string makes parseInt throw NumberFormatException.
                if (Integer.parseInt(resultBean.data.total) % 10 == 0) {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10;
                } else {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10 + 1;
                }

                // A first page replaces the previous rows instead of being appended to them.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (resultBean.data.data != null) listBeans.addAll(resultBean.data.data);

                // The recycler and the empty panel are toggled together, so exactly one of them
                // shows.
                if (listBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Deletes one message on the server and, on success, drops its row; onError is empty, so a
     * failed delete leaves the list unchanged.
     */
    private void deleteMessageById(int position) {
        Map<String, String> map = new HashMap<>();
        // The bean is taken at click time; the same bean is removed in onSuccess to drop the
        // row.
        final DataListBean bean = listBeans.get(position);
        map.put("id", bean.id);
        mOkHttpHelper.get(mContext, Url.deleteMessageById, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Removing by the object rather than by index targets the clicked row even if
                // positions shifted while the request was in flight.
                listBeans.remove(bean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks the server to clear all messages and, on success, empties the local list and shows the
     * no-data panel directly instead of reloading through getList.
     */
    private void clearMessage() {
        HashMap<String, String> map = new HashMap<>();

        mOkHttpHelper.get(mContext, Url.clearMessage, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                listBeans.clear();
                adapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends the message id to the read endpoint; on success it sets the captured bean's status to
     * "1" and redraws, and every failure callback is empty.
     */
    private void readed(int position) {
        Map<String, String> map = new HashMap<>();
        final DataListBean bean = listBeans.get(position);
        map.put("id", bean.id);
        mOkHttpHelper.get(mContext, Url.readed, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                bean.status = "1";
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    @Override
    public void onRightClicked(View view) {
        // The left button does nothing; only the right button calls clearMessage.
        NormalDialog dialog = new NormalDialog(mContext, "确定要清空消息吗？", "取消", "确定", true);
        dialog.show();
        dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
            @Override
            public void OnLeftClick() {
            }

            @Override
            public void OnRightClick() {
                clearMessage();
            }
        });
    }
}
