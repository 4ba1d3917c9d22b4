/*
 * Tests app start: WelcomeActivity shows the agreement dialog first. Agreeing leads, after its
 * timers, to a MainActivity intent, and the test builds MainActivity from that intent and checks
 * each of its five tabs. Refusing finishes WelcomeActivity without starting anything.
 */
package com.dorrivik.cyzj.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.fragment.main.HomeClassifyFra;
import com.dorrivik.cyzj.ui.fragment.main.HomeFra;
import com.dorrivik.cyzj.ui.fragment.main.HomeMessageFra;
import com.dorrivik.cyzj.ui.fragment.main.HomeMineFra;
import com.dorrivik.cyzj.ui.fragment.main.HomeShopFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The start: WelcomeActivity's agreement, then MainActivity with its five tabs. */
public class StartAppTest extends AppTestBase {

    /** Waits, as the phone would, for WelcomeActivity's timers to start the next activity. */
    static Intent nextActivity(WelcomeActivity welcome) {
        // The lambda cannot assign a local variable, so the intent is caught in a one-element
        // array and returned once it appears.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void acceptingTheAgreementEntersMainActivityWithFiveTabs() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The agreement dialog is the latest dialog right after WelcomeActivity is set up.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());

        agreement.findViewById(R.id.tvAgree).performClick();
        Intent intent = nextActivity(welcome);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        // Tab order: index 0 to 4 must show these fragment classes in realtabcontent, each resumed
        // after its tab is selected.
        Class<?>[] tabs = {HomeFra.class, HomeClassifyFra.class, HomeShopFra.class, HomeMessageFra.class, HomeMineFra.class};
        assertEquals(5, main.mTabHost.getTabWidget().getTabCount());
        for (int i = 0; i < tabs.length; i++) {
            main.mTabHost.setCurrentTab(i);
            settle();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
            assertNotNull(shown);
            assertEquals(tabs[i], shown.getClass());
            assertTrue(shown.isResumed());
        }
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRefuse).performClick();
        settle();
        assertTrue(welcome.isFinishing());
        // Refusing starts no other activity.
        assertFalse(shadowOf(welcome).getNextStartedActivity() != null);
    }
}
