/*
 * Lists car entries fetched from Url.selectMyCar in a pull-to-refresh RecyclerView and lets the
 * user set one as default or delete it. Each of these changes is a server call that reloads the
 * list on success and posts EventBus events for other screens. The "type" argument controls item
 * taps: at 0, a tap sets the default and then closes the screen. The fragment is registered with
 * EventBus between initView and onDestroyView and reloads when a SelectCarEvent arrives. The title
 * bar's right action opens ChoosePinPaiFra.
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
import com.dorrivik.cyzj.actlink.NaviRightListener;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.ChangeCarEvent;
import com.dorrivik.cyzj.event.SelectCarEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.system.ChoosePinPaiFra;
import com.dorrivik.cyzj.ui.fragment.user.adapter.UserCarAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 我的车库 */
public class UserCarFra extends TitleFragment implements NaviRightListener {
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
    /**
     * 0 时点击条目设为默认车辆并关闭页面
     */
    int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so a view created again can register without
        // being subscribed twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitleName() {
        return "我的车库";
    }

    UserCarAdapter adapter;
    List<DataListBean> listBeans;

    private int page = 1;
    /**
     * Load-more is turned off in initView, so in practice only the refresh path runs and page
     * stays at 1.
     */
    private int totalPage = 1;

    private void initView() {
        // getArguments must be non-null here; Bundle.getInt returns 0 when "type" is absent, so a
        // missing argument behaves like selection mode.
        type = getArguments().getInt("type");
        EventBus.getDefault().register(this);
        listBeans = new ArrayList<>();
        adapter = new UserCarAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        adapter.setOnItemClickListener(new UserCarAdapter.OnItemClickListener() {
            @Override
            public void OnCheckClick(int position) {
                setDefaultCar(position);
            }

            @Override
            public void OnDeleteClick(int position) {
                // Deletion waits for the right-hand confirm button; the left button closes the
                // dialog without any request.
                new NormalDialog(mContext, "确定要删除该车辆吗?", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // The id is read when the button is pressed, from the list as it stands at
                        // that moment.
                        deleteCarById(listBeans.get(position).id);
                    }

                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
            }

            @Override
            public void OnItemClick(int position) {
                // Outside selection mode a tap on the item does nothing; the check control still
                // sets the default through OnCheckClick.
                if (type == 0) {
                    setDefaultCar(position);
                }
            }
        });
        // Only pull-to-refresh is left active, and the whole car list comes back in one request.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        // Starts the first load once the adapter is attached, without waiting for a pull gesture.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        HashMap<String, String> map = new HashMap<>();
        mOkHttpHelper.get(getContext(), Url.selectMyCar, map, new BaseCallback<ResultDataListBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultDataListBean dataList) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list; a null data field leaves it empty, which then shows
                // the empty-state layout.
                if (page == 1) {
                    listBeans.clear();
                }
                if (dataList.data != null) {
                    listBeans.addAll(dataList.data);
                }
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
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Sends the id of the car at mPosition to Url.setDefaultCar; an error leaves the list and the
     * screen unchanged.
     */
    private void setDefaultCar(int mPosition) {
        Map<String, String> map = new HashMap<>();
        map.put("id", listBeans.get(mPosition).id);
        mOkHttpHelper.get(getContext(), Url.setDefaultCar, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                refreshLayout.autoRefresh();
                // The DataListBean itself is posted as the event, followed by a ChangeCarEvent
                // tagged "default", for whichever subscribers listen for them.
                EventBus.getDefault().post(listBeans.get(mPosition));
                EventBus.getDefault().post(new ChangeCarEvent("default"));
                // In selection mode the screen closes once the server has accepted the choice.
                if (type == 0) {
                    act.finishSelf();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void deleteCarById(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mOkHttpHelper.get(getContext(), Url.deleteCarById, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                refreshLayout.autoRefresh();
                // Other screens learn of the deletion through a ChangeCarEvent tagged "delete".
                EventBus.getDefault().post(new ChangeCarEvent("delete"));
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Builds a JSON body from the six ids carried by the event and posts it to Url.saveCar; the
     * map holds Object values so the ids keep the types the getters return.
     */
    private void saveCar(SelectCarEvent event) {
        Map<String, Object> map = new HashMap<>();
        map.put("brandId", event.getBrandId());
        map.put("brandTypeId", event.getBrandTypeId());
        map.put("modelId", event.getModelId());
        map.put("displacementId", event.getDisplacementId());
        map.put("yearsId", event.getYearsId());
        map.put("cardModelTypeId", event.getCardModelTypeId());
        mOkHttpHelper.post_json(getContext(), Url.saveCar, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Delivered on the main thread because the handler drives refreshLayout; any non-null
     * SelectCarEvent reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectCarEvent event) {
        if (event != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * The right-hand action in the title bar opens the brand picker, and rightText supplies its
     * label resource.
     */
    @Override
    public void onRightClicked(View view) {
        ActivitySwitcher.startFragment(act, ChoosePinPaiFra.class);
    }

    @Override
    public int rightText() {
        return R.string.addcar;
    }

}
