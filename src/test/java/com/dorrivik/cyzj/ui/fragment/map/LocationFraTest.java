/*
 * Opens LocationFra with the bundle keys poi, lat and lng and checks the place name is shown. One
 * test registers a map app's package in Robolectric's package manager and checks the tap starts an
 * ACTION_VIEW intent for that package, with the coordinates and the name as query parameters. The
 * other taps the other map button with no such app installed and checks that nothing starts and a
 * hint toast shows.
 */
package com.dorrivik.cyzj.ui.fragment.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A location from a chat (the Bundle ConversationActivity builds): navigating there opens the map app. */
public class LocationFraTest extends AppTestBase {

    private static NaviActivity open() {
        Bundle bundle = new Bundle();
        bundle.putString("poi", "建国路88号");
        bundle.putDouble("lat", 39.9087);
        bundle.putDouble("lng", 116.4615);
        NaviActivity navi = (NaviActivity) host(LocationFra.class, bundle).getActivity();
        assertEquals("建国路88号", ((TextView) navi.findViewById(R.id.tvPoi)).getText().toString());
        return navi;
    }

    @Test
    public void gaodeNavigatesToThePlace() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering the package makes the app see this map app as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        open().findViewById(R.id.tvGaode).performClick();
        Intent nav = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        assertEquals("com.autonavi.minimap", nav.getPackage());
        Uri uri = nav.getData();
        assertEquals("amapuri", uri.getScheme());
        // dlat and dlon carry the bundle's lat and lng as their decimal strings.
        assertEquals("39.9087", uri.getQueryParameter("dlat"));
        assertEquals("116.4615", uri.getQueryParameter("dlon"));
        assertEquals("建国路88号", uri.getQueryParameter("dname"));
    }

    @Test
    public void withoutBaiduMapAHintShows() {
        open().findViewById(R.id.tvBaidu).performClick();
        // No intent at all may start when the map app is missing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("请先安装百度地图", ShadowToast.getTextOfLatestToast());
    }
}
