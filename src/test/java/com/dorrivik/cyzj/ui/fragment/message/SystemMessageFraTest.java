/*
 * Robolectric tests that open the message tab, go into the system-message list, and check the
 * server's message rows after each action. openList sets up every test. It seeds two unread
 * messages for a new user, opens MainActivity on the message tab and waits for the unread badge.
 * It then taps the system entry and returns the NaviActivity that hosts SystemMessageFra. Each
 * test then opens, deletes or clears messages and checks the rows.
 */
package com.dorrivik.cyzj.ui.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.MainActivity;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.WebFra;
import com.dorrivik.cyzj.ui.fragment.main.HomeMessageFra;
import com.dorrivik.cyzj.ui.fragment.main.MainTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Row;

/** System messages from the message tab: unread count, open (read), delete one, clear all. */
public class SystemMessageFraTest extends MainTestBase {

    /**
     * Set by openList so that each test can check this user's and these messages' fields after
     * acting.
     */
    private Row user;
    private Row first;
    private Row second;

    /** A new user with two unread messages; the message tab shows the count and opens the list. */
    private NaviActivity openList() {
        user = newUser();
        // Status "0" marks a message unread here; the badge waits below for exactly these two.
        first = server.db().insert("messages", new Row("userId", user.s("id"), "messageType", "system_message",
                "title", "第一条", "content", "内容一", "status", "0"));
        second = server.db().insert("messages", new Row("userId", user.s("id"), "messageType", "system_message",
                "title", "第二条", "content", "内容二", "status", "0"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 is the tab that hosts HomeMessageFra, which is fetched on the next line.
        main.mTabHost.setCurrentTab(3);
        View tab = fragment(main, HomeMessageFra.class).getView();
        TextView num = tab.findViewById(R.id.tvNum);
        // Polled because the count comes from the server after the tab shows; "2" matches the two
        // inserted messages.
        waitUntil(() -> num.getVisibility() == View.VISIBLE && "2".contentEquals(num.getText()));
        tab.findViewById(R.id.llSystem).performClick();
        return next(main, SystemMessageFra.class);
    }

    /**
     * Looks up the row by its title, then climbs parents until one holds a view with the given id.
     * The matched title view may not itself contain the row's buttons, such as tvDelete.
     */
    private static View inRow(RecyclerView rv, String title, int id) {
        View r = row(rv, title);
        while (r.findViewById(id) == null) {
            r = (View) r.getParent();
        }
        return r.findViewById(id);
    }

    @Test
    public void openingAMessageMarksItReadAndShowsIt() {
        NaviActivity navi = openList();
        row(navi.findViewById(R.id.xRecyclerView), "第一条").performClick();
        // Waits on the inserted row, so it passes once the server has set this message to status
        // "1" (read).
        waitUntil(() -> first.is("status", "1"));
        Intent web = shadowOf(navi).getNextStartedActivity();
        assertEquals(WebFra.class.getName(), web.getStringExtra("fragment"));
        // The web page URL is WebUrlStart, then "8/", then the message id.
        assertEquals(Url.WebUrlStart + "8/" + first.s("id"), web.getBundleExtra("args").getString("url"));
        // The other message stays "0", so opening one marks only that one as read.
        assertEquals("0", second.s("status"));
    }

    @Test
    public void deleteRemovesOneMessage() {
        NaviActivity navi = openList();
        RecyclerView rv = navi.findViewById(R.id.xRecyclerView);
        inRow(rv, "第二条", R.id.tvDelete).performClick();
        // The adapter count drops from 2 to 1 once the server confirms the delete.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(server.db().get("messages", second.s("id")) == null);
        // Exactly one message is left for this user, so only the tapped one was removed.
        assertEquals(1, server.db().where("messages", "userId", user.s("id")).size());
    }

    @Test
    public void clearEmptiesTheList() {
        NaviActivity navi = openList();
        // The returned row is not used; looking up 第一条 first means the clear happens after the
        // list has shown its items.
        row(navi.findViewById(R.id.xRecyclerView), "第一条");
        navi.findViewById(R.id.tvNaviRight).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // tvRight is the confirming button of the dialog that the clear opened.
        dialog.findViewById(R.id.tvRight).performClick();
        // llNoData is the empty-state view, so its appearance means the list was emptied on
        // screen.
        waitUntil(() -> navi.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertTrue(server.db().where("messages", "userId", user.s("id")).isEmpty());
    }
}
