/*
 * Checks the delivery-mode picker reached from checkout. checkout hosts ConfirmOrderFra for one
 * fixed product and service and waits for its price to settle. Tapping the shop line pushes
 * SelectPsTypeFra, whose ViewPager holds a store page and a home-address page; page finds either
 * one among the picker's child fragments. A pick finishes the picker's activity and updates the
 * confirm screen, and the tests then submit and inspect the order passed on to PayOrderFra. The
 * third test hosts the picker alone to set a default address, delete one, and add one through
 * EditeAddressFra.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.next;
import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.newUser;
import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.orderOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.address.EditeAddressFra;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Row;

/** Choosing a pick-up store or home delivery at checkout, and managing addresses in that picker. */
public class SelectPsTypeFraTest extends AppTestBase {

    /** Checkout of 美孚 g1s1 (399, st1) with an in-store service of kind s2, in the given delivery mode. */
    private static ConfirmOrderFra checkout(String isDelivery) {
        // The arguments describe a single unit of g1 in spec g1s1 with service s2 attached; only
        // isDelivery varies between callers.
        Bundle args = new Bundle();
        args.putString("sourceValue", "1");
        args.putString("productId", "g1");
        args.putString("specificationsId", "g1s1");
        args.putString("isDelivery", isDelivery);
        args.putString("serviceId", "s2");
        args.putBoolean("isContainServe", true);
        args.putString("num", "1");
        ConfirmOrderFra fra = host(ConfirmOrderFra.class, args);
        TextView price = fra.getView().findViewById(R.id.tvOrderPrice);
        // The total text changes when the settlement answer arrives, so the wait ends on "¥402.0"
        // instead of a fixed delay. The settle that follows lets remaining work finish before any
        // tap.
        waitUntil(() -> "¥402.0".contentEquals(price.getText()));
        settle();
        return fra;
    }

    /**
     * The pages are child fragments of the picker. Failing with the class name makes a page that
     * was never created show up plainly.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(SelectPsTypeFra picker, Class<T> cls) {
        for (Fragment f : picker.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /**
     * Both pages list rows in a view with id xRecyclerView; this waits until row i has been laid
     * out.
     */
    private static View row(Fragment f, int i) {
        RecyclerView rv = f.getView().findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getLayoutManager().findViewByPosition(i) != null);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void pickAnotherStoreForTheService() {
        newUser();
        // In this code isDelivery "1" is the store mode, and the order created at the end is
        // checked to carry "1" as well.
        ConfirmOrderFra confirm = checkout("1");
        View v = confirm.getView();
        String first = text(v, R.id.tvStoreName);
        v.findViewById(R.id.llShop).performClick();
        SelectPsTypeFra picker = (SelectPsTypeFra) next((NaviActivity) confirm.getActivity());
        // The picker starts on page 0, the store list, when reached from store mode.
        assertEquals(0, ((ViewPager) picker.getView().findViewById(R.id.viewPager)).getCurrentItem());
        SelectSendShopFra shops = page(picker, SelectSendShopFra.class);
        // Waiting for row 1 ensures both stores are bound before one is chosen.
        row(shops, 1);
        // The row whose name differs from the current store is chosen, so the test does not depend
        // on the order of the stores.
        View other = first.equals(text(row(shops, 0), R.id.tvStoreName)) ? row(shops, 1) : row(shops, 0);
        String chosen = text(other, R.id.tvStoreName);
        other.findViewById(R.id.llItem).performClick();
        // A pick closes the picker by finishing its activity; the confirm screen then shows the
        // chosen store.
        waitUntil(() -> picker.getActivity().isFinishing());
        assertEquals(chosen, text(v, R.id.tvStoreName));

        // the new store's services replace the old ones; one of them is taken and the order sent
        RecyclerView services = v.findViewById(R.id.rvService);
        // The services reload for the new store. Checking that the first entry's storeId maps to
        // the chosen name rules out acting on the old store's list.
        waitUntil(() -> !confirm.serviceList.isEmpty() && services.getLayoutManager().findViewByPosition(0) != null
                && server.db().get("stores", confirm.serviceList.get(0).storeId).is("storeName", chosen));
        services.getLayoutManager().findViewByPosition(0).findViewById(R.id.ivSelect).performClick();
        v.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> confirm.getActivity().isFinishing());
        Row order = orderOf((PayOrderFra) next((NaviActivity) confirm.getActivity()));
        assertEquals("1", order.s("isDelivery"));
        // The order's serviceStoreId must point at the store picked in the picker, not the first
        // one.
        assertEquals(chosen, server.db().get("stores", order.s("serviceStoreId")).s("storeName"));
    }

    @Test
    public void switchToHomeDelivery() {
        Row u = newUser();
        // This second address is non-default; the user from newUser already has one address, so
        // this one is row 1 in the home page's list.
        server.db().insert("addresses", new Row("userId", u.s("id"), "userName", "王五", "mobile", "13900001111",
                "province", "北京市", "city", "北京市", "area", "朝阳区", "address", "人民路3号", "isDefault", "0"));
        ConfirmOrderFra confirm = checkout("1");
        View v = confirm.getView();
        v.findViewById(R.id.llShop).performClick();
        SelectPsTypeFra picker = (SelectPsTypeFra) next((NaviActivity) confirm.getActivity());
        ((ViewPager) picker.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        // Row 1 is the address inserted above. Tapping its info area selects it and closes the
        // picker.
        row(page(picker, SelectSendHomeFra.class), 1).findViewById(R.id.llInfo).performClick();
        waitUntil(() -> picker.getActivity().isFinishing());
        // The address line joins province, city, area and street with no separators.
        assertEquals("北京市北京市朝阳区人民路3号", text(v, R.id.tvAddress));
        assertEquals(View.VISIBLE, v.findViewById(R.id.llAddress).getVisibility());
        // Home mode shows the address block and hides the shop block.
        assertEquals(View.GONE, v.findViewById(R.id.llShop).getVisibility());
        settle(); // the settlement for home delivery comes back before a person could tap submit

        v.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> confirm.getActivity().isFinishing());
        Row order = orderOf((PayOrderFra) next((NaviActivity) confirm.getActivity()));
        // Home delivery is saved as isDelivery "2", and its total matches the 402 of store mode.
        assertEquals("2", order.s("isDelivery"));
        assertEquals("人民路3号", order.s("logisticsAddress"));
        assertEquals("402.00", order.s("orderPrice"));
    }

    @Test
    public void manageAddressesInThePicker() {
        Row u = newUser();
        // newUser has already given the user one address (first below); this is the second.
        Row second = server.db().insert("addresses", new Row("userId", u.s("id"), "userName", "王五", "mobile", "13900001111",
                "province", "北京市", "city", "北京市", "area", "朝阳区", "address", "人民路3号", "isDefault", "0"));
        Row first = server.db().where("addresses", "userId", u.s("id")).get(0);
        Bundle args = new Bundle();
        args.putString("serviceId", "s2");
        args.putInt("position", 1);
        // The picker is hosted directly instead of through checkout; page below finds the home
        // page by class.
        SelectPsTypeFra picker = host(SelectPsTypeFra.class, args);
        SelectSendHomeFra home = page(picker, SelectSendHomeFra.class);
        RecyclerView list = home.getView().findViewById(R.id.xRecyclerView);
        // Making the second address default must clear the flag on the first, which the next two
        // lines check.
        row(home, 1).findViewById(R.id.llDefault).performClick();
        waitUntil(() -> second.is("isDefault", "1"));
        assertEquals("0", first.s("isDefault"));

        // Each settle lets the previous reload finish before the next tap, so rows are not tapped
        // while the list is still rebinding.
        settle();
        // Row 0 is the first address; its deletion is confirmed in the stub table, then in the
        // adapter count.
        row(home, 0).findViewById(R.id.tvDelete).performClick();
        waitUntil(() -> server.db().get("addresses", first.s("id")) == null);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        settle();
        home.getView().findViewById(R.id.tvAdd).performClick();
        EditeAddressFra edit = (EditeAddressFra) next((NaviActivity) picker.getActivity());
        View e = edit.getView();
        ((EditText) e.findViewById(R.id.etName)).setText("赵六");
        ((EditText) e.findViewById(R.id.etPhone)).setText("13900002222");
        // Tapping the area opens a chooser dialog. The loop picks entry 0 three times, each time
        // in the latest dialog's list.
        e.findViewById(R.id.tvArea).performClick();
        for (int i = 0; i < 3; i++) {
            shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvChoose)).performItemClick(0);
        }
        ((EditText) e.findViewById(R.id.etAddress)).setText("和平路9号");
        e.findViewById(R.id.tvConfirm).performClick();
        // The editor finishes its activity once the save is accepted.
        waitUntil(() -> edit.getActivity().isFinishing());
        // the editor's NormalEvent("address") reloads the picker's list
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // After the delete and the add, the table holds the second address followed by the new
        // one.
        List<Row> left = server.db().where("addresses", "userId", u.s("id"));
        assertEquals(second, left.get(0));
        assertEquals("和平路9号", left.get(1).s("address"));
    }
}
