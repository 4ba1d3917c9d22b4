/*
 * Shows the second-level groups under one brand and sends a tap either to a car list or to the
 * three-level model picker. initView registers with EventBus, reads type and the brand bean, and
 * loads the groups for the brand id; onDestroyView unregisters. Whether type was passed decides
 * the next screen. A SelectCarEvent posted by the model picker closes this screen.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.BrandPageResponsePageEntityBean;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.SelectCarEvent;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.car.CarListFra;
import com.dorrivik.cyzj.ui.fragment.system.adapter.PinpaiChildAdapter;
import com.dorrivik.cyzj.utils.PicassoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 品牌下的二级
 */
public class ChoosePinPaiChildFra extends TitleFragment {

    @BindView(R.id.ivBrandLogo)
    ImageView ivBrandLogo;
    @BindView(R.id.tvBrandName)
    TextView tvBrandName;
    @BindView(R.id.rvCxs)
    RecyclerView rvCxs;
    Unbinder unbinder;

    List<DataListBean> listBeans;
    PinpaiChildAdapter pinpaiChildAdapter;
    BrandPageResponsePageEntityBean brandPageResponsePageEntityBean;
    /**
     * When non-null, taps open CarListFra; when null, they open ChooseCxFra.
     */
    private String type;

    @Override
    public String getTitleName() {
        return "选择品牌";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_choose_pinpai_child, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {


        // Registration follows the view: it is added here and removed in onDestroyView, so onEvent
        // only arrives while the view exists.
        EventBus.getDefault().register(this);

        type = getArguments().getString("type");

        brandPageResponsePageEntityBean = (BrandPageResponsePageEntityBean) getArguments().getSerializable("bean");
        // Without a bean nothing is loaded and the list stays empty.
        if (brandPageResponsePageEntityBean != null) {
            tvBrandName.setText(brandPageResponsePageEntityBean.brandName);
            PicassoUtil.setImag(mContext,brandPageResponsePageEntityBean.brandLogo,ivBrandLogo);

            // As in ChooseCxFra, this request starts before listBeans and the adapter are created
            // below. Its success handler relies on them existing by the time it runs.
            getList(brandPageResponsePageEntityBean.id);
        }

        listBeans = new ArrayList<>();
        pinpaiChildAdapter = new PinpaiChildAdapter(mContext,listBeans);
        pinpaiChildAdapter.setOnItemClikListener(new PinpaiChildAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(int position, int childPosition) {
                // position picks the group and childPosition the item inside it; childPosition is
                // only read on the picker branch.
                Bundle bundle = new Bundle();
                if (type != null){
                    // The group's id goes out under the key "modeId", together with the type it
                    // was opened with.
                    bundle.putString("modeId", listBeans.get(position).id);
                    bundle.putString("type",type);
                    ActivitySwitcher.startFragment(act, CarListFra.class, bundle);
                }else {
                    bundle.putSerializable("bean", brandPageResponsePageEntityBean);
                    // ChooseCxFra takes the group id as brandTypeId and loads its first level from
                    // the tapped child's id as parentId.
                    bundle.putString("brandTypeId", listBeans.get(position).id);
                    bundle.putString("parentId", listBeans.get(position).brandPageResponsePageEntity.get(childPosition).id);
                    ActivitySwitcher.startFragment(act, ChooseCxFra.class, bundle);
                }
            }
        });
        rvCxs.setLayoutManager(new LinearLayoutManager(mContext));
        rvCxs.setAdapter(pinpaiChildAdapter);


    }

    private void getList(String parentId) {
        Map<String, String> params = new HashMap<>();
        params.put("parentId", parentId);
        mOkHttpHelper.get(getContext(), Url.selectBrandList, params, new SpotsCallBack<ResultDataListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultDataListBean bean) {
                if (bean.data != null) {
                    // Items are appended without clearing. listBeans is created anew in each
                    // initView, so a single load fills it once.
                    listBeans.addAll(bean.data);
                    pinpaiChildAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectCarEvent event) {
        act.finishSelf();
    }
}
