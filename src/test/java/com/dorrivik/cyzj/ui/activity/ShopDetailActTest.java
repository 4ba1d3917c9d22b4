/*
 * Tests a shop's page: each test opens ShopDetailAct for a store id, usually waits for the store
 * name, then clicks. The results are checked in the server tables, in the page's own labels, or in
 * the next started intent and its args bundle. The navigation test first installs the Gaode map
 * package, so the navigation menu can hand the store's coordinates to it.
 */
package com.dorrivik.cyzj.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.event.ChangeCarEvent;
import com.dorrivik.cyzj.ui.fragment.shop.ShopEvaluateFra;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Row;

/** A shop's page: header, tabs, collecting, search, quotes, my car and chat. */
public class ShopDetailActTest extends ActTestBase {

    /**
     * The non-empty store name shows that the store request has answered.
     */
    private static ShopDetailAct open(String storeId) {
        ShopDetailAct act = start(ShopDetailAct.class, args("storeId", storeId));
        TextView name = act.findViewById(R.id.tvStoreName);
        waitUntil(() -> name.getText().length() > 0);
        return act;
    }

    private static String text(ShopDetailAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Reads the fragment extra of the next started activity and removes that intent from the
     * queue, so each call sees the next start.
     */
    private static String nextFragment(ShopDetailAct act) {
        return shadowOf(act).getNextStartedActivity().getStringExtra("fragment");
    }

    @Test
    public void showsTheStoreAndItsReviewTab() {
        ShopDetailAct act = open("st1");
        assertEquals("车友之家旗舰店", text(act, R.id.tvStoreName));
        assertEquals("营业时间 08:00-20:00", text(act, R.id.tvTime));
        ViewPager pager = act.findViewById(R.id.viewPager);
        // The page has three tabs; index 2 holds the reviews, which must be resumed after
        // switching to it.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        settle();
        ShopEvaluateFra reviews = null;
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopEvaluateFra) {
                reviews = (ShopEvaluateFra) f;
            }
        }
        assertTrue(reviews.isResumed());
    }

    @Test
    public void collectAddsTheUserAsAFan() {
        String uid = newUser();
        ShopDetailAct act = open("st2");
        // The label is "粉丝" followed by the count; substring(2) drops those two characters, so
        // "粉丝7" gives 7 and the expected label after collecting is "粉丝8".
        int fans = Integer.parseInt(text(act, R.id.tvFocusOnQuantityNum).substring(2));
        act.findViewById(R.id.llCollect).performClick();
        waitUntil(() -> !server.db().where("collections", "userId", uid, "storeId", "st2").isEmpty());
        settle();
        assertEquals("粉丝" + (fans + 1), text(act, R.id.tvFocusOnQuantityNum));
    }

    @Test
    public void collectAndNavigationWaitForTheStore() {
        String uid = newUser();
        // The id "gone" loads no store, so open()'s wait for a name is skipped and only settle
        // runs.
        ShopDetailAct act = start(ShopDetailAct.class, args("storeId", "gone"));
        settle();
        act.findViewById(R.id.llCollect).performClick();
        act.findViewById(R.id.tvDh).performClick();
        settle();
        // With no store loaded, navigation only toasts that there is no address, and collecting
        // writes no row.
        assertEquals("暂无具体地址", ShadowToast.getTextOfLatestToast());
        assertTrue(server.db().where("collections", "userId", uid).isEmpty());
    }

    @Test
    public void searchOpensTheShopSearchForThisStore() {
        ShopDetailAct act = open("st1");
        act.findViewById(R.id.tvSearch).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals("com.dorrivik.cyzj.ui.fragment.shop.ShopSearchFra", next.getStringExtra("fragment"));
        assertEquals("st1", next.getBundleExtra("args").getString("storeId"));
    }

    @Test
    public void labourQuoteOpensConfirmDspOrderOfTypeTwo() {
        newUser();
        ShopDetailAct act = open("st1");
        act.findViewById(R.id.tvGsbj).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertTrue(next.getStringExtra("fragment").endsWith("ConfirmDspOrderFra"));
        // The labour-quote button opens ConfirmDspOrderFra with type "2".
        assertEquals("2", next.getBundleExtra("args").getString("type"));
    }

    @Test
    public void aChangedCarIsShown() {
        String uid = newUser();
        ShopDetailAct act = open("st1");
        // A new user has no car, so the empty-car block is shown and ivAddCar starts brand
        // selection.
        assertEquals(View.VISIBLE, act.findViewById(R.id.llNoCar).getVisibility());
        act.findViewById(R.id.ivAddCar).performClick();
        assertTrue(nextFragment(act).endsWith("ChoosePinPaiFra"));
        Row car = new Row();
        car.putAll(server.db().get("cars", "car1"));
        // Copying car1 without its id lets insert assign a new id, and with() makes this user the
        // owner.
        car.remove("id");
        server.db().insert("cars", car.with("userId", uid));
        // The event makes the page reload the user's car, after which llCar replaces the empty
        // block.
        EventBus.getDefault().post(new ChangeCarEvent(""));
        waitUntil(() -> act.findViewById(R.id.llCar).getVisibility() == View.VISIBLE);
        assertTrue(text(act, R.id.tvBrandName).length() > 3);
        act.findViewById(R.id.tvChangeCar).performClick();
        assertTrue(nextFragment(act).endsWith("UserCarFra"));
    }

    @Test
    public void chatOpensTheConversationWithTheShopOwner() {
        newUser();
        ShopDetailAct act = open("st1");
        act.findViewById(R.id.tvZxkf).performClick();
        // The lambda cannot assign a local variable, so the started intent is caught in a
        // one-element array.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null);
        // The conversation URI carries the shop owner's id, u3 for st1, as targetId, and the store
        // name as title.
        assertEquals("u3", next[0].getData().getQueryParameter("targetId"));
        assertEquals("车友之家旗舰店", next[0].getData().getQueryParameter("title"));
    }

    @Test
    public void navigateHandsTheStoreToGaodeMap() {
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // With the Gaode package installed, the navigation menu offers it as its first entry.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        ShopDetailAct act = open("st1");
        act.findViewById(R.id.tvDh).performClick();
        settle();
        DialogFragment menu = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("Menu");
        ((ViewGroup) menu.getView().findViewById(R.id.llMenu)).getChildAt(0).performClick();
        // The map intent is recorded on the application rather than on the activity, so it is read
        // from there.
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", map.getPackage());
        // dlat and dlon are st1's coordinates.
        assertTrue(map.getData().toString().contains("&dlat=39.9087&dlon=116.4615"));
    }
}
