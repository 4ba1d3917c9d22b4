/*
 * Hosts the car list for series bt1 with type "2" and waits for its one car. Tapping the SUV
 * body-type tag empties the list, and tapping it again brings the car back, so a second tap clears
 * the filter. Tapping the car card then starts GoodsCarDetailAct with the car's id uc1 as the "id"
 * extra.
 */
package com.dorrivik.cyzj.ui.fragment.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.GoodsCarDetailAct;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.user.UserCarFraTest;

import org.junit.Test;

/** Cars for sale of one series: the body-type filter narrows the list, a card opens the car. */
public class CarListFraTest extends AppTestBase {

    @Test
    public void filtersByBodyTypeAndOpensACar() {
        Bundle b = new Bundle();
        b.putString("modeId", "bt1");
        b.putString("type", "2");
        NaviActivity navi = (NaviActivity) host(CarListFra.class, b).getActivity();
        waitUntil(() -> UserCarFraTest.count(navi) == 1);
        // UserCarFraTest.refreshed is called on the window's decor view after each load, before
        // the next filter tap.
        UserCarFraTest.refreshed(navi.getWindow().getDecorView());

        UserCarFraTest.tap(navi.findViewById(R.id.rvClassify), "SUV");
        waitUntil(() -> UserCarFraTest.count(navi) == 0);
        UserCarFraTest.refreshed(navi.getWindow().getDecorView());
        UserCarFraTest.tap(navi.findViewById(R.id.rvClassify), "SUV");
        // The second tap on the same tag restores the unfiltered count of 1.
        waitUntil(() -> UserCarFraTest.count(navi) == 1);

        UserCarFraTest.tap(navi.findViewById(R.id.xRecyclerView), "速腾 2018款 1.4T 舒适型");
        Intent car = shadowOf(navi).getNextStartedActivity();
        assertEquals(GoodsCarDetailAct.class.getName(), car.getComponent().getClassName());
        assertEquals("uc1", car.getStringExtra("id"));
    }
}
