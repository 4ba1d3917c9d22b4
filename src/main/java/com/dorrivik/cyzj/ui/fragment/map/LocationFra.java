package com.dorrivik.cyzj.ui.fragment.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.utils.MapNavigationUtil;

/**
 * 聊天里收到的位置: 参数 poi(地点名)、lat、lng(double, 高德坐标)。
 * 高德 3D 地图要原生库, 这里不画地图, 只显示地点和坐标, 可用高德或百度地图导航过去
 */
public class LocationFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvPoi)
    TextView tvPoi;
    @BindView(R.id.tvLatLng)
    TextView tvLatLng;
    @BindView(R.id.tvGaode)
    TextView tvGaode;
    @BindView(R.id.tvBaidu)
    TextView tvBaidu;
    Unbinder unbinder;

    private String poi;
    private double latitude, longitude;

    @Override
    public String getTitleName() {
        return "位置信息";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_location, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        poi = getArguments().getString("poi");
        latitude = getArguments().getDouble("lat");
        longitude = getArguments().getDouble("lng");
        tvPoi.setText(poi);
        tvLatLng.setText("纬度 " + latitude + "，经度 " + longitude);
        tvGaode.setOnClickListener(this);
        tvBaidu.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGaode:
                new MapNavigationUtil(mContext).goToGaodeMap(latitude + "", longitude + "", poi);
                break;
            case R.id.tvBaidu:
                // 百度地图要百度坐标
                LatLng bd = MapNavigationUtil.GCJ2BD(new LatLng(latitude, longitude));
                new MapNavigationUtil(mContext).goToBaiduMap(bd.latitude + "", bd.longitude + "", poi);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
