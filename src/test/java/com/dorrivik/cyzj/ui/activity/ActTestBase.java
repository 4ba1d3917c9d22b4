package com.dorrivik.cyzj.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.biz.ActivitySwitcher;

import org.robolectric.Robolectric;

import stubserver.Row;

/** Helpers for the activity tests: a fresh logged-in user, and an activity started as ActivitySwitcher.start does. */
public abstract class ActTestBase extends AppTestBase {

    private static int users;

    /** A new user (own cart, collections, bills), logged in; returns its id. */
    public static String newUser() {
        String phone = String.format("1370000%04d", ++users);
        server.db().insert("users", new Row("phone", phone, "nickName", "测试" + users, "headImg", "",
                "invitationCode", "T" + users, "balance", "0.00"));
        loginAs(phone);
        return server.db().where("users", "phone", phone).get(0).s("id");
    }

    /** Starts cls with the bundle as its extras, as ActivitySwitcher.start does, and returns it resumed. */
    public static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivitySwitcher.start(from, cls, extras);
        Intent intent = shadowOf(from).getNextStartedActivity();
        T act = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return act;
    }

    public static Bundle args(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            b.putString(kv[i], kv[i + 1]);
        }
        return b;
    }
}
