/*
 * Checks a store's tabs and its in-shop search against a store built just for these tests.
 * newStore adds the store in a city of its own, four items (goods type "1", services type "2") and
 * two reviews. page switches the ViewPager and returns the fragment for that tab, and assertOpens
 * checks that the last tap started GoodsDetailAct for the named item. storeId must be set by each
 * test before idOf or assertOpens run.
 */
package com.dorrivik.cyzj.ui.fragment.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.ActTestBase;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.activity.ShopDetailAct;
import com.dorrivik.cyzj.ui.fragment.main.MainTestBase;

import org.junit.Test;

import stubserver.Row;

/** A shop's goods, service and review tabs, and the search inside the shop. */
public class ShopTabsTest extends MainTestBase {

    /**
     * Static so the static helpers can read it; each test assigns it from newStore first.
     */
    private static String storeId;

    /** A store of its own (in a city of its own, so other lists don't show it): goods in 机油 and 轮胎, services in 普通洗车 and 小保养, one goods and one service review. */
    private static String newStore() {
        // Store names are not unique across runs, so the generated id is what later queries go by.
        String st = server.db().insert("stores", new Row("storeName", "标签测试店", "province", "河北省", "city", "测试市", "area", "",
                "address", "", "longitude", "116.36", "latitude", "39.91", "scopes", "4.0", "orderCount", "0")).s("id");
        Row oil = goods(st, "1", "c11", "测试机油");
        goods(st, "1", "c12", "测试轮胎");
        Row wash = goods(st, "2", "s11", "测试洗车");
        goods(st, "2", "s21", "测试保养");
        // Each review type has one entry: the service review is on 测试洗车, the goods review on 测试机油.
        server.db().insert("evaluations", new Row("userId", "u2", "productId", wash.s("id"), "storeId", st, "type", "2",
                "scope", "3", "evaluateContent", "服务评价内容", "evaluateImage", ""));
        server.db().insert("evaluations", new Row("userId", "u2", "productId", oil.s("id"), "storeId", st, "type", "1",
                "scope", "5", "evaluateContent", "商品评价内容", "evaluateImage", ""));
        return st;
    }

    /**
     * type "1" marks goods and "2" services here, matching the types assertOpens expects.
     */
    private static Row goods(String st, String type, String cat, String name) {
        return server.db().insert("goods", new Row("type", type, "productName", name, "categoryId", cat, "storeId", st,
                "isRecommend", "0", "status", "1", "salesVolume", "0", "picture", "", "price", "20.00"));
    }

    /**
     * The lookup is scoped to storeId, so items of the same name in stores from other tests do not
     * match.
     */
    private static String idOf(String name) {
        return server.db().where("goods", "productName", name, "storeId", storeId).get(0).s("id");
    }

    private static void assertOpens(FragmentActivity act, String name, String type) {
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(GoodsDetailAct.class.getName(), detail.getComponent().getClassName());
        // The id is looked up by name when the check runs, so it matches the item that newStore
        // created for this test.
        assertEquals(idOf(name), detail.getStringExtra("id"));
        assertEquals(type, detail.getStringExtra("type"));
    }

    /**
     * After the page is switched, settle lets the ViewPager create the tab's fragment before it is
     * looked up.
     */
    private static View page(ShopDetailAct act, Class<? extends Fragment> cls, int index) {
        ((ViewPager) act.findViewById(R.id.viewPager)).setCurrentItem(index);
        settle();
        return fragment(act, cls).getView();
    }

    @Test
    public void goodsAndServiceChipsAndReviewTypes() {
        storeId = newStore();
        ShopDetailAct act = ActTestBase.start(ShopDetailAct.class, ActTestBase.args("storeId", storeId));

        View goods = page(act, ShopGoodsFra.class, 0);
        RecyclerView goodsList = goods.findViewById(R.id.xRecyclerView);
        // The goods list is unfiltered at first and contains 测试机油.
        row(goodsList, "测试机油");
        // The 轮胎 chip narrows the goods to one item, which the count check two lines below
        // confirms.
        row(goods.findViewById(R.id.rvClassify), "轮胎").performClick();
        row(goodsList, "测试轮胎").performClick();
        assertOpens(act, "测试轮胎", "1");
        assertEquals(1, goodsList.getAdapter().getItemCount());

        View services = page(act, ShopSearviceFra.class, 1);
        row(services.findViewById(R.id.rvClassify), "小保养").performClick();
        row(services.findViewById(R.id.xRecyclerView), "测试保养").performClick();
        assertOpens(act, "测试保养", "2");

        View reviews = page(act, ShopEvaluateFra.class, 2);
        RecyclerView reviewList = reviews.findViewById(R.id.xRecyclerView);
        row(reviewList, "商品评价内容");
        // llService switches the review list to service reviews, leaving only the one service
        // review.
        reviews.findViewById(R.id.llService).performClick();
        row(reviewList, "服务评价内容");
        assertEquals(1, reviewList.getAdapter().getItemCount());
    }

    @Test
    public void searchInTheShopListsItsMatchingServices() {
        storeId = newStore();
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        NaviActivity navi = (NaviActivity) host(ShopSearchFra.class, args).getActivity();
        RecyclerView list = navi.findViewById(R.id.xRecyclerView);
        // Before any search, both of the store's services are listed.
        row(list, "测试洗车");
        row(list, "测试保养");
        // settle lets the initial load finish before the query is typed.
        settle();
        ((EditText) navi.findViewById(R.id.etSearch)).setText("保养");
        navi.findViewById(R.id.tvSearch).performClick();
        // The query "保养" leaves one service, and tapping it opens that service's detail.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, "测试保养").performClick();
        assertOpens(navi, "测试保养", "2");
    }
}
