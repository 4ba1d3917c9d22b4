/*
 * Tests the shop tab of MainActivity. shopTab opens tab index 2 and returns HomeShopFra's view,
 * and storeAt reads the store name of the row at a position. One test checks which store comes
 * first and that a store row opens ShopDetailAct with its id. The other adds a distant store with
 * many orders offering service s1, opens that service's store list, and checks the store is not
 * first by default but is first after sorting by sales.
 */
package com.dorrivik.cyzj.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.MainActivity;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.activity.ShopDetailAct;
import com.dorrivik.cyzj.ui.fragment.shop.ClassifyShopsFra;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Row;

/** Shop tab: nearby stores nearest first, opening one; a service function lists its stores, re-sorted by sales. */
public class HomeShopFraTest extends MainTestBase {

    private static View shopTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTab(2);
        return fragment(main, HomeShopFra.class).getView();
    }

    private static String storeAt(RecyclerView rv, int pos) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, so callers read only
        // rows already shown.
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tvStoreName)).getText().toString();
    }

    @Test
    public void nearbyStoresNearestFirstOpenTheShop() {
        View tab = shopTab();
        RecyclerView rv = tab.findViewById(R.id.rvShop);
        // row() waits until the flagship store is listed; only then is position 0 read.
        View st1 = row(rv, "车友之家旗舰店");
        assertEquals("安途轮胎养护中心", storeAt(rv, 0));
        st1.performClick();
        Intent shop = shadowOf((MainActivity) tab.getContext()).getNextStartedActivity();
        assertEquals(ShopDetailAct.class.getName(), shop.getComponent().getClassName());
        assertEquals("st1", shop.getStringExtra("storeId"));
    }

    @Test
    public void serviceFunctionListsItsStoresSortedBySales() {
        // Its coordinates are far from the seeded stores and its orderCount is 900000, so it
        // should lead only when sorted by sales.
        server.db().insert("stores", new Row("storeName", "远郊洗车店", "province", "河北省", "city", "测试市", "area", "",
                "address", "", "longitude", "117.9", "latitude", "40.9", "scopes", "4.0", "orderCount", "900000",
                "serviceIds", java.util.List.of("s1")));
        newUser();
        View tab = shopTab();
        row(tab.findViewById(R.id.rvClassify), "洗车美容").performClick();
        NaviActivity navi = next((MainActivity) tab.getContext(), ClassifyShopsFra.class);
        assertEquals("洗车美容", navi.titleTv.getText().toString());
        RecyclerView rv = navi.findViewById(R.id.xRecyclerView);
        row(rv, "远郊洗车店");
        assertEquals("车友之家旗舰店", storeAt(rv, 0));
        // Three stores offer this service, the added one included.
        assertEquals(3, rv.getAdapter().getItemCount());

        // Waits for the refresh layout to be idle so the sales tap starts from a settled list.
        waitUntil(() -> ((com.scwang.smart.refresh.layout.SmartRefreshLayout) navi.findViewById(R.id.refreshLayout)).getState()
                == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        navi.findViewById(R.id.rbXl).performClick();
        // After the sales sort, the row at position 0 must exist and be the added store.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null && "远郊洗车店".equals(storeAt(rv, 0)));
    }
}
