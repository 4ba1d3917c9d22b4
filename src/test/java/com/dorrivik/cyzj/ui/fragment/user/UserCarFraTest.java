/*
 * Drives the garage list, which is hosted in a NaviActivity with type 1. Adding a car passes
 * through three more NaviActivity screens, each launched by the one before. Each screen is taken
 * from the previous activity's next started intent and built with Robolectric. The static helpers
 * find views by text, tap the nearest clickable ancestor, wait for the refresh layout to go idle
 * and read rows of the list, and the other test classes in this package reuse them. Assertions
 * read the stub server's tables and rows, which change as the app calls the server.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Row;

/** The garage: add a car through brand, series and model pickers; set the default; delete. */
public class UserCarFraTest extends AppTestBase {

    /**
     * Type 1 is the argument this helper passes to the list. It returns the hosting activity so
     * later steps can click its title button and follow the intents it starts.
     */
    static NaviActivity openGarage() {
        Bundle b = new Bundle();
        b.putInt("type", 1);
        return (NaviActivity) host(UserCarFra.class, b).getActivity();
    }

    /**
     * Takes the intent that the given activity started most recently and builds a new NaviActivity
     * from it through create, start and resume. The shadow removes the intent from its queue, so
     * each started intent is returned only once.
     */
    static NaviActivity next(NaviActivity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(NaviActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly. It checks a view before its children, and children in index order, and returns null
     * when nothing matches. If a header and a row both show the same text, the one found earlier
     * in this order wins.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Waits for a list entry showing text and taps it (or the row holding it). */
    public static void tap(View root, String text) {
        // The lookup is polled because entries appear only after the list loads. find is called
        // again afterwards because the lambda does not keep its result.
        waitUntil(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Lets whatever the click posted run before the caller reads the next started intent or
        // the next screen.
        settle();
    }

    /** Waits for the refresh layout under root to finish (it ignores autoRefresh until then). */
    public static void refreshed(View root) {
        SmartRefreshLayout layout = root.findViewById(R.id.refreshLayout);
        // RefreshState.None is the idle state, so the wait ends once any refresh or load that is
        // running has finished.
        waitUntil(() -> layout.getState() == RefreshState.None);
    }

    /**
     * Counts adapter items rather than laid-out children, so the count also includes rows that are
     * not on screen.
     */
    public static int count(NaviActivity navi) {
        return ((RecyclerView) navi.findViewById(R.id.xRecyclerView)).getAdapter().getItemCount();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * callers wait on count before asking for a row.
     */
    public static View row(NaviActivity navi, int pos, int id) {
        RecyclerView rv = navi.findViewById(R.id.xRecyclerView);
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    @Test
    public void addsACarThroughThePickers() {
        Row u = ChangePayPswFraTest.newUser("0.00");
        NaviActivity garage = openGarage();
        // The title bar's right button starts the brand picker.
        garage.findViewById(R.id.tvNaviRight).performClick();
        NaviActivity brands = next(garage);
        tap(brands.findViewById(R.id.rv), "大众");
        NaviActivity series = next(brands);
        tap(series.findViewById(R.id.rvCxs), "速腾");
        NaviActivity cx = next(series);
        tap(cx.findViewById(R.id.rvCxs), "1.4T");
        tap(cx.findViewById(R.id.rvCxs), "2021款");
        tap(cx.findViewById(R.id.rvCxs), "280TSI 豪华型");
        // Choosing the final model closes all three picker screens, so the test waits until each
        // one is finishing.
        waitUntil(() -> cx.isFinishing() && series.isFinishing() && brands.isFinishing());
        List<Row> cars = server.db().where("cars", "userId", u.s("id"));
        assertEquals(1, cars.size());
        Row c = cars.get(0);
        // The six ids are joined with spaces so that one assertion reports the whole saved choice.
        // The ids are those behind the labels tapped above.
        assertEquals("b1 bt1 m1 d2 y1 k2", String.join(" ", c.s("brandId"), c.s("brandTypeId"), c.s("modelId"),
                c.s("displacementId"), c.s("yearsId"), c.s("cardModelTypeId")));
        // The garage reloads once the pickers close. It shows one row and stays open itself.
        waitUntil(() -> count(garage) == 1);
        assertTrue(!garage.isFinishing());
    }

    @Test
    public void setsTheDefaultAndDeletes() {
        Row u = ChangePayPswFraTest.newUser("0.00");
        // Car a starts as the default and car b does not, so making b the default has to clear a's
        // flag.
        Row a = server.db().insert("cars", new Row("userId", u.s("id"), "isDefault", "1", "brandId", "b1", "brandTypeId", "bt1",
                "modelId", "m1", "displacementId", "d2", "yearsId", "y1", "cardModelTypeId", "k1"));
        Row b = server.db().insert("cars", new Row("userId", u.s("id"), "isDefault", "0", "brandId", "b2", "brandTypeId", "bt2",
                "modelId", "m3", "displacementId", "d4", "yearsId", "y5", "cardModelTypeId", "k6"));
        NaviActivity garage = openGarage();
        waitUntil(() -> count(garage) == 2);
        // The first load must finish first, because the layout ignores the reload that the
        // checkbox tap starts while a refresh is running.
        refreshed(garage.getWindow().getDecorView());
        // Row 1 holds car b, as the following wait on b shows.
        row(garage, 1, R.id.cbDefault).performClick();
        // a and b are the stub's live rows, so their fields change while the server handles the
        // request.
        waitUntil(() -> b.is("isDefault", "1"));
        assertEquals("0", a.s("isDefault"));
        waitUntil(() -> ((CheckBox) row(garage, 1, R.id.cbDefault)).isChecked());
        // The refresh started by the default change must finish before the delete triggers another
        // reload.
        refreshed(garage.getWindow().getDecorView());

        // Delete asks for confirmation first, and the dialog's right button confirms. Afterwards
        // one car remains and a is flagged default again.
        row(garage, 1, R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitUntil(() -> server.db().where("cars", "userId", u.s("id")).size() == 1);
        assertEquals("1", a.s("isDefault"));
        waitUntil(() -> count(garage) == 1);
    }
}
