/*
 * Tests quote orders, stored as offerOrders rows, from the request to after-sales. The steps are
 * asking a store for a quote with ConfirmDspOrderFra and reading the tabbed DspOrderFra list, then
 * cancelling through CancelOrderFra. They go on to paying a chosen selection from
 * DSPOrderDetailAct through PayOrderFra, confirming receipt and filing an after-sales refund.
 * quote seeds a row with one product and one price option, and marks it paid and shipped for the
 * later statuses. firstCard hosts the list on one tab and returns its first card, and detail opens
 * the detail activity for a row. The assertions read the seeded rows back once the server has
 * changed them.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.next;
import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.DSPOrderDetailAct;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.user.UserCarFraTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Row;

/** Quote orders: asking a store for a quote, the quote list, cancelling, paying and after-sales. */
public class DspOrderFraTest extends AppTestBase {

    /** A new user with a car, logged in. */
    private static Row userWithCar() {
        // The car row gives the quote form a default car with factory date 2021-03-01.
        Row u = newUser();
        server.db().insert("carMsgs", new Row("userId", u.s("id"), "factoryTime", "2021-03-01", "carImage", "", "appearance", ""));
        return u;
    }

    /** A goods quote (type 1) of the user at st1 in the status; quoted 火花塞 (NGK) 35.00 x 2, freight 10. */
    private static Row quote(Row user, String status) {
        // The single price option for the product: 35.00 each, quoted for 2.
        Row option = new Row("id", server.db().id(), "name", "NGK火花塞", "price", "35.00", "num", "2");
        // Type "1" is a goods quote; orderPrice stays 0.00 and isPay "0" until the row is marked
        // paid below.
        Row o = new Row("orderNum", "Q" + server.db().id(), "userId", user.s("id"), "storeId", "st1", "type", "1", "status", status,
                "isPay", "0", "freightPrice", "10.00", "orderPrice", "0.00", "userCarMsgId", "",
                "products", new ArrayList<>(List.of(new Row("id", server.db().id(), "productName", "火花塞",
                        "orderProductPriceResponses", new ArrayList<>(List.of(option))))));
        // Statuses 3 to 6 come after payment. The option is bought at 2, and orderPrice 80.00
        // equals 2 x 35.00 plus freight 10.00.
        if (List.of("3", "4", "5", "6").contains(status)) {
            option.put("selectNum", "2");
            o.with("isPay", "1", "orderPrice", "80.00", "payTime", stubserver.Db.now(), "sendTime", stubserver.Db.now(),
                    "expressName", "中通快递", "logisticsNo", "ZTO1");
        }
        return server.db().insert("offerOrders", o);
    }

    /**
     * Each page of the pager is a child fragment with a "state" argument; the one matching state
     * supplies the list. The 全部 tab uses "".
     */
    private static View firstCard(String type, int position, String state) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("position", position);
        DspOrderFra fra = host(DspOrderFra.class, args);
        RecyclerView rv = null;
        for (Fragment f : fra.getChildFragmentManager().getFragments()) {
            if (state.equals(f.getArguments().getString("state"))) rv = f.getView().findViewById(R.id.xRecyclerView);
        }
        // Copied into an effectively final local because the lambdas below cannot use rv, which is
        // reassigned in the loop.
        RecyclerView list = rv;
        waitUntil(() -> list.getLayoutManager().findViewByPosition(0) != null);
        settle(); // the refresh header finishes closing, as before a user's tap
        return list.getLayoutManager().findViewByPosition(0);
    }

    private static DSPOrderDetailAct detail(Row o) {
        // The detail activity takes the order id and type "1" as extras.
        Intent intent = new Intent().putExtra("orderId", o.s("id")).putExtra("type", "1");
        // Names the activity class in the intent so that the detail activity is built from it.
        intent.setClassName("com.dorrivik.cyzj", DSPOrderDetailAct.class.getName());
        DSPOrderDetailAct act = Robolectric.buildActivity(DSPOrderDetailAct.class, intent).setup().get();
        // tvLeft gets its text once the order details have loaded.
        waitUntil(() -> ((TextView) act.findViewById(R.id.tvLeft)).getText().length() > 0);
        return act;
    }

    @Test
    public void requestAQuote() {
        Row user = userWithCar();
        // A second car, dated 2019-08-01, that the car picker chooses below.
        Row other = server.db().insert("carMsgs", new Row("userId", user.s("id"), "factoryTime", "2019-08-01", "carImage", "", "appearance", ""));
        Bundle args = new Bundle();
        args.putString("storeId", "st1");
        args.putString("type", "1");
        ConfirmDspOrderFra fra = host(ConfirmDspOrderFra.class, args);
        View v = fra.getView();
        TextView date = v.findViewById(R.id.tvCcrq);
        // The form first shows the user's first car, dated 2021-03-01.
        waitUntil(() -> "车辆出厂日期：2021-03-01".contentEquals(date.getText()));
        v.findViewById(R.id.tvChangeCar).performClick();
        Intent pick = shadowOf(fra.getActivity()).getNextStartedActivityForResult().intent;
        NaviActivity cars = Robolectric.buildActivity(NaviActivity.class, pick).setup().get();
        waitUntil(() -> UserCarFraTest.count(cars) == 2);
        UserCarFraTest.refreshed(cars.getWindow().getDecorView());
        // Row 1 is expected to be the 2019 car, which the date shown after the result confirms.
        UserCarFraTest.row(cars, 1, R.id.llItem).performClick();
        shadowOf(fra.getActivity()).receiveResult(pick, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        assertEquals("车辆出厂日期：2019-08-01", date.getText().toString());
        RecyclerView names = v.findViewById(R.id.rvGoods);
        waitUntil(() -> names.getLayoutManager().findViewByPosition(0) != null);
        ((EditText) names.getLayoutManager().findViewByPosition(0).findViewById(R.id.etContent)).setText("雨刮片");
        v.findViewById(R.id.tvSubmit).performClick();
        // tvRight confirms the dialog that submitting opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitUntil(() -> fra.getActivity().isFinishing());

        // The user is new, so its only offerOrders row is the quote just created.
        Row o = server.db().where("offerOrders", "userId", user.s("id")).get(0);
        assertEquals("雨刮片", o.rows("products").get(0).s("productName"));
        assertEquals("1", o.s("status"));
        // The quote records the car that was picked, not the default.
        assertEquals(other.s("id"), o.s("userCarMsgId"));
        SubmitOrderSuccessFra ok = (SubmitOrderSuccessFra) next((NaviActivity) fra.getActivity());
        ok.getView().findViewById(R.id.tvOrder).performClick();
        DspOrderFra list = (DspOrderFra) next((NaviActivity) ok.getActivity());
        // Going to the orders from the success screen opens DspOrderFra with type "1".
        assertEquals("1", list.getArguments().getString("type"));
    }

    @Test
    public void labourListShowsQuotesOfTheTab() {
        Row user = userWithCar();
        // Three labour quotes (type "2") at statuses 1, 4 and 2; only the one at status 2 belongs
        // on the tab with state "2".
        quote(user, "1").put("type", "2");
        quote(user, "4").put("type", "2");
        Row quoted = quote(user, "2");
        quoted.put("type", "2");
        View card = firstCard("2", 2, "2");
        assertEquals("已报价", ((TextView) card.findViewById(R.id.tvState)).getText().toString());
        assertEquals("选择购买商品", ((TextView) card.findViewById(R.id.tvRight)).getText().toString());
        // The adapter holds one card, so the tab lists only quotes in its own status.
        assertEquals(1, ((RecyclerView) card.getParent()).getAdapter().getItemCount());
        card.findViewById(R.id.tvRight).performClick();
        Intent started = shadowOf((NaviActivity) card.getContext()).getNextStartedActivity();
        // Tapping 选择购买商品 starts a screen for this quote's id.
        assertEquals(quoted.s("id"), started.getStringExtra("orderId"));
    }

    /** 全部, then 待发货 two tabs away, back and there again (the pager drops and re-adds pages): cancel there. */
    @Test
    public void cancelAQuoteWithReasonAfterATabRoundTrip() {
        Row o = quote(userWithCar(), "3");
        // The first card's parent is the 全部 list, which is kept to check the state change at the
        // end.
        RecyclerView all = (RecyclerView) firstCard("1", 0, "").getParent();
        NaviActivity navi = (NaviActivity) all.getContext();
        ViewPager pager = navi.findViewById(R.id.viewPager);
        // Goes to tab 3, back to 0, then to 3 again, letting the pager settle after each move.
        for (int tab : new int[] {3, 0, 3}) {
            pager.setCurrentItem(tab, false);
            settle();
        }
        RecyclerView toShip = null;
        // The 待发货 page is looked up again after the round trip, because its fragment may have been
        // recreated.
        for (Fragment f : navi.getSupportFragmentManager().findFragmentById(R.id.flNaviContent).getChildFragmentManager().getFragments()) {
            if ("3".equals(f.getArguments().getString("state"))) toShip = f.getView().findViewById(R.id.xRecyclerView);
        }
        // An effectively final copy for the lambda below.
        RecyclerView list = toShip;
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvLeft).performClick();
        CancelOrderFra cancel = (CancelOrderFra) next(navi);
        RecyclerView reasons = cancel.getView().findViewById(R.id.rvReason);
        waitUntil(() -> reasons.getLayoutManager().findViewByPosition(0) != null);
        // Reason 0 is 我不想买了, the text stored as cancelReason below.
        reasons.getLayoutManager().findViewByPosition(0).performClick();
        cancel.getView().findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> o.is("status", "0"));
        assertEquals("我不想买了", o.s("cancelReason"));
        // The cancelled quote leaves the 待发货 list, and the 全部 tab then shows it as 已取消.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        pager.setCurrentItem(0, false);
        waitUntil(() -> "已取消".contentEquals(((TextView) all.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvState)).getText()));
    }

    @Test
    public void payAQuoteByBalanceWithChosenQuantities() {
        Row user = userWithCar();
        Row o = quote(user, "2");
        // Adds a second option at 45.00 x 1 with no name, so there is a choice to reduce.
        o.rows("products").get(0).rows("orderProductPriceResponses").add(new Row("id", server.db().id(), "price", "45.00", "num", "1"));
        DSPOrderDetailAct act = detail(o);
        LinearLayout options = ((RecyclerView) act.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.llItems);
        options.getChildAt(0).findViewById(R.id.ivReduce).performClick();
        options.getChildAt(1).findViewById(R.id.ivReduce).performClick();
        // 45.00 is NGK at 1 x 35.00 plus freight 10.00, with the second option at 0; the paid
        // detail below shows only NGK x 1.
        assertEquals("45.00", ((TextView) act.findViewById(R.id.tvOrderPrice)).getText().toString());
        assertEquals("去付款", ((TextView) act.findViewById(R.id.tvRight)).getText().toString());
        act.findViewById(R.id.tvRight).performClick();
        // The start follows a server reply to the tap, so the test polls for it before reading it.
        waitUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent intent = shadowOf(act).getNextStartedActivity();
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, intent).setup().get();
        settle();
        PayOrderFra pay = (PayOrderFra) navi.getSupportFragmentManager().findFragmentById(R.id.flNaviContent);
        assertEquals("45.00", ((TextView) pay.getView().findViewById(R.id.tvMoney)).getText().toString());
        TextView balance = pay.getView().findViewById(R.id.tvBalance);
        waitUntil(() -> balance.getText().toString().contains("¥"));
        ((CheckBox) pay.getView().findViewById(R.id.cb_Balance)).setChecked(true);
        pay.getView().findViewById(R.id.tvPay).performClick();
        settle();
        DialogFragment psw = (DialogFragment) navi.getSupportFragmentManager().findFragmentByTag("Menu");
        ((EditText) psw.getView().findViewById(R.id.etPsw)).setText("123456");
        waitUntil(navi::isFinishing);
        // Status "3" is paid, and the balance drops from 1000.00 by 45.00 to 955.00.
        assertEquals("3", o.s("status"));
        assertEquals("955.00", user.s("balance"));
        assertTrue(next(navi) instanceof PaySuccessFra);

        // Reopens the detail, which now lists only the options that were bought.
        DSPOrderDetailAct paid = detail(o);
        waitUntil(() -> "45.00".contentEquals(((TextView) paid.findViewById(R.id.tvOrderPrice)).getText()));
        LinearLayout bought = ((RecyclerView) paid.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.llItems);
        assertEquals(1, bought.getChildCount());
        assertEquals("NGK火花塞", ((TextView) bought.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("x 1", ((TextView) bought.getChildAt(0).findViewById(R.id.tvNum)).getText().toString());
    }

    @Test
    public void confirmReceiptOfAQuote() {
        Row o = quote(userWithCar(), "4");
        // Tab position 4 with state "4" is where a shipped quote offers 确认收货.
        View card = firstCard("1", 4, "4");
        assertEquals("确认收货", ((TextView) card.findViewById(R.id.tvRight)).getText().toString());
        card.findViewById(R.id.tvRight).performClick();
        // Confirming in the dialog moves the quote to status "5".
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitUntil(() -> o.is("status", "5"));
    }

    @Test
    public void afterSalesOnAQuote() {
        Row o = quote(userWithCar(), "5");
        DSPOrderDetailAct act = detail(o);
        // On a received quote, tvLeft opens the after-sales screen.
        act.findViewById(R.id.tvLeft).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, intent).setup().get();
        settle();
        View v = navi.getSupportFragmentManager().findFragmentById(R.id.flNaviContent).getView();
        RecyclerView goods = v.findViewById(R.id.rvGoods);
        waitUntil(() -> goods.getLayoutManager().findViewByPosition(0) != null);
        RecyclerView items = goods.getLayoutManager().findViewByPosition(0).findViewById(R.id.rvItems);
        waitUntil(() -> items.getLayoutManager().findViewByPosition(0) != null);
        View item = items.getLayoutManager().findViewByPosition(0);
        // Selects the first quoted item; settle lets the row rebind, so the row is fetched again
        // before the next tap.
        item.findViewById(R.id.ivSelect).performClick();
        settle();
        // Reducing from the bought 2 to 1 makes the refund 1 x 35.00.
        items.getLayoutManager().findViewByPosition(0).findViewById(R.id.ivReduce).performClick();
        RecyclerView reasons = v.findViewById(R.id.rvReason);
        waitUntil(() -> reasons.getLayoutManager().findViewByPosition(2) != null);
        // Reason position 2 is 七天无理由退货, as stored below.
        reasons.getLayoutManager().findViewByPosition(2).performClick();
        v.findViewById(R.id.submitTv).performClick();
        // Polls until the server has stored a refund row for this quote.
        waitUntil(() -> !server.db().where("offerRefunds", "offerOrderId", o.s("id")).isEmpty());
        Row r = server.db().where("offerRefunds", "offerOrderId", o.s("id")).get(0);
        assertEquals("七天无理由退货", r.s("refundReason"));
        assertEquals("35.00", r.s("refundPrice"));
    }
}
