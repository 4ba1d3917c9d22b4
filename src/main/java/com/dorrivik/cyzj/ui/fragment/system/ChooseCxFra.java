/*
 * Walks the user through three nested levels of a car model tree, fetched one level at a time, and
 * saves the final choice to the server. initView reads the brand and ids from the arguments and
 * loads the first level. Each of the first two taps loads the children of the tapped item, and the
 * third tap posts every collected id. The tap counter time, the selected-id fields and listBeans
 * are shared by the click listener, show() and the request callbacks. A successful save broadcasts
 * ChangeCarEvent and SelectCarEvent and closes the screen.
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
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.event.ChangeCarEvent;
import com.dorrivik.cyzj.event.SelectCarEvent;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.system.adapter.CxAdapter;
import com.dorrivik.cyzj.utils.PicassoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:选择车型（三级）
 */
public class ChooseCxFra extends TitleFragment {

    @BindView(R.id.rvCxs)
    RecyclerView rvCxs;
    @BindView(R.id.ivBrandLogo)
    ImageView ivBrandLogo;
    @BindView(R.id.tvBrandName)
    TextView tvBrandName;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    Unbinder unbinder;

    CxAdapter adapter;
    List<DataListBean> listBeans;
    BrandPageResponsePageEntityBean brandPageResponsePageEntityBean;
    /**
     * Id whose children are listed now. It starts as the argument value and moves down one level
     * on each of the first two taps.
     */
    private String parentId;
    private DataListBean currentBean;

    //品牌id
    private String brandId;
    //车系id
    private String brandTypeId;
    /**
     * Stays at the starting parentId and is sent as modelId when saving.
     */
    private String modelId;
    //排量id
    private String displacementId;
    //年份id
    private String yearsId;
    //车型id
    private String cardModelTypeId;

    /**
     * pl and nf keep the names picked at levels one and two for the breadcrumb in tvInfo.
     */
    private String pl;
    private String nf;

    @Override
    public String getTitleName() {
        return "选择车型";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_choose_cx, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    /**
     * Counts the taps that advanced the selection. It is 0 on the first level, 1 after the first
     * pick, 2 after the second, and 3 or more once the last level is tapped. Failed loads step it
     * back by one.
     */
    int time = 0;
    private void initView() {

        brandPageResponsePageEntityBean = (BrandPageResponsePageEntityBean) getArguments().getSerializable("bean");
        brandTypeId = getArguments().getString("brandTypeId");
        // Without the bean, brandId stays null and is sent as null in saveCar, and the brand
        // header stays empty.
        if (brandPageResponsePageEntityBean != null) {
            brandId = brandPageResponsePageEntityBean.id;
            tvBrandName.setText(brandPageResponsePageEntityBean.brandName);
            PicassoUtil.setImag(mContext,brandPageResponsePageEntityBean.brandLogo,ivBrandLogo);
        }

        parentId = getArguments().getString("parentId");
        modelId = parentId;
        // The request starts before listBeans and adapter are assigned below, but its success
        // handler uses both. The response must therefore arrive after initView returns.
        getList(parentId);

        listBeans = new ArrayList<>();
        rvCxs.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CxAdapter(mContext, listBeans);
        adapter.setOnItemClickListener(new CxAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Example: the first tap sets time to 1, show() stores the item as displacementId,
                // and its children load. The second tap sets 2, stores yearsId and loads the next
                // level. The third tap sets 3 and saves.
                time++;
                currentBean = listBeans.get(position);
                show();

                if (time < 3){
                    parentId = listBeans.get(position).id;
                    getList(parentId);
                }else {
                    cardModelTypeId = currentBean.id;
                    SelectCarEvent selectCarEvent = new SelectCarEvent(brandId,brandTypeId,modelId,displacementId,yearsId,cardModelTypeId);
                    saveCar(selectCarEvent);
                }
            }
        });
        rvCxs.setAdapter(adapter);
    }

    /**
     * 保存车型
     * @param event
     */
    private void saveCar(SelectCarEvent event) {

        Map<String, Object> params = new HashMap<>();
        params.put("brandId", event.getBrandId());
        params.put("brandTypeId", event.getBrandTypeId());
        params.put("modelId", event.getModelId());
        params.put("displacementId", event.getDisplacementId());
        params.put("yearsId", event.getYearsId());
        params.put("cardModelTypeId", event.getCardModelTypeId());
        mOkHttpHelper.post_json(getContext(), Url.saveCar, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean dataResultBean) {
                // ChoosePinPaiChildFra listens for SelectCarEvent and finishes itself, so a
                // successful save closes that screen as well.
                EventBus.getDefault().post(new ChangeCarEvent("save"));
                EventBus.getDefault().post(new SelectCarEvent(brandId,brandTypeId,modelId,displacementId,yearsId,cardModelTypeId));

                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getList(String parentId) {
        Map<String, String> params = new HashMap<>();
        params.put("parentId", parentId);
        mOkHttpHelper.get(getContext(), Url.selectCardModelType, params, new SpotsCallBack<ResultDataListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultDataListBean bean) {
                // Clearing first replaces the previous level rather than appending to it; a null
                // data list leaves the list empty.
                listBeans.clear();
                if (bean.data != null) {
                    listBeans.addAll(bean.data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                if (time > 0) {
                    time--;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The list still shows the previous level, so the next tap picks that level again.
                if (time > 0) {
                    time--;
                }
            }
        });
    }

    private void show() {
        // Only the first two levels update the title, hint and breadcrumb. From 3 on nothing
        // changes here, because the save follows in the click listener.
        switch (time){
            case 1:
                pl = currentBean.modelName;
                displacementId = currentBean.id;
                act.titleTv.setText("选择生产年份");
                tvHint.setText("请选择生产年份");
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(pl+" > "); 
                break;
            case 2:
                nf = currentBean.modelName;
                yearsId = currentBean.id;
                act.titleTv.setText("选择车型");
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(pl+" > "+nf+" > "); 
                tvHint.setText("请选择车型");
                break;
        }
    }
}
