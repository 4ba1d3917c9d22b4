/*
 * Tests the favourites screen, whose goods and shops pages are fragments found by class in the
 * hosting NaviActivity. page returns a page's root view so that its list, select-all box and
 * remove button can be reached. item reads a view inside a row that is laid out. Each test seeds
 * the collections table and waits for the list and its refresh. It then checks the detail intent
 * that a row tap starts, and uses Edit mode to remove rows while checking both the table and the
 * list count.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.activity.ShopDetailAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Row;

/** Favourites: goods and shops tabs; a tap opens the goods or shop, Edit lets the user remove some. */
public class UserCollectFraTest extends AppTestBase {

    /**
     * Returns the view of the first fragment that is an instance of cls. The AssertionError names
     * the class when no such page exists.
     */
    static View page(NaviActivity navi, Class<?> cls) {
        for (Fragment f : navi.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError(cls.getName());
    }

    /**
     * Works only for rows that are laid out, because findViewHolderForAdapterPosition gives null
     * for any other position.
     */
    static View item(RecyclerView rv, int pos, int id) {
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    @Test
    public void goodsOpenAndSelectAllButOneRemoves() {
        Row u = ChangePayPswFraTest.newUser("0.00");
        for (String g : new String[]{"g1", "g2", "g3"}) {
            // Type 2 marks goods favourites, keyed by productId. The shop test uses type 1 with
            // storeId.
            server.db().insert("collections", new Row("userId", u.s("id"), "type", "2", "productId", g));
        }
        NaviActivity navi = (NaviActivity) host(UserCollectFra.class, null).getActivity();
        RecyclerView rv = page(navi, CollectGoodsFra.class).findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        UserCarFraTest.refreshed(page(navi, CollectGoodsFra.class));

        // Row 0 holds g3, the last of the three inserted. Its tap starts the goods detail with id
        // g3 and type 1.
        item(rv, 0, R.id.llItem).performClick();
        Intent detail = shadowOf(navi).getNextStartedActivity();
        assertEquals(GoodsDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("g3", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("type"));

        // Edit brings up the select boxes. The first remove, made with nothing selected, only
        // shows a warning.
        navi.findViewById(R.id.tvEdit).performClick();
        settle();
        View goods = page(navi, CollectGoodsFra.class);
        goods.findViewById(R.id.tvRemove).performClick();
        assertEquals("请选择要移出的商品", ShadowToast.getTextOfLatestToast());
        // Select-all ticks all three rows and unticking row 0 leaves g1 and g2 ticked, so after
        // the remove only g3 is left.
        goods.findViewById(R.id.cbAll).performClick();
        settle();
        item(rv, 0, R.id.cbSelect).performClick();
        goods.findViewById(R.id.tvRemove).performClick();
        waitUntil(() -> server.db().where("collections", "userId", u.s("id")).size() == 1);
        assertEquals("g3", server.db().where("collections", "userId", u.s("id")).get(0).s("productId"));
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void shopsOpenAndRemove() {
        Row u = ChangePayPswFraTest.newUser("0.00");
        Row st1 = server.db().insert("collections", new Row("userId", u.s("id"), "type", "1", "storeId", "st1"));
        server.db().insert("collections", new Row("userId", u.s("id"), "type", "1", "storeId", "st2"));
        NaviActivity navi = (NaviActivity) host(UserCollectFra.class, null).getActivity();
        // tvShop switches to the shops page before its list is looked up.
        navi.findViewById(R.id.tvShop).performClick();
        RecyclerView rv = page(navi, CollectShopFra.class).findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        UserCarFraTest.refreshed(page(navi, CollectShopFra.class));

        // Row 1 holds st1, the earlier insert, and its tap starts the shop detail with that
        // storeId.
        item(rv, 1, R.id.llItem).performClick();
        Intent detail = shadowOf(navi).getNextStartedActivity();
        assertEquals(ShopDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("st1", detail.getStringExtra("storeId"));

        navi.findViewById(R.id.tvEdit).performClick();
        settle();
        // Only row 1 is ticked, so the remove deletes st1's favourite and one row remains.
        item(rv, 1, R.id.cbSelect).performClick();
        page(navi, CollectShopFra.class).findViewById(R.id.tvRemove).performClick();
        waitUntil(() -> server.db().get("collections", st1.s("id")) == null);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
    }
}
