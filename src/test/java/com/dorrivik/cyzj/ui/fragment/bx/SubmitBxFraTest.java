/*
 * Fills in and submits the insurance application form against the stub server. The test types the
 * text fields and takes the SMS code the server recorded. It picks from the three choice lists and
 * attaches both ID card photos and a licence photo through UserCarInfoFraTest's helpers. After
 * submit, it checks that the form finishes, that the success page opens, and that one
 * insuranceOrders row holds every chosen id, the typed values and uploaded file paths.
 */
package com.dorrivik.cyzj.ui.fragment.bx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.user.ChangePayPswFraTest;
import com.dorrivik.cyzj.ui.fragment.user.UserCarInfoFraTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubserver.Row;

/** Applying for an insurance quote: the form, the three choice lists, SMS code, ID and licence photos. */
public class SubmitBxFraTest extends AppTestBase {

    /**
     * Opens the choice dialog for a field and clicks entry pos of its lvChoose list. The item view
     * is built through the adapter so that the list's click listener gets a real view, with pos
     * passed as both position and id.
     */
    static void choose(NaviActivity navi, int field, int pos) {
        navi.findViewById(field).performClick();
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lvChoose);
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
    }

    static void type(NaviActivity navi, int id, String text) {
        ((TextView) navi.findViewById(id)).setText(text);
    }

    @Test
    public void submitsTheApplication() throws Exception {
        Row u = ChangePayPswFraTest.newUser("0.00");
        Bundle b = new Bundle();
        b.putString("insuranceId", "ip1");
        b.putString("storeId", "st1");
        NaviActivity navi = (NaviActivity) host(SubmitBxFra.class, b).getActivity();
        // Storage and camera permissions are granted up front, so picking photos raises no
        // permission prompt.
        shadowOf(navi.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        type(navi, R.id.etUserName, "赵六");
        type(navi, R.id.etCarNum, "京B88888");
        type(navi, R.id.etPolicyHolder, "赵六");
        type(navi, R.id.etMobile, u.s("phone"));
        type(navi, R.id.etAmount, "200000");
        // The code request is asynchronous. The test waits until the stub server has logged an SMS
        // to this phone, then types that code back.
        navi.findViewById(R.id.tvGetCode).performClick();
        waitUntil(() -> server.lastSms(u.s("phone")) != null);
        type(navi, R.id.etSmsCode, server.lastSms(u.s("phone")));
        // These picks, at positions 1, 1 and 2, are what the stored ids n2, bi2 and ci3 in the
        // assertion below come from.
        choose(navi, R.id.tvNature, 1);
        choose(navi, R.id.tvXz, 1);
        choose(navi, R.id.tvSyxz, 2);
        assertEquals("交强险+商业险", ((TextView) navi.findViewById(R.id.tvXz)).getText().toString());

        UserCarInfoFraTest.pickPhoto(navi, navi.findViewById(R.id.ivIDCardZ));
        UserCarInfoFraTest.pickPhoto(navi, navi.findViewById(R.id.ivIDCardF));
        UserCarInfoFraTest.addPhoto(navi, R.id.gvPic);
        GridView gv = navi.findViewById(R.id.gvPic); // a refused licence photo, then removed
        // Grid position 1 is the slot after the licence photo added just above. An empty temp file
        // is offered there.
        UserCarInfoFraTest.pickPhoto(navi, gv.getAdapter().getView(1, null, gv).findViewById(R.id.ivImage), File.createTempFile("empty", ".png"));
        gv.getAdapter().getView(1, null, gv).findViewById(R.id.ivDelete).performClick();

        navi.findViewById(R.id.tvSubmit).performClick();
        // The form finishes itself once submission succeeds, and then the success page is the next
        // started activity.
        waitUntil(navi::isFinishing);
        Intent next = shadowOf(navi).getNextStartedActivity();
        assertEquals(SubmitBxSuccessFra.class.getName(), next.getStringExtra("fragment"));
        Row o = server.db().where("insuranceOrders", "userId", u.s("id")).get(0);
        assertEquals("1", o.s("status"));
        // Seven stored fields are joined with spaces and compared in a single assertion.
        assertEquals("ip1 st1 n2 bi2 ci3 京B88888 200000", String.join(" ", o.s("insuranceId"), o.s("storeId"), o.s("natureId"),
                o.s("buyId"), o.s("commercialId"), o.s("carNum"), o.s("liabilityAmount")));
        // Uploaded photos are stored as server file paths containing "/files/".
        assertTrue(o.s("frontCard").contains("/files/") && o.s("reverseCard").contains("/files/"));
        assertTrue(o.s("drivingLicense").contains("/files/"));
        // Front and back of the ID card are separate uploads.
        assertTrue(!o.s("frontCard").equals(o.s("reverseCard")));
    }
}
