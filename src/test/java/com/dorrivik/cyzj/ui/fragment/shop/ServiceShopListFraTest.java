/*
 * Drives ServiceShopListFra for category s1. A sales sort, sub-category chips and a district pick
 * each re-query the list, and expect waits until the list holds exactly the given names in order.
 * A final tap on a store row must open ShopDetailAct for it.
 */
package com.dorrivik.cyzj.ui.fragment.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.activity.ShopDetailAct;
import com.dorrivik.cyzj.ui.fragment.main.MainTestBase;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The stores of a service category: sub-category chips, sort and district narrow and re-order them; a row opens the shop. */
public class ServiceShopListFraTest extends MainTestBase {

    /**
     * Set by the test before expect or stores run; both read its list and refresh state.
     */
    private ServiceShopListFra fra;

    /**
     * Copies the store names from listBeans in list order, so comparisons catch both membership
     * and ordering.
     */
    private List<String> stores() {
        List<String> names = new ArrayList<>();
        fra.listBeans.forEach(b -> names.add(b.storeName));
        return names;
    }

    /** Waits for the list to settle on these stores, in this order. */
    private void expect(String... names) {
        // The refresh state must be back to None as well, so a matching list whose refresh is
        // still running is not accepted too early.
        waitUntil(() -> fra.refreshLayout.getState() == RefreshState.None && stores().equals(List.of(names)));
        settle();
    }

    @Test
    public void chipsSortAndDistrictNarrowTheStores() {
        Bundle args = new Bundle();
        args.putString("parentId", "s1");
        fra = host(ServiceShopListFra.class, args);
        NaviActivity navi = (NaviActivity) fra.getActivity();
        expect("车友之家旗舰店", "速洁汽车美容");

        navi.findViewById(R.id.tvPx).performClick();
        // Choosing the sales sort reverses the two stores and relabels the sort button.
        fra.pxPopup.getContentView().findViewById(R.id.tvXl).performClick();
        expect("速洁汽车美容", "车友之家旗舰店");
        assertEquals("销量最高", ((TextView) navi.findViewById(R.id.tvPx)).getText().toString());

        RecyclerView chips = navi.findViewById(R.id.rvClassify);
        row(chips, "精致洗车").performClick();
        // The 精致洗车 chip keeps one store; switching to 普通洗车 brings both back in sales order.
        expect("速洁汽车美容");
        row(chips, "普通洗车").performClick();
        expect("速洁汽车美容", "车友之家旗舰店");

        navi.findViewById(R.id.tvArea).performClick();
        ListView districts = fra.areaPopup.getContentView().findViewById(R.id.lvDistrict);
        int chaoyang = 0;
        // The district's index is found by its adapter item instead of being fixed, so the order
        // of the district list does not matter.
        while (!"朝阳区".equals(districts.getAdapter().getItem(chaoyang))) {
            chaoyang++;
        }
        // The position is also passed as the id, and no view is given.
        districts.performItemClick(null, chaoyang, chaoyang);
        expect("车友之家旗舰店");
        assertEquals("朝阳区", ((TextView) navi.findViewById(R.id.tvArea)).getText().toString());

        row(navi.findViewById(R.id.xRecyclerView), "车友之家旗舰店").performClick();
        Intent shop = shadowOf(navi).getNextStartedActivity();
        assertEquals(ShopDetailAct.class.getName(), shop.getComponent().getClassName());
        // The shop row passes its store id as the storeId extra.
        assertEquals("st1", shop.getStringExtra("storeId"));
    }
}
