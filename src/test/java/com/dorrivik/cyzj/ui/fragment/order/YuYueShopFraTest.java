/*
 * Checks YuYueShopFra, the booking screen reached from an order's detail. The seeded order gets a
 * service bound to store st2 and a service-type product of its own. The screen must show st2's
 * name, the order number and both items, and its confirm button must start a chat whose data URI
 * names the store's chat target and title.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.newUser;
import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.next;
import static com.dorrivik.cyzj.ui.fragment.order.OrderListFraTest.order;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;

import org.junit.Test;

import stubserver.Row;

/** Booking the install of an order awaiting appointment: the service store, its services, the chat with it. */
public class YuYueShopFraTest extends AppTestBase {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void bookShowsTheServiceStoreAndOpensItsChat() {
        // The order is seeded in status "6", for which the detail's right button reads "预约" and
        // opens the booking screen.
        Row o = order(newUser(), "6");
        o.rows("serves").add(new Row("id", server.db().id(), "serveProductId", "v1", "price", "30.00",
                "productName", "普通洗车(5座)", "picture", "", "storeId", "st2", "status", "1"));
        // serviceStoreId decides which store the booking screen shows; st2 is shown under the name
        // checked below.
        o.put("serviceStoreId", "st2");
        // bought along with the goods, a service of the shop itself
        o.rows("products").add(new Row("id", server.db().id(), "productId", "v3", "type", "2", "num", "1", "price", "120.00",
                "productName", "小保养工时(含检测)", "picture", "", "status", "1"));
        Bundle args = new Bundle();
        args.putString("orderId", o.s("id"));
        OrderDetailFra detail = host(OrderDetailFra.class, args);
        waitUntil(() -> "预约".equals(text(detail.getView(), R.id.tvRight)));
        detail.getView().findViewById(R.id.tvRight).performClick();
        YuYueShopFra yuyue = (YuYueShopFra) next((NaviActivity) detail.getActivity());
        View v = yuyue.getView();
        // The state text appears once the booking screen has loaded the order.
        waitUntil(() -> "待预约".equals(text(v, R.id.tvState)));
        assertEquals("速洁汽车美容", text(v, R.id.tvStoreName));
        assertEquals("订单编号：" + o.s("orderNum"), text(v, R.id.tvOrderNum));
        RecyclerView services = v.findViewById(R.id.recyclerView);
        waitUntil(() -> services.getLayoutManager().findViewByPosition(0) != null);
        assertEquals("普通洗车(5座)", text(services.getLayoutManager().findViewByPosition(0), R.id.tvProductName));
        // Two rows: the st2 service comes first, and the goods line of type "2" comes second.
        assertEquals(2, services.getAdapter().getItemCount());
        assertEquals("小保养工时(含检测)", text(services.getLayoutManager().findViewByPosition(1), R.id.tvProductName));

        v.findViewById(R.id.tvConfirm).performClick();
        // The confirm tap starts a chat activity, and its target and title are read from the query
        // of the intent's data URI.
        Intent chat = shadowOf(yuyue.getActivity()).getNextStartedActivity();
        assertEquals("u4", chat.getData().getQueryParameter("targetId"));
        assertEquals("速洁汽车美容", chat.getData().getQueryParameter("title"));
    }
}
