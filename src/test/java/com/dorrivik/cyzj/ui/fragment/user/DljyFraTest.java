/*
 * Robolectric tests of DljyFra's rescue-shop cards. firstCard waits for the card pager to hold two
 * shops and returns its first child view. Tapping the card must open ShopDetailAct for the shop
 * the card names. 联系商家 must start a chat whose data URI names the shop owner as targetId and the
 * shop as title.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.activity.ShopDetailAct;

import org.junit.Test;

/** Road rescue: one card per rescue shop under the map; a card opens the shop, 联系商家 its chat. */
public class DljyFraTest extends AppTestBase {

    static View firstCard(NaviActivity navi) {
        ViewPager pager = navi.findViewById(R.id.viewPager);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // settle lets the pager lay out its pages, so that getChildAt(0) returns a card.
        settle();
        return pager.getChildAt(0);
    }

    @Test
    public void cardsOpenTheRescueShops() {
        NaviActivity navi = (NaviActivity) host(DljyFra.class, null).getActivity();
        View card = firstCard(navi);
        String name = ((TextView) card.findViewById(R.id.tvStoreName)).getText().toString();
        card.findViewById(R.id.llItem).performClick();
        Intent shop = shadowOf(navi).getNextStartedActivity();
        assertEquals(ShopDetailAct.class.getName(), shop.getComponent().getClassName());
        // The card's shown name must match the stored name of the storeId it passes on.
        assertEquals(name, server.db().get("stores", shop.getStringExtra("storeId")).s("storeName"));
    }

    @Test
    public void contactOpensTheShopOwnersChat() {
        // Unlike the card test, this one creates and logs in a user first.
        ChangePayPswFraTest.newUser("0.00");
        NaviActivity navi = (NaviActivity) host(DljyFra.class, null).getActivity();
        View card = firstCard(navi);
        String name = ((TextView) card.findViewById(R.id.tvStoreName)).getText().toString();
        card.findViewById(R.id.tvLxsj).performClick();
        // The chat starts some time after the click, so the test waits for it before taking it
        // from the queue.
        waitUntil(() -> shadowOf(navi).peekNextStartedActivity() != null);
        Intent chat = shadowOf(navi).getNextStartedActivity();
        // The owner is looked up by store name, taking the first store with that name.
        String owner = server.db().where("stores", "storeName", name).get(0).s("shopownerId");
        assertEquals(owner, chat.getData().getQueryParameter("targetId"));
        assertEquals(name, chat.getData().getQueryParameter("title"));
    }
}
