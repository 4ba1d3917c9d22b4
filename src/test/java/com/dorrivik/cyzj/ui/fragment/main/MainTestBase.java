package com.dorrivik.cyzj.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.ui.activity.NaviActivity;

import org.robolectric.Robolectric;

import stubserver.Row;

/** Helpers for the home/shop/system screen tests: a fresh user, the next hosted screen, a list row by its text. */
public abstract class MainTestBase extends AppTestBase {

    private static int users;

    /** A new user with no cars, cart or messages, logged in. */
    public static Row newUser() {
        users++;
        Row u = server.db().insert("users", new Row("phone", String.format("1355500%04d", users), "nickName", "新用户" + users,
                "headImg", "", "invitationCode", "M" + users, "balance", "0.00", "withdrawalStandard", "0.6", "submitStore", "0"));
        loginAs(u.s("phone"));
        return u;
    }

    /** The screen that `from` started with ActivitySwitcher.startFragment, hosted in its NaviActivity. */
    public static NaviActivity next(Activity from, Class<? extends Fragment> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getStringExtra("fragment"));
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, intent).setup().get();
        settle();
        return navi;
    }

    /** The shown fragment of that class (waits for it to be added). */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity act, Class<T> cls) {
        Object[] found = new Object[1];
        waitUntil(() -> {
            for (Fragment f : act.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    /** Waits for the list to show a view whose text is `text` and returns it or its nearest clickable parent. */
    public static View row(RecyclerView rv, String text) {
        View[] found = new View[1];
        waitUntil(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 5000);
            found[0] = find(rv, text);
            return found[0] != null;
        });
        View v = found[0];
        while (!v.isClickable() && v.getParent() != rv) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
