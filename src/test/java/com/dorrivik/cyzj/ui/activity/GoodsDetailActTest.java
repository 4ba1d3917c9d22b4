/*
 * Tests the goods detail page against the in-process server: each test opens GoodsDetailAct with a
 * goods id and type, waits for the goods to load, then clicks and checks either the server's
 * tables or the intent the page started. Collecting, the cart and coupons are verified through
 * rows in server.db(). Buying is verified through the ConfirmOrderFra intent and its args bundle.
 * Goods of type "1" pass through the sku dialog, while the service "v1" of type "2" skips it.
 */
package com.dorrivik.cyzj.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppConsts;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.fragment.goods.GoodsEvaluateFra;
import com.dorrivik.cyzj.ui.fragment.login.LoginFra;
import com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFra;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Row;

/** Goods detail: the page loads the goods, collecting toggles on the server, the sku dialog adds to the cart or buys. */
public class GoodsDetailActTest extends ActTestBase {

    /**
     * Returns only after the product name is non-empty, which shows the goods request has
     * answered; the settle that follows lets the rest of the page bind before a test reads or
     * clicks it.
     */
    static GoodsDetailAct open(String id, String type) {
        GoodsDetailAct act = start(GoodsDetailAct.class, args("id", id, "type", type));
        TextView name = act.findViewById(R.id.tvProductName);
        waitUntil(() -> name.getText().length() > 0);
        settle();
        return act;
    }

    /** The sku dialog, once its first sku is chosen. */
    static DialogFragment skuDialog(GoodsDetailAct act) {
        // The sku dialog is registered under the tag "tag"; assertNotNull fails early if the
        // add-to-cart or buy click did not show it.
        DialogFragment sku = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("tag");
        assertNotNull(sku);
        TextView chosen = sku.getView().findViewById(R.id.tvChooseShow);
        // Waiting for the first sku's label makes sure a specification is chosen before the
        // dialog's buttons are used; the cart and buy tests then expect g1s1.
        waitUntil(() -> "4L装".contentEquals(chosen.getText()));
        return sku;
    }

    @Test
    public void showsTheGoodsAndItsStore() {
        GoodsDetailAct act = open("g1", "1");
        assertEquals("美孚1号全合成机油 5W-30", ((TextView) act.findViewById(R.id.tvProductName)).getText().toString());
        assertEquals("车友之家旗舰店", ((TextView) act.findViewById(R.id.tvStoreName)).getText().toString());
    }

    @Test
    public void collectTogglesOnTheServer() {
        // The signed-in user's id is used to find only this user's rows in the collections table.
        String uid = newUser();
        GoodsDetailAct act = open("g1", "1");
        act.findViewById(R.id.llCollect).performClick();
        // The first click inserts a collection row for this user and g1, the second removes it, so
        // each wait checks the opposite state.
        waitUntil(() -> !server.db().where("collections", "userId", uid, "productId", "g1").isEmpty());
        act.findViewById(R.id.llCollect).performClick();
        waitUntil(() -> server.db().where("collections", "userId", uid, "productId", "g1").isEmpty());
    }

    @Test
    public void collectWithoutLoginOpensLogin() {
        // No newUser call here, so nobody is signed in and the click starts the login page, named
        // in the started intent's fragment extra.
        GoodsDetailAct act = open("g2", "1");
        act.findViewById(R.id.llCollect).performClick();
        assertEquals(LoginFra.class.getName(), shadowOf(act).getNextStartedActivity().getStringExtra("fragment"));
    }

    @Test
    public void addToCartPutsTheChosenSkuInTheCart() {
        String uid = newUser();
        GoodsDetailAct act = open("g1", "1");
        act.findViewById(R.id.tvAddCar).performClick();
        settle();
        DialogFragment sku = skuDialog(act);
        // ivAdd raises the quantity from 1 to 2 before the goods are added, hence the expected num
        // of "2".
        sku.getView().findViewById(R.id.ivAdd).performClick();
        sku.getView().findViewById(R.id.tvAddCar).performClick();
        waitUntil(() -> !server.db().where("cart", "userId", uid).isEmpty());
        List<Row> cart = server.db().where("cart", "userId", uid);
        assertEquals("g1s1", cart.get(0).s("specificationsId"));
        assertEquals("2", cart.get(0).s("num"));
    }

    @Test
    public void buyOpensConfirmOrder() {
        newUser();
        GoodsDetailAct act = open("g1", "1");
        act.findViewById(R.id.tvBuy).performClick();
        settle();
        DialogFragment sku = skuDialog(act);
        // In the buy flow the dialog's tvAddCar button confirms the purchase: it starts
        // ConfirmOrderFra with the chosen specificationsId instead of writing a cart row.
        sku.getView().findViewById(R.id.tvAddCar).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ConfirmOrderFra.class.getName(), next.getStringExtra("fragment"));
        assertTrue(next.getBundleExtra("args").getString("specificationsId").equals("g1s1"));
    }

    @Test
    public void buyingAServiceGoesStraightToConfirmOrder() {
        newUser();
        // Type "2" is a service: the add-to-cart button is hidden and buy skips the sku dialog,
        // passing sourceValue "2", the product id and a quantity of "1" directly.
        GoodsDetailAct act = open("v1", "2");
        assertEquals(View.GONE, act.findViewById(R.id.tvAddCar).getVisibility());
        act.findViewById(R.id.tvBuy).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ConfirmOrderFra.class.getName(), next.getStringExtra("fragment"));
        assertEquals("2", next.getBundleExtra("args").getString("sourceValue"));
        assertEquals("v1", next.getBundleExtra("args").getString("productId"));
        assertEquals("1", next.getBundleExtra("args").getString("num"));
    }

    @Test
    public void aShopCouponIsReceivedOnce() {
        String uid = newUser();
        GoodsDetailAct act = open("g1", "1");
        act.findViewById(R.id.llYhq).performClick();
        settle();
        // The coupon list is a dialog under the tag "menu"; the share menu uses "Menu", and tags
        // are case-sensitive.
        DialogFragment yhq = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("menu");
        RecyclerView rv = yhq.getView().findViewById(R.id.rv);
        // The shop offers one coupon, cp1, so the list must lay out exactly one row before it can
        // be clicked.
        waitUntil(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).findViewById(R.id.llItem).performClick();
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.db().where("userCoupons", "userId", uid, "couponId", "cp1").size());
        // A second click on the same coupon adds no row; the toast reports that it was already
        // received.
        rv.getChildAt(0).findViewById(R.id.llItem).performClick();
        assertEquals("您已领过该优惠券，不能重复领取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guaranteeShowsTheGoodsGuarantee() {
        GoodsDetailAct act = open("g1", "1");
        act.findViewById(R.id.llBz).performClick();
        waitUntil(() -> act.getSupportFragmentManager().findFragmentByTag("menu") != null);
        settle();
        DialogFragment bz = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("menu");
        assertEquals("正品保证，假一赔十；开封前7天无理由退换。", ((TextView) bz.getView().findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void shareOffersTheGoodsLink() {
        GoodsDetailAct act = open("g1", "1");
        act.findViewById(R.id.ivShare).performClick();
        settle();
        assertNotNull(act.getSupportFragmentManager().findFragmentByTag("Menu"));
        // Opening the share menu fills the static AppConsts share fields from the loaded goods:
        // the link ends with this goods id and type, and the description is the product name.
        assertTrue(AppConsts.SHAREURL.endsWith("&shopId=g1&type=1"));
        assertEquals("美孚1号全合成机油 5W-30", AppConsts.SHAREDEFAULTDES);
    }

    @Test
    public void moreOpensAllReviewsOfTheGoods() {
        GoodsDetailAct act = open("g1", "1");
        act.findViewById(R.id.tvMore).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(GoodsEvaluateFra.class.getName(), next.getStringExtra("fragment"));
        assertEquals("g1", next.getBundleExtra("args").getString("productId"));
    }
}
