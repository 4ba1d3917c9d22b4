/*
 * Robolectric test from the home tab's scan button to ScanPayFra. A logged-in user types a payment
 * link into ScanFra, which passes the link's storeId on and then finishes.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.MainActivity;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.main.HomeFra;
import com.dorrivik.cyzj.ui.fragment.main.MainTestBase;
import com.dorrivik.cyzj.ui.fragment.user.ScanPayFra;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Home's scan button: the store's payment code (typed in place of a camera scan) opens the payment for that store. */
public class ScanFraTest extends MainTestBase {

    @Test
    public void storeCodeOpensPaymentForThatStore() {
        newUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = fragment(main, HomeFra.class).getView();
        home.findViewById(R.id.tvScan).performClick();
        NaviActivity scan = next(main, ScanFra.class);
        ((TextView) scan.findViewById(R.id.etContent)).setText("https://pay.example/store?storeId=st2&from=qr");
        scan.findViewById(R.id.tvConfirm).performClick();
        NaviActivity pay = next(scan, ScanPayFra.class);
        // NaviActivity carries the fragment arguments in the "args" bundle extra.
        assertEquals("st2", pay.getIntent().getBundleExtra("args").getString("storeId"));
        TextView name = pay.findViewById(R.id.tvStoreName);
        // The store name arriving shows ScanPayFra loaded store st2 from the server.
        waitUntil(() -> "速洁汽车美容".contentEquals(name.getText()));
        waitUntil(scan::isFinishing);
    }
}
