/*
 * Tests the cart page against server cart rows: each test seeds two rows from st1 for one user and
 * opens ShoppingCarAct. It then clicks quantity, select, manage or buy controls and checks the
 * server rows, the total label or the ConfirmOrderFra intent. The uid and ids fields are shared
 * between the setup helper and the assertions.
 */
package com.dorrivik.cyzj.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFra;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Row;

/** The cart: quantities, selection and totals, deleting, and checkout to ConfirmOrderFra. */
public class ShoppingCarActTest extends ActTestBase {

    /**
     * Set by the first openCart call or by the test itself, so every cart row seeded in a test
     * belongs to the same user.
     */
    private String uid;
    /**
     * Cart row ids in insert order: index 0 is g1, index 1 is g3.
     */
    private final List<String> ids = new ArrayList<>();

    /** A new user's cart with g1 (4L, 399.00) x1 and g3 (标准版, 299.00) x2, both from st1. */
    private ShoppingCarAct openCart() {
        return openCart("1");
    }

    /**
     * firstNum sets the quantity of the g1 row; the wait for a single list child holds because
     * both rows are from st1 and form one shop group.
     */
    private ShoppingCarAct openCart(String firstNum) {
        if (uid == null) {
            uid = newUser();
        }
        ids.add(server.db().insert("cart", new Row("userId", uid, "productId", "g1", "specificationsId", "g1s1", "num", firstNum,
                "storeId", "st1", "isDelivery", "2")).s("id"));
        ids.add(server.db().insert("cart", new Row("userId", uid, "productId", "g3", "specificationsId", "g3s1", "num", "2",
                "storeId", "st1", "isDelivery", "2")).s("id"));
        ShoppingCarAct act = start(ShoppingCarAct.class, null);
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getChildCount() == 1);
        return act;
    }

    /** The goods row at index i of the first shop. */
    private static View item(ShoppingCarAct act, int i) {
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        // Each shop group lists its goods inside lvGoods, so i picks a goods row within the first
        // shop.
        return ((ViewGroup) rv.getChildAt(0).findViewById(R.id.lvGoods)).getChildAt(i);
    }

    private static String total(ShoppingCarAct act) {
        return ((TextView) act.findViewById(R.id.tvTotalPrice)).getText().toString();
    }

    @Test
    public void plusRaisesTheQuantityOnTheServer() {
        ShoppingCarAct act = openCart();
        item(act, 0).findViewById(R.id.ivAdd).performClick();
        waitUntil(() -> server.db().get("cart", ids.get(0)).is("num", "2"));
    }

    @Test
    public void plusBeyondTheStockIsRefused() {
        // A quantity of 50 makes the next plus click exceed the stock, so the server refuses it
        // and the row keeps "50".
        ShoppingCarAct act = openCart("50");
        item(act, 0).findViewById(R.id.ivAdd).performClick();
        waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("50", server.db().get("cart", ids.get(0)).s("num"));
        // The total counts the stored quantity again, not the refused one.
        settle();
        item(act, 0).findViewById(R.id.ivSelect).performClick();
        settle();
        // Only g1 is selected: 50 × 399.00 = 19950.0.
        assertEquals("¥19950.0", total(act));
    }

    @Test
    public void selectAllThenUntickOneLeavesTheOther() {
        ShoppingCarAct act = openCart();
        act.findViewById(R.id.cbAll).performClick();
        settle();
        // Both selected: 399.00 + 2 × 299.00 = 997.0.
        assertEquals("¥997.0", total(act));
        item(act, 0).findViewById(R.id.ivSelect).performClick();
        settle();
        assertEquals("¥598.0", total(act));
        // With only g3 selected the total is 598.0, and the button count of 2 matches g3's
        // quantity.
        assertEquals("去结算(2)", ((TextView) act.findViewById(R.id.tvBuy)).getText().toString());
    }

    @Test
    public void deleteRemovesTheSelectedGoods() {
        ShoppingCarAct act = openCart();
        // tvManger switches the page to manage mode, where selected goods can be deleted.
        act.findViewById(R.id.tvManger).performClick();
        item(act, 1).findViewById(R.id.ivSelect).performClick();
        act.findViewById(R.id.tvDelete).performClick();
        waitUntil(() -> server.db().get("cart", ids.get(1)) == null);
        assertEquals(1, server.db().where("cart", "userId", uid).size());
    }

    @Test
    public void checkoutOpensConfirmOrderWithTheSelectedIds() {
        ShoppingCarAct act = openCart();
        item(act, 1).findViewById(R.id.ivSelect).performClick();
        act.findViewById(R.id.tvBuy).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ConfirmOrderFra.class.getName(), next.getStringExtra("fragment"));
        // Checkout from the cart sends sourceValue "3" and only the selected row's id in carIds.
        assertEquals("3", next.getBundleExtra("args").getString("sourceValue"));
        assertEquals(List.of(ids.get(1)), next.getBundleExtra("args").getSerializable("carIds"));
    }

    @Test
    public void checkoutIsBlockedForGoodsTakenOffSale() {
        // uid is set before openCart, so openCart adds its two rows to the same cart, which then
        // holds three rows and one of them is off sale.
        uid = newUser();
        // Status "2" marks the goods as taken off sale; its specs are copied from g1 so the g1s1
        // cart row still resolves.
        Row off = server.db().insert("goods", new Row("type", "1", "storeId", "st1", "status", "2", "productName", "下架机油",
                "picture", "", "specs", server.db().get("goods", "g1").get("specs")));
        server.db().insert("cart", new Row("userId", uid, "productId", off.s("id"), "specificationsId", "g1s1", "num", "1",
                "storeId", "st1", "isDelivery", "2"));
        ShoppingCarAct act = openCart();
        act.findViewById(R.id.cbAll).performClick();
        act.findViewById(R.id.tvBuy).performClick();
        assertEquals("包含已下架商品，请重新选择！", ShadowToast.getTextOfLatestToast());
        // The toast blocks checkout, so no activity is started.
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
