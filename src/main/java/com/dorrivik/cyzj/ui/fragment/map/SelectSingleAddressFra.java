/*
 * Shows an AMap MapView with a fixed center marker and a line of text with the saved address, and
 * passes the fragment's lifecycle calls on to the map view. onCreateView binds the views before
 * touching mapView, and onDestroyView destroys the map before releasing the bindings.
 */
package com.dorrivik.cyzj.ui.fragment.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;

/**
 * 地图选点(没有入口): 地图中心的标记处为所选位置, 下方显示地址; 这里显示当前保存的定位地址
 */
public class SelectSingleAddressFra extends TitleFragment {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.ivToLocation)
    ImageView ivToLocation;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    Unbinder unbinder;

    @Override
    public String getTitleName() {
        return "选择地址";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_select_single_address, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The map view has to get onCreate with the saved state before the forwarded onResume
        // reaches it.
        mapView.onCreate(savedInstanceState);
        // province, city and district are inherited from TitleFragment and are joined with no
        // separator between them.
        tvAddress.setText(province + city + district);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This has to run before unbind, because unbind nulls the bound mapView field.
        mapView.onDestroy();
        unbinder.unbind();
    }
}
