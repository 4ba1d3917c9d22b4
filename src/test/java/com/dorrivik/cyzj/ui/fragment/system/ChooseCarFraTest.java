/*
 * Robolectric tests host ChooseCarFra. One filters its list with the search box, and the other
 * walks the used-car tab to a brand's car list. Both end at assertOpensCar, which checks that
 * tapping a car starts GoodsCarDetailAct with that car's id extra.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.GoodsCarDetailAct;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.car.CarListFra;
import com.dorrivik.cyzj.ui.fragment.main.MainTestBase;

import org.junit.Test;

/** Cars for sale: searching by name, and browsing a brand under the used-car tab. */
public class ChooseCarFraTest extends MainTestBase {

    private static void assertOpensCar(NaviActivity navi, String id) {
        // getNextStartedActivity takes the intent off the shadow's queue and returns null if
        // nothing started, so a missed start fails at getComponent.
        Intent car = shadowOf(navi).getNextStartedActivity();
        assertEquals(GoodsCarDetailAct.class.getName(), car.getComponent().getClassName());
        assertEquals(id, car.getStringExtra("id"));
    }

    @Test
    public void searchFindsTheCarByName() {
        NaviActivity navi = (NaviActivity) host(ChooseCarFra.class, null).getActivity();
        RecyclerView list = navi.findViewById(R.id.xRecyclerView);
        // The result is not clicked: the unfiltered list must first show this car, so the search
        // below is seen to narrow the list.
        row(list, "速腾 2018款 1.4T 舒适型");
        ((EditText) navi.findViewById(R.id.etContent)).setText("凯美瑞");
        navi.findViewById(R.id.tvSearch).performClick();
        // After searching 凯美瑞, exactly one row must remain.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, "凯美瑞 2019款 2.0G 豪华版").performClick();
        assertOpensCar(navi, "uc2");
    }

    @Test
    public void usedCarTabListsTheCarsOfABrand() {
        NaviActivity choose = (NaviActivity) host(ChooseCarFra.class, null).getActivity();
        choose.findViewById(R.id.tvOldCar).performClick();
        NaviActivity tabs = next(choose, ChooseCarPinPaiFra.class);
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        // The tabs screen must open on index 2, the used-car tab.
        assertEquals(2, pager.getCurrentItem());
        settle();
        CarPinPaiFra used = null;
        for (Fragment f : fragment(tabs, ChooseCarPinPaiFra.class).getChildFragmentManager().getFragments()) {
            // Several CarPinPaiFra can be attached, so the one with type "2" and a created view is
            // kept, and the last such match wins. If none matches, used stays null and the next
            // line throws.
            if (f instanceof CarPinPaiFra && "2".equals(f.getArguments().getString("type")) && f.getView() != null) {
                used = (CarPinPaiFra) f;
            }
        }
        row(used.getView().findViewById(R.id.rv), "大众").performClick();
        NaviActivity cars = next(tabs, CarListFra.class);
        row(cars.findViewById(R.id.xRecyclerView), "速腾 2018款 1.4T 舒适型").performClick();
        assertOpensCar(cars, "uc1");
    }
}
