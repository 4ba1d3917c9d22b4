/*
 * Opens an installed map app with a driving route to a destination. It checks that the target app
 * is installed, or shows a toast, then builds that app's URI scheme and sends an explicit VIEW
 * intent to its package. GCJ2BD converts coordinates so a point taken from the AMap SDK can be
 * given to Baidu Map.
 */
package com.dorrivik.cyzj.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

/**
 * 调起手机上的高德地图或百度地图导航到目的地。
 */
public class MapNavigationUtil {

    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    /**
     * Used both to query the package manager and to start the activity.
     */
    private final Context context;

    public MapNavigationUtil(Context context) {
        this.context = context;
    }

    /**
     * 高德地图驾车导航, 坐标为高德(GCJ-02)坐标
     */
    public void goToGaodeMap(String lat, String lng, String name) {
        if (!isInstalled(GAODE_PACKAGE)) {
            ToastUtil.show("请先安装高德地图");
            return;
        }
        // The destination name is URI-encoded so spaces or the separators of the query string
        // cannot break the URI. The coordinates are inserted as given.
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + AppUtils.getPackageName(context)
                + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(name) + "&dev=0&t=0");
        start(uri, GAODE_PACKAGE);
    }

    /**
     * 百度地图驾车导航, 坐标为百度(BD-09)坐标, 见 GCJ2BD
     */
    public void goToBaiduMap(String lat, String lng, String name) {
        if (!isInstalled(BAIDU_PACKAGE)) {
            ToastUtil.show("请先安装百度地图");
            return;
        }
        Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng
                + "|name:" + Uri.encode(name) + "&coord_type=bd09ll&mode=driving&src=" + AppUtils.getPackageName(context));
        start(uri, BAIDU_PACKAGE);
    }

    /**
     * Looking up package info is the check: a missing package throws NameNotFoundException, which
     * is mapped to false.
     */
    private boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void start(Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Setting the package makes the intent explicit, so only that map app can handle it.
        intent.setPackage(packageName);
        // Needed because the stored context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 高德(GCJ-02)坐标转百度(BD-09)坐标
     */
    public static LatLng GCJ2BD(LatLng latLng) {
        // Treats the point as polar coordinates (x = longitude, y = latitude), nudges the radius
        // and angle by small sine and cosine terms, then converts back and adds fixed offsets.
        double x = latLng.longitude;
        double y = latLng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
