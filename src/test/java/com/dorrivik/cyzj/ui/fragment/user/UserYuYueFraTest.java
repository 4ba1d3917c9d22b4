/*
 * Checks that a pending appointment in UserYuYueFra can be cancelled through the confirmation
 * dialog. The cancellation is written back to the stub server's row. Afterwards the row's cancel
 * button is hidden.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Row;

/** My appointments: a pending appointment is cancelled after confirming. */
public class UserYuYueFraTest extends AppTestBase {

    @Test
    public void cancelsAPendingAppointment() {
        Row u = ChangePayPswFraTest.newUser("0.00");
        // A status of "1" is the pending state that shows a cancel button.
        Row a = server.db().insert("appointments", new Row("userId", u.s("id"), "storeId", "st2",
                "appointmentTime", "2030-01-01 10:00:00", "status", "1"));
        NaviActivity navi = (NaviActivity) host(UserYuYueFra.class, null).getActivity();
        waitUntil(() -> UserCarFraTest.count(navi) == 1);
        UserCarFraTest.refreshed(navi.getWindow().getDecorView());
        UserCarFraTest.row(navi, 0, R.id.tvCancel).performClick();
        // The cancel button only opens a dialog, so nothing changes until its right-hand button
        // confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        // The stub server row is polled until the request lands and sets status "3".
        waitUntil(() -> a.is("status", "3"));
        // The list reloads after cancelling, and the now-cancelled row no longer offers cancel.
        waitUntil(() -> UserCarFraTest.row(navi, 0, R.id.tvCancel).getVisibility() == View.GONE);
    }
}
