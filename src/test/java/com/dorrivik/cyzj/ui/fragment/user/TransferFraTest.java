/*
 * Robolectric tests of TransferFra paying by balance. payByBalance hosts the screen for a target,
 * waits for the balance, fills amount and remark, ticks balance and confirms the notice. transfer
 * logs in the sender, types the pay password into the "Menu" dialog and returns the stored
 * transfer row. withPayWord gives a user the password that transfer types, and TransferInfoFraTest
 * reuses all three.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.system.YzsfFra;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Db;
import stubserver.Row;

/** Transfer to a chat partner by balance, with the pay password. */
public class TransferFraTest extends AppTestBase {

    /** Opens the transfer to targetId, types the amount, picks balance and confirms the notice. */
    static NaviActivity payByBalance(String targetId, String money) {
        Bundle b = new Bundle();
        b.putString("targetId", targetId);
        NaviActivity navi = (NaviActivity) host(TransferFra.class, b).getActivity();
        // The ¥ sign marks that the balance has loaded before the fields are filled.
        waitUntil(() -> ((TextView) navi.findViewById(R.id.tvBalance)).getText().toString().contains("¥"));
        ((TextView) navi.findViewById(R.id.etPrice)).setText(money);
        ((TextView) navi.findViewById(R.id.etContent)).setText("配件款");
        navi.findViewById(R.id.cb_Balance).performClick();
        navi.findViewById(R.id.tvZz).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        hint.findViewById(R.id.tvConfirm).performClick();
        // After settle, the next step is either the password dialog or a started identity check,
        // depending on whether the sender has a pay password.
        settle();
        return navi;
    }

    /** A sender with a pay password sends money to a fresh receiver; returns the transfer row. */
    static Row transfer(Row from, Row to, String money) {
        // newUser logs in every user it makes, so the sender is logged in again explicitly here.
        loginAs(from.s("phone"));
        NaviActivity navi = payByBalance(to.s("id"), money);
        DialogFragment psw = (DialogFragment) navi.getSupportFragmentManager().findFragmentByTag("Menu");
        ((TextView) psw.getView().findViewById(R.id.etPsw)).setText("123456");
        waitUntil(navi::isFinishing);
        // transferId holds the sender's id, so this finds the sender's first transfer.
        return server.db().where("transfers", "transferId", from.s("id")).get(0);
    }

    static Row withPayWord(Row u) {
        // Db.md5 of "123456", which matches what transfer types.
        u.put("payWord", Db.md5("123456"));
        return u;
    }

    @Test
    public void balanceTransferWaitsForTheReceiver() {
        Row to = ChangePayPswFraTest.newUser("0.00");
        Row from = withPayWord(ChangePayPswFraTest.newUser("100.00"));
        Row t = transfer(from, to, "30");
        assertEquals("0", t.s("status"));
        assertEquals("30.00", t.s("money"));
        assertEquals("配件款", t.s("remark"));
        // 100.00 minus 30 leaves 70.00. The receiver gets nothing while the transfer waits with
        // status "0".
        assertEquals("70.00", from.s("balance"));
        assertEquals("0.00", to.s("balance"));
    }

    @Test
    public void noPayPasswordOpensIdentityCheck() {
        Row to = ChangePayPswFraTest.newUser("0.00");
        Row from = ChangePayPswFraTest.newUser("100.00");
        NaviActivity navi = payByBalance(to.s("id"), "30");
        Intent next = shadowOf(navi).getNextStartedActivity();
        assertEquals(YzsfFra.class.getName(), next.getStringExtra("fragment"));
        assertEquals(1, next.getBundleExtra("args").getInt("type"));
        // A sender with an empty payWord is sent to YzsfFra type 1, and no transfer is stored.
        assertTrue(server.db().where("transfers", "transferId", from.s("id")).isEmpty());
    }
}
