/*
 * Robolectric tests of checkout from ConfirmOrderFra through PayOrderFra to PaySuccessFra, against
 * the server's database. Each test makes a fresh logged-in user with newUser and hosts the confirm
 * screen with Bundle arguments. The sourceValue argument chooses the path: 1 with a product and
 * specification, 2 with product v2, or 3 with cart ids. submit waits for the total and taps
 * submit. next opens whichever screen the finishing activity started, and orderOf follows the pay
 * screen's payment row to its order. The other order tests in this package import newUser, next
 * and orderOf.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.system.YzsfFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Db;
import stubserver.Row;

/** Checking out goods (buy now and from the cart), submitting and paying by balance with the pay password. */
public class ConfirmOrderFraTest extends AppTestBase {

    /** Opens the fragment that the activity started last, in its own NaviActivity. */
    static Fragment next(NaviActivity from) {
        // Robolectric's getNextStartedActivity removes the intent from the queue, so each started
        // screen can be opened only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, intent).setup().get();
        settle();
        // NaviActivity places the hosted fragment in flNaviContent, so that is where it is looked
        // up.
        return navi.getSupportFragmentManager().findFragmentById(R.id.flNaviContent);
    }

    /** A fresh user (pay password 123456, balance 1000, a default address and contact), logged in. */
    static Row newUser() {
        // A phone of "17" plus the nanoTime remainder gives each test its own user. For example, a
        // remainder of 123456789 gives "17123456789", while a smaller remainder gives a shorter
        // number because it is not padded.
        Row u = server.db().insert("users", new Row("phone", "17" + System.nanoTime() % 1000000000L,
                "payWord", Db.md5("123456"), "nickName", "测试", "balance", "1000.00"));
        // The default address and contact (isDefault "1") are what checkout preselects, as the
        // address and contactsName assertions show.
        server.db().insert("addresses", new Row("userId", u.s("id"), "userName", "李车友", "mobile", "13800000002",
                "province", "北京市", "city", "北京市", "area", "海淀区", "address", "学院路1号", "isDefault", "1"));
        server.db().insert("contacts", new Row("userId", u.s("id"), "contactsName", "李车友", "contactsMobile", "13800000002",
                "isDefault", "1"));
        // Logs in after the inserts so that the session belongs to this new user.
        loginAs(u.s("phone"));
        return u;
    }

    /** The first order paid for by the payment screen. */
    static Row orderOf(PayOrderFra pay) {
        // The pay screen's "data" argument is a payments row id. Its orderIds list gives the
        // order; for a list of [o1, o2] this returns o1's row.
        return server.db().get("orders", server.db().get("payments", pay.getArguments().getString("data")).strs("orderIds").get(0));
    }

    private static ConfirmOrderFra submit(Bundle args, String total) {
        ConfirmOrderFra fra = host(ConfirmOrderFra.class, args);
        TextView price = fra.getView().findViewById(R.id.tvOrderPrice);
        // The total comes from the server, so the test polls until the text matches exactly,
        // including the "¥" and one decimal.
        waitUntil(() -> total.contentEquals(price.getText()));
        settle(); // the default contact / address arrive too
        fra.getView().findViewById(R.id.tvSubmit).performClick();
        // The confirm activity finishes once the order is created, which leaves the started pay
        // screen in the queue for next().
        waitUntil(() -> fra.getActivity().isFinishing());
        return fra;
    }

    @Test
    public void buyNowSubmitAndPayByBalance() {
        Row user = newUser();
        Bundle args = new Bundle();
        args.putString("sourceValue", "1");
        args.putString("productId", "g3");
        args.putString("specificationsId", "g3s1");
        args.putString("isDelivery", "2");
        args.putString("num", "2");
        // 2 x 299 + freight 2 x 3 (first freight of st1 preselected)
        ConfirmOrderFra confirm = submit(args, "¥604.0");
        // The shown address joins province, city, area and street with no separators.
        assertEquals("北京市北京市海淀区学院路1号", ((TextView) confirm.getView().findViewById(R.id.tvAddress)).getText().toString());

        PayOrderFra pay = (PayOrderFra) next((NaviActivity) confirm.getActivity());
        // The pay screen shows the amount with two decimals, while the confirm screen showed
        // "¥604.0".
        assertEquals("604.00", ((TextView) pay.getView().findViewById(R.id.tvMoney)).getText().toString());
        TextView balance = pay.getView().findViewById(R.id.tvBalance);
        // The balance must be loaded before the balance option is ticked.
        waitUntil(() -> balance.getText().toString().contains("¥"));
        ((CheckBox) pay.getView().findViewById(R.id.cb_Balance)).setChecked(true);
        pay.getView().findViewById(R.id.tvPay).performClick();
        settle();
        // The password dialog is a DialogFragment tagged "Menu". Only text is typed into it, and
        // that alone lets the pay activity finish.
        DialogFragment psw = (DialogFragment) pay.getActivity().getSupportFragmentManager().findFragmentByTag("Menu");
        ((EditText) psw.getView().findViewById(R.id.etPsw)).setText("123456");
        waitUntil(() -> pay.getActivity().isFinishing());

        // Status "2" means paid, and the balance drops from 1000.00 by 604.00 to 396.00.
        assertEquals("2", orderOf(pay).s("status"));
        assertEquals("396.00", user.s("balance"));
        PaySuccessFra ok = (PaySuccessFra) next((NaviActivity) pay.getActivity());
        ok.getView().findViewById(R.id.tvConfirm).performClick();
        // Confirming on the success screen leads on to OrderFra.
        assertTrue(next((NaviActivity) ok.getActivity()) instanceof OrderFra);
    }

    @Test
    public void wrongPayPasswordIsRefused() {
        newUser();
        Bundle args = new Bundle();
        args.putString("sourceValue", "2");
        args.putString("productId", "v2");
        args.putString("num", "1");
        PayOrderFra pay = (PayOrderFra) next((NaviActivity) submit(args, "¥88.0").getActivity());
        TextView balance = pay.getView().findViewById(R.id.tvBalance);
        waitUntil(() -> balance.getText().toString().contains("¥"));
        ((CheckBox) pay.getView().findViewById(R.id.cb_Balance)).setChecked(true);
        pay.getView().findViewById(R.id.tvPay).performClick();
        settle();
        DialogFragment psw = (DialogFragment) pay.getActivity().getSupportFragmentManager().findFragmentByTag("Menu");
        ((EditText) psw.getView().findViewById(R.id.etPsw)).setText("654321");
        // A wrong password only brings up this toast; the pay screen stays open and the order
        // keeps status "1".
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!pay.getActivity().isFinishing());
        assertEquals("1", orderOf(pay).s("status"));
    }

    @Test
    public void checkoutFromCart() {
        Row user = newUser();
        // One cart line of 2 x g4s1 at st3 by mail; the checkout below gets its id in carIds.
        Row line = server.db().insert("cart", new Row("userId", user.s("id"), "productId", "g4", "specificationsId", "g4s1", "num", "2",
                "storeId", "st3", "isDelivery", "2"));
        // The ids go in as a Serializable ArrayList because the Bundle key "carIds" is read that
        // way.
        ArrayList<String> ids = new ArrayList<>(List.of(line.s("id")));
        Bundle args = new Bundle();
        args.putString("sourceValue", "3");
        args.putSerializable("carIds", ids);
        args.putString("isDelivery", "2");
        // 2 x 268 + freight 2 x 8
        ConfirmOrderFra confirm = submit(args, "¥552.0");
        Row order = orderOf((PayOrderFra) next((NaviActivity) confirm.getActivity()));
        // Placing the order removes the cart line it came from.
        assertTrue(server.db().get("cart", line.s("id")) == null);
        assertEquals("552.00", order.s("orderPrice"));
        // logisticsAddress holds only the street part of the default address.
        assertEquals("学院路1号", order.s("logisticsAddress"));
    }

    @Test
    public void buyGoodsWithAnInStoreService() {
        Row user = newUser();
        Bundle args = new Bundle();
        args.putString("sourceValue", "1");
        args.putString("productId", "g1");
        args.putString("specificationsId", "g1s1");
        args.putString("isDelivery", "1");
        args.putString("serviceId", "s2");
        args.putBoolean("isContainServe", true);
        args.putString("num", "1");
        // Hosted by hand instead of through submit, because the first submit here must be refused.
        ConfirmOrderFra fra = host(ConfirmOrderFra.class, args);
        View v = fra.getView();
        TextView price = v.findViewById(R.id.tvOrderPrice);
        waitUntil(() -> "¥402.0".contentEquals(price.getText()));
        settle();
        String store = ((TextView) v.findViewById(R.id.tvStoreName)).getText().toString();
        v.findViewById(R.id.tvSubmit).performClick();
        // Without a chosen in-store service, submit only shows this toast.
        assertEquals("请选择到店服务", ShadowToast.getTextOfLatestToast());

        RecyclerView services = v.findViewById(R.id.rvService);
        waitUntil(() -> services.getLayoutManager().findViewByPosition(0) != null);
        services.getLayoutManager().findViewByPosition(0).findViewById(R.id.ivSelect).performClick();
        String serve = ((TextView) services.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvPrice)).getText().toString();
        // Adds the service price shown in the row, without its "¥", to the goods total. For
        // example, "¥30.0" gives 432.0, so the order total must read "¥432.0".
        double total = 402 + Double.parseDouble(serve.substring(1));
        assertEquals("¥" + total, price.getText().toString());
        v.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> fra.getActivity().isFinishing());
        Row order = orderOf((PayOrderFra) next((NaviActivity) fra.getActivity()));
        assertEquals("1", order.s("isDelivery"));
        // The order's serviceStoreId must point at the store whose name the checkout showed.
        assertEquals(store, server.db().get("stores", order.s("serviceStoreId")).s("storeName"));
        assertEquals("李车友", order.s("contactsName"));
        // orderPrice is read as a number here, so it is compared with a small tolerance.
        assertEquals(total, order.d("orderPrice").doubleValue(), 0.001);
    }

    @Test
    public void balanceWithoutPayPasswordOpensPasswordSetup() {
        Row user = newUser();
        // Blanking payWord leaves the user with no pay password.
        user.put("payWord", "");
        Row o = OrderListFraTest.order(user, "1");
        Bundle args = new Bundle();
        args.putString("orderNum", o.s("orderNum"));
        args.putString("orderId", o.s("id"));
        args.putString("money", o.s("orderPrice"));
        // The pay screen is hosted directly with the order's number, id and amount, skipping
        // checkout.
        PayOrderFra pay = host(PayOrderFra.class, args);
        TextView balance = pay.getView().findViewById(R.id.tvBalance);
        waitUntil(() -> balance.getText().toString().contains("¥"));
        ((CheckBox) pay.getView().findViewById(R.id.cb_Balance)).setChecked(true);
        pay.getView().findViewById(R.id.tvPay).performClick();
        // With no pay password, tapping pay opens YzsfFra with type 1 instead of the password
        // dialog.
        Fragment setup = next((NaviActivity) pay.getActivity());
        assertEquals(YzsfFra.class, setup.getClass());
        assertEquals(1, setup.getArguments().getInt("type"));
        // The order is still unpaid afterwards.
        assertEquals("1", o.s("status"));
    }
}
