package com.dorrivik.cyzj.ui.fragment.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.MainActivity;
import com.dorrivik.cyzj.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Row;

/** Picking another city on the home page saves it and reloads the shop tab's nearby stores for that city. */
public class ChangeCityTest extends MainTestBase {

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void pickedCityIsSavedAndReloadsTheStores() {
        server.db().insert("stores", new Row("storeName", "浦东换城测试店", "province", "上海市", "city", "上海市", "area", "浦东新区",
                "address", "", "longitude", "121.5", "latitude", "31.2", "scopes", "4.0", "orderCount", "0"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTab(2);
        View shop = fragment(main, HomeShopFra.class).getView();
        RecyclerView stores = shop.findViewById(R.id.rvShop);
        row(stores, "车友之家旗舰店");
        main.mTabHost.setCurrentTab(0);
        View home = fragment(main, HomeFra.class).getView();
        settle();

        home.findViewById(R.id.tvCity).performClick();
        settle();
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CityPicker");
        find(picker.getView(), "上海").performClick();
        settle();
        assertEquals("上海市", SharePrefUtil.getString(main, "city", ""));
        assertEquals("上海市", ((TextView) home.findViewById(R.id.tvCity)).getText().toString());

        main.mTabHost.setCurrentTab(2);
        settle();
        assertEquals("上海市", ((TextView) shop.findViewById(R.id.tvCity)).getText().toString());
        row(stores, "浦东换城测试店");
        waitUntil(() -> stores.getAdapter().getItemCount() == 1);
    }
}
