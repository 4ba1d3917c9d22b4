/*
 * Goes through every city the home-page city picker offers. A store in one city is added, and the
 * shop tab is shown until its list has loaded once. For each city, the test opens the picker from
 * the home tab and collects the picker's clickable rows from the fifth child on. It clicks the
 * i-th row, then checks the saved city, both tabs' city labels and the shop list size against the
 * stores for that city in the server db.
 */
package com.dorrivik.cyzj.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import java.util.ArrayList;
import java.util.List;

import stubserver.Row;

/** Picking another city on the home page saves it and reloads the shop tab's nearby stores for that city, for every city the picker offers. */
public class ChangeCityTest extends MainTestBase {

    @Test
    public void everyCityOfThePickerIsSavedAndReloadsTheStores() {
        server.db().insert("stores", new Row("storeName", "浦东换城测试店", "province", "上海市", "city", "上海市", "area", "浦东新区",
                "address", "", "longitude", "121.5", "latitude", "31.2", "scopes", "4.0", "orderCount", "0"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTab(2);
        View shop = fragment(main, HomeShopFra.class).getView();
        RecyclerView stores = shop.findViewById(R.id.rvShop);
        // Waiting for the flagship row makes sure the shop list loaded once before any city
        // changes.
        row(stores, "车友之家旗舰店");
        main.mTabHost.setCurrentTab(0);
        View home = fragment(main, HomeFra.class).getView();
        settle();

        // the picker's list below its hot cities: each city picked on the home tab shows on both tabs
        for (int i = 0, n = 1; i < n; i++) {
            home.findViewById(R.id.tvCity).performClick();
            settle();
            DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CityPicker");
            // The list is reached by fixed child positions in the picker's view: its second child,
            // then that child's first child.
            ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.getView()).getChildAt(1)).getChildAt(0);
            List<View> cities = new ArrayList<>();
            // Children before index 4 are skipped as the hot-city part; among the rest, only views
            // with click listeners count as cities.
            for (int k = 4; k < list.getChildCount(); k++) {
                if (list.getChildAt(k).hasOnClickListeners()) {
                    cities.add(list.getChildAt(k));
                }
            }
            n = cities.size();
            String name = ((TextView) cities.get(i)).getText().toString();
            cities.get(i).performClick();
            settle();
            String city = SharePrefUtil.getString(main, "city", "");
            // The saved city must start with the picked name, which allows extra text after it;
            // the name serves as the failure message.
            assertTrue(name, city.startsWith(name));
            assertEquals(city, ((TextView) home.findViewById(R.id.tvCity)).getText().toString());
            main.mTabHost.setCurrentTab(2);
            settle();
            assertEquals(city, ((TextView) shop.findViewById(R.id.tvCity)).getText().toString());
            // The list size must equal the number of db stores whose city equals the saved one.
            waitUntil(() -> stores.getAdapter().getItemCount() == server.db().find("stores", st -> st.is("city", city)).size());
            main.mTabHost.setCurrentTab(0);
        }
    }
}
