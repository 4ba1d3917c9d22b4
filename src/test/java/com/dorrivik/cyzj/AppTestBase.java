package com.dorrivik.cyzj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.utils.SharePrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the backend stand-in once per JVM on a free port and points the app's Url at it (before
 * Url is loaded); helpers to log in, to host a fragment in NaviActivity as ActivitySwitcher does,
 * and to wait for replies that arrive on OkHttp's threads.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected static final StubServer server;

    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    static {
        try {
            server = StubServer.start(0, "stubs/server/seed.json");
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("cyzj.host", "http://127.0.0.1:" + server.port());
    }

    /**
     * Creates the content providers of the merged manifest (Picasso's among them), as Android does
     * when it starts the app's process; Robolectric's host leaves them out.
     */
    @Before
    @SuppressWarnings("unchecked")
    public void installProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(p.name)).create(p);
        }
    }

    /**
     * Each test is a fresh start of the app: screens of earlier tests that never unregistered from
     * EventBus (the app's own default instance, a static) or GlobalBeans' event centre must not
     * receive this test's events.
     */
    @After
    public void forgetEventBusSubscribers() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        screens.clear();
        if (GlobalBeans.getSelf() != null) {
            GlobalBeans.getSelf().onTerminate();
        }
    }

    /**
     * Runs the main looper, its clock moving with real time as on a phone, until the condition
     * holds (replies come back from OkHttp's threads, timers run on their own).
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets in-flight requests finish and their callbacks run. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the fragment as ActivitySwitcher.startFragment does and returns it, resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T host(Class<T> cls, Bundle args) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivitySwitcher.startFragment(from, cls, args);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<NaviActivity> screen = Robolectric.buildActivity(NaviActivity.class, intent).setup();
        NaviActivity navi = screen.get();
        screens.put(navi, screen);
        settle();
        for (Fragment f : navi.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("fragment not shown: " + cls.getName());
    }

    /** Leaves a screen that host started as the back key does: its activity finishes and is destroyed. */
    protected static void close(Activity screen) {
        screen.finish();
        screens.remove(screen).pause().stop().destroy();
        settle();
    }

    /** Logs in as the seed's user by the server's own login, storing what LoginFra stores. */
    protected static void loginAs(String phone) {
        String token = server.db().login(server.db().where("users", "phone", phone).get(0));
        String uid = server.db().userByToken(token).s("id");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "token", token);
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "uid", uid);
    }
}
