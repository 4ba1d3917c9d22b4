/*
 * Exercises the address list against the stub server's "addresses" table. Each test creates a
 * fresh logged-in user with two addresses through user() and hosts the list. It taps views in its
 * rows, then checks both the server rows and the redrawn list. Adding and editing open
 * EditeAddressFra in a NaviActivity that next() builds from the captured intent. At checkout, the
 * picker's result is handed back to ConfirmOrderFra by hand with receiveResult, because
 * Robolectric does not launch started activities itself.
 */
package com.dorrivik.cyzj.ui.fragment.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Db;
import stubserver.Row;

/** The address book: add, edit, make default, delete, and picking one at checkout. */
public class AddressListFraTest extends AppTestBase {

    /** A new user with a default address (学院路1号) and a second one (知春路2号), logged in. */
    private static Row user() {
        // The phone is "16" followed by nanoTime modulo 10^9, so successive users get different
        // numbers in the shared db. For example, nanoTime 123456789012345 gives "16789012345". The
        // pay password is stored as the md5 of "123456".
        Row u = server.db().insert("users", new Row("phone", "16" + System.nanoTime() % 1000000000L, "payWord", Db.md5("123456"),
                "nickName", "测试", "balance", "1000.00"));
        // Insertion order matters. The tests read addresses(u).get(0) as this default and get(1)
        // as the second one, and list row 1 shows the second address.
        address(u, "学院路1号", "1");
        address(u, "知春路2号", "0");
        loginAs(u.s("phone"));
        return u;
    }

    private static Row address(Row u, String street, String isDefault) {
        return server.db().insert("addresses", new Row("userId", u.s("id"), "userName", "李车友", "mobile", "13800000002",
                "province", "北京市", "city", "北京市", "area", "海淀区", "address", street, "isDefault", isDefault));
    }

    private static List<Row> addresses(Row u) {
        // Returns every address row whose userId matches the user's id.
        return server.db().where("addresses", "userId", u.s("id"));
    }

    /**
     * isSelect puts the list in picking mode. Waiting for row 1 means both seeded addresses have
     * loaded before the test taps anything.
     */
    private static AddressListFra list(boolean isSelect) {
        Bundle args = new Bundle();
        args.putBoolean("isSelect", isSelect);
        AddressListFra fra = host(AddressListFra.class, args);
        row(fra, 1);
        settle(); // the refresh header finishes closing, as before a user's tap
        return fra;
    }

    private static View row(AddressListFra fra, int i) {
        RecyclerView rv = fra.getView().findViewById(R.id.xRecyclerView);
        // Rows appear only after the asynchronous load, so this polls until the layout manager has
        // a view at position i.
        waitUntil(() -> rv.getLayoutManager().findViewByPosition(i) != null);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    private static void choose(int position) {
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lvChoose);
        // The click goes through the ListView shadow on whichever dialog opened last, so each call
        // acts on the newest choice dialog.
        shadowOf(lv).performItemClick(position);
    }

    @Test
    public void addAnAddress() {
        Row u = user();
        AddressListFra fra = list(false);
        fra.getView().findViewById(R.id.tvAdd).performClick();
        EditeAddressFra edit = (EditeAddressFra) next((NaviActivity) fra.getActivity());
        View v = edit.getView();
        ((EditText) v.findViewById(R.id.etName)).setText("王五");
        ((EditText) v.findViewById(R.id.etPhone)).setText("13900001111");
        v.findViewById(R.id.tvArea).performClick();
        // Three picks at position 0, one per choice dialog in turn. The assertion below checks
        // that the area text equals the stored province, city and area joined.
        choose(0);
        choose(0);
        choose(0);
        ((EditText) v.findViewById(R.id.etAddress)).setText("人民路3号");
        v.findViewById(R.id.tvConfirm).performClick();
        // The editor finishes its activity once the save succeeds. Waiting on that orders the
        // server checks after the save.
        waitUntil(() -> edit.getActivity().isFinishing());

        // The new address is the third row, after the two seeded ones.
        Row added = addresses(u).get(2);
        assertEquals("王五", added.s("userName"));
        assertEquals("人民路3号", added.s("address"));
        assertEquals(((TextView) v.findViewById(R.id.tvArea)).getText().toString(), added.s("province") + added.s("city") + added.s("area"));
        waitUntil(() -> ((RecyclerView) fra.getView().findViewById(R.id.xRecyclerView)).getAdapter().getItemCount() == 3);
    }

    @Test
    public void editAnAddress() {
        Row u = user();
        AddressListFra fra = list(false);
        row(fra, 1).findViewById(R.id.tvEdit).performClick();
        EditeAddressFra edit = (EditeAddressFra) next((NaviActivity) fra.getActivity());
        EditText street = edit.getView().findViewById(R.id.etAddress);
        assertEquals("知春路2号", street.getText().toString());
        street.setText("知春路22号");
        edit.getView().findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> edit.getActivity().isFinishing());
        // The edited street is saved on the same second row, not as a new one.
        assertEquals("知春路22号", addresses(u).get(1).s("address"));
        // The row's address text is province, city, area and street run together with no
        // separators.
        waitUntil(() -> "北京市北京市海淀区知春路22号".contentEquals(((TextView) row(fra, 1).findViewById(R.id.tvAddress)).getText()));
    }

    @Test
    public void makeDefault() {
        Row u = user();
        AddressListFra fra = list(false);
        row(fra, 1).findViewById(R.id.llDefault).performClick();
        // Setting the default is asynchronous, so the test waits on the server row. The old
        // default must then be "0", leaving one default.
        waitUntil(() -> addresses(u).get(1).is("isDefault", "1"));
        assertEquals("0", addresses(u).get(0).s("isDefault"));
    }

    @Test
    public void deleteAnAddress() {
        Row u = user();
        Row second = addresses(u).get(1);
        AddressListFra fra = list(false);
        row(fra, 1).findViewById(R.id.tvDelete).performClick();
        // tvRight is the confirm button of the delete dialog. Nothing is deleted before this tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitUntil(() -> addresses(u).size() == 1);
        // get returns null once the row's id is gone from the table.
        assertNull(server.db().get("addresses", second.s("id")));
        waitUntil(() -> ((RecyclerView) fra.getView().findViewById(R.id.xRecyclerView)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void pickAnAddressAtCheckout() {
        user();
        Bundle args = new Bundle();
        args.putString("sourceValue", "1");
        args.putString("productId", "g3");
        args.putString("specificationsId", "g3s1");
        args.putString("isDelivery", "2");
        args.putString("num", "1");
        // Checkout for one unit of goods g3, sku g3s1. The address panel first shows the user's
        // default address.
        ConfirmOrderFra confirm = host(ConfirmOrderFra.class, args);
        TextView shown = confirm.getView().findViewById(R.id.tvAddress);
        waitUntil(() -> shown.getText().toString().endsWith("学院路1号"));
        confirm.getView().findViewById(R.id.llAddress).performClick();

        NaviActivity host = (NaviActivity) confirm.getActivity();
        // The address panel starts the picker for a result. The test builds that NaviActivity from
        // the captured intent itself.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, intent).setup().get();
        AddressListFra pick = (AddressListFra) navi.getSupportFragmentManager().findFragmentById(R.id.flNaviContent);
        row(pick, 1).findViewById(R.id.llInfo).performClick();
        // In picking mode, tapping a row's info area finishes the picker instead of opening
        // anything.
        assertTrue(navi.isFinishing());
        // Feeds the picker's result code and intent back to the checkout host, as the system
        // would. Settling then lets the fragment redraw the second address.
        shadowOf(host).receiveResult(intent, shadowOf(navi).getResultCode(), shadowOf(navi).getResultIntent());
        settle();
        assertEquals("北京市北京市海淀区知春路2号", shown.getText().toString());
    }

    private static androidx.fragment.app.Fragment next(NaviActivity from) {
        // Builds the next screen from the intent the given activity just started. settle lets its
        // fragment finish loading before it is returned.
        Intent intent = shadowOf(from).getNextStartedActivity();
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, intent).setup().get();
        settle();
        return navi.getSupportFragmentManager().findFragmentById(R.id.flNaviContent);
    }
}
