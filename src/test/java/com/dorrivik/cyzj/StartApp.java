/*
 * Runs the app's start in one test: builds the launcher activity, accepts the agreement dialog if
 * it shows, then follows the intent it fires into MainActivity and steps through its tabs. run()
 * drives the paused main looper alongside real time so network replies and timers arrive. save()
 * draws a view into a bitmap and writes it as a PNG.
 */
package com.dorrivik.cyzj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dorrivik.cyzj.ui.activity.MainActivity;
import com.dorrivik.cyzj.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app as the phone would, with Robolectric as its host, against the server that
 * -Dcyzj.host points at (README): the launcher activity, the agreement dialog, then MainActivity
 * and each of its five tabs. Saves a PNG of each screen under target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The phone's part: the main looper runs and its clock follows real time. */
    private static void run(long millis) {
        // Each pass advances the looper's clock by 20 ms and then sleeps 20 ms of real time, so
        // threads off the main looper can post their results meanwhile.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early instead of failing the test.
                return;
            }
        }
    }

    private static void save(View root, String name) throws IOException {
        // The decor view must already be laid out, since createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + name + ".png");
        // The path is relative to the working directory; mkdirs makes the folder on first use.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + name + " -> " + png.getAbsolutePath());
    }

    @Test
    public void start() throws IOException {
        // setup() takes the activity through create, start, resume and visible; run(500) then lets
        // its first posts and timers run.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        run(500);
        save(welcome.getWindow().getDecorView(), "0-welcome");
        // Null or not showing means no agreement dialog came up, and the step is skipped.
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            save(agreement.getWindow().getDecorView(), "1-agreement");
            // The agree click is what lets the welcome screen go on to start the next activity.
            agreement.findViewById(R.id.tvAgree).performClick();
        }
        Intent next = null;
        // Robolectric records started activities without launching them, so this polls up to 100
        // times 50 ms, about five seconds. If none appears, next stays null.
        for (int i = 0; i < 100 && next == null; i++) {
            run(50);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        // MainActivity is built by hand from the intent the welcome screen sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String[] tabs = {"home", "classify", "shop", "message", "mine"};
        for (int i = 0; i < tabs.length; i++) {
            // Tab indexes follow the order of the names array; the names only label the files.
            main.mTabHost.setCurrentTab(i);
            // 1.5 s lets each tab's requests return before the screen is drawn.
            run(1500);
            // Files are numbered after the welcome and agreement shots, e.g. index 2 gives
            // "4-tab-shop".
            save(main.getWindow().getDecorView(), (2 + i) + "-tab-" + tabs[i]);
        }
    }
}
