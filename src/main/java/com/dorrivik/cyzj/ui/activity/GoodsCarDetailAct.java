/*
 * Shows one car's details. onCreate binds the views, then requests Url.getCarDetail with the id
 * from the intent. The success callback fills cover, name, price, brand and description from the
 * reply's data object. SpotsCallBack shows and dismisses the loading dialog, and on error the
 * fields stay as laid out.
 */
package com.dorrivik.cyzj.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.utils.PicassoUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 在售车辆详情(新车、精品车、二手车): intent 里的 id 为车辆 id
 */
public class GoodsCarDetailAct extends BaseFragAct {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivCoverUrl)
    ImageView ivCoverUrl;
    @BindView(R.id.tvCardName)
    TextView tvCardName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvBrandName)
    TextView tvBrandName;
    @BindView(R.id.tvContent)
    TextView tvContent;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_goods_car_detail);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Set before getCarDetail, which passes it to the request and to the dialog callback.
        mContext = this;
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getCarDetail(getIntent().getStringExtra("id"));
    }

    private void getCarDetail(String id) {
        Map<String, String> map = new HashMap<>();
        // Sent as the query parameter id, so id "12" gives ...?id=12.
        map.put("id", id);
        OkHttpHelper.getInstance().get(mContext, Url.getCarDetail, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Runs on the main thread, so the views can be set directly.
                DataObjectBean carBean = resultBean.data;
                PicassoUtil.setImag(mContext, carBean.coverUrl, ivCoverUrl);
                tvCardName.setText(carBean.cardName);
                // 与列表(CarAdapter)一样在价格前加 ¥
                tvPrice.setText("¥" + carBean.price);
                tvBrandName.setText(carBean.brandName);
                tvContent.setText(carBean.content);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
