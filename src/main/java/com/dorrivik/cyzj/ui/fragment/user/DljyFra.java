/*
 * Shows a map with one marker per store from the store list request and a ViewPager of HelpFra
 * cards, one per store, kept in step with those markers. initView sets up the map, the marker
 * click listener and the recenter button, then calls getList; when the response has a list, the
 * stores are appended to shops and initViewPager builds the pages and draws the markers.
 * selectPosition is the shared state: a marker click or a page swipe sets it, and each redraw
 * clears the map, re-adds every store marker with the selected one given its own icon, and re-adds
 * the location pin. The MapView receives the fragment's create, resume, pause and destroy calls.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.adapter.MyPagerAdapter;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.viewpager.MyPageTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 说明:道路救援
 */
public class DljyFra extends TitleFragment {


    Unbinder unbinder;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    AMap aMap;
    /**
     * Stores from getList; index i is both page i of the ViewPager and the marker whose period is
     * i + 1.
     */
    List<DataListBean> shops;
    /**
     * One HelpFra per entry in shops, rebuilt from scratch by initViewPager.
     */
    ArrayList<Fragment> fragments;

    @BindView(R.id.ivToMy)
    ImageView ivToMy;

    /**
     * Index into shops of the highlighted store; it starts at 0, so the first store is drawn as
     * selected before any click or swipe.
     */
    int selectPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_dljy, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // MapView must get onCreate with the saved state before initView calls getMap; the
        // lifecycle overrides below forward the other calls.
        map.onCreate(savedInstanceState);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    public void onPause() {
        map.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        map.onDestroy();
        super.onDestroyView();
    }

    private void initView() {
        aMap = map.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // Centers on the fragment's lat and lng strings at zoom 15; Double.parseDouble throws if
        // either is null or not a number.
        aMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), 15f));

        shops = new ArrayList<>();
        fragments = new ArrayList<>();
        viewPager.setPageTransformer(false, new MyPageTransformer());
        AMap.OnMarkerClickListener listener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // period holds the shop index + 1
                int extraInfo = marker.getPeriod();
                Log.e("position", marker.getPeriod() + "");
                // The pin from addCurrentLocaition is recognised by its object tag and ignored, so
                // clicking it never changes the selection; returning false leaves the click to the
                // map's default handling.
                if ("location".equals(marker.getObject())) {
                    return false;
                }
                // Example: a marker with period 3 selects shops index 2 and page 2; if the page
                // actually changes, onPageSelected runs as well and redraws the map a second time.
                selectPosition = extraInfo - 1;
                viewPager.setCurrentItem(selectPosition);
                // Clearing and redrawing is how the icons swap: addMark picks the icon by
                // comparing with selectPosition, so every marker has to be rebuilt, and clear()
                // also removes the location pin, which is why it is added back.
                aMap.clear();
                addCurrentLocaition();
                for (int i = 0; i < shops.size(); i++) {
                    addMark(i);
                }
                return false;
            }
        };
        aMap.setOnMarkerClickListener(listener);

        // Returns the camera to lat and lng at zoom 15, unlike the zoom 13 used when a page is
        // selected.
        ivToMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), 15f));
            }
        });

        // shops is filled asynchronously; until the response arrives the map shows no markers and
        // the pager has no adapter.
        getList();
    }

    @Override
    public String getTitleName() {
        return "道路救援";
    }

    /**
     * Builds one HelpFra per store, each given its store under the "bean" key that HelpFra reads,
     * installs the page listener, then draws the first set of markers.
     */
    private void initViewPager() {
        fragments.clear();
        for (int j = 0; j < shops.size(); j++) {
            HelpFra fra = new HelpFra();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", shops.get(j));
            fra.setArguments(bundle);
            fragments.add(fra);
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getFragmentManager());
        adapter.setFragments(fragments);

        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe makes the page index the selection, redraws all markers and centers on
                // that store at zoom 13, parsing its latitude and longitude strings.
                selectPosition = position;
                aMap.clear();
                for (int i = 0; i < shops.size(); i++) {
                    addMark(i);
                }
                aMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(shops.get(selectPosition).latitude), Double.parseDouble(shops.get(selectPosition).longitude)), 13f));
                addCurrentLocaition();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // First draw after the data arrives; the store at selectPosition, 0 at first, gets the
        // selected icon.
        aMap.clear();
        for (int i = 0; i < shops.size(); i++) {
            addMark(i);
        }
        addCurrentLocaition();
    }

    /**
     * 获取门店
     */
    private void getList() {
        // Asks for page 1 with size 20 of stores near lat and lng, filtered by a fixed type value,
        // so at most one page of stores is shown.
        Map<String, String> params = new HashMap<>();
        params.put("longitude", lng);
        params.put("latitude", lat);
        params.put("page", "1");
        params.put("size", "20");
        params.put("type", "6791905378243317760");
        mOkHttpHelper.get(getContext(), Url.selectStoreList, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Results are appended to shops rather than replacing it; a null list leaves the
                // map and pager empty, and onError does nothing here.
                if (resultBean.data.data != null) {
                    shops.addAll(resultBean.data.data);
                    initViewPager();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Inflates the pin layout, chooses the selected or unselected icon, renders the view to a
     * bitmap and places it at the store's coordinates; example: i = 0 gets period 1, which the
     * click listener maps back to index 0.
     */
    private void addMark(int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_point_dljy, null);
        ImageView ivPoint = view.findViewById(R.id.ivPoint);
        if (i == selectPosition) {
            ivPoint.setImageResource(R.mipmap.ic_shop_map);
        } else {
            ivPoint.setImageResource(R.mipmap.ic_shop_map_unselect);
        }
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
        double tmpLat = Double.parseDouble(shops.get(i).latitude);
        double tmpLng = Double.parseDouble(shops.get(i).longitude);
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(tmpLat, tmpLng))
                .period(i + 1)
                .icon(descriptor);
        aMap.addMarker(options);
    }

    /**
     * The location pin is drawn with no period, unlike the shop markers, and is tagged "location".
     */
    private void addCurrentLocaition() {
        // Uses the same lat and lng strings as the camera; since aMap.clear() removes it, every
        // redraw must call this again.
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ditu_dingwei);
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)))
                .icon(descriptor);
        aMap.addMarker(options).setObject("location");
    }

}
