/*
 * Robolectric tests of TransferInfoFra on the receiver's side. Each test makes a 30 transfer from
 * a 100.00 sender with TransferFraTest.transfer and opens it with the arguments a received bubble
 * carries. It then checks the transfer status and both balances after accepting or returning.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Row;

/** The receiver opens a pending transfer from its chat bubble and accepts or returns it. */
public class TransferInfoFraTest extends AppTestBase {

    /** As RedPacketMessageItemProvider opens it for a received bubble. */
    static NaviActivity open(Row to, Row t) {
        // The receiver must be the logged-in user, since transfer left the sender logged in.
        loginAs(to.s("phone"));
        Bundle b = new Bundle();
        b.putString("state", "0");
        b.putInt("direction", 2);
        b.putString("orderId", t.s("id"));
        b.putString("price", t.s("money"));
        b.putString("time", String.valueOf(System.currentTimeMillis()));
        b.putString("remark", t.s("remark"));
        // targetId is the transfer's transferId, which is the sender's id.
        b.putString("targetId", t.s("transferId"));
        return (NaviActivity) host(TransferInfoFra.class, b).getActivity();
    }

    @Test
    public void acceptingPaysTheReceiver() {
        Row to = ChangePayPswFraTest.newUser("0.00");
        Row from = TransferFraTest.withPayWord(ChangePayPswFraTest.newUser("100.00"));
        Row t = TransferFraTest.transfer(from, to, "30");
        NaviActivity navi = open(to, t);
        navi.findViewById(R.id.tvSk).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        waitUntil(navi::isFinishing);
        // Accepting sets status "1" and moves 30.00 to the receiver, while the sender stays at
        // 70.00.
        assertEquals("1", t.s("status"));
        assertEquals("30.00", to.s("balance"));
        assertEquals("70.00", from.s("balance"));
    }

    @Test
    public void returningRefundsTheSender() {
        Row to = ChangePayPswFraTest.newUser("0.00");
        Row from = TransferFraTest.withPayWord(ChangePayPswFraTest.newUser("100.00"));
        Row t = TransferFraTest.transfer(from, to, "30");
        NaviActivity navi = open(to, t);
        navi.findViewById(R.id.tvTh).performClick();
        // Returning confirms through tvRight, unlike acceptance, which uses tvConfirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitUntil(navi::isFinishing);
        // Returning sets status "2" and refunds the sender to 100.00, while the receiver stays at
        // 0.00.
        assertEquals("2", t.s("status"));
        assertEquals("0.00", to.s("balance"));
        assertEquals("100.00", from.s("balance"));
    }
}
