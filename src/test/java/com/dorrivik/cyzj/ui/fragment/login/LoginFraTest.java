package com.dorrivik.cyzj.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.MainActivity;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Logging in from the mine tab, then the home and mine tabs show the seeded data and the profile. */
public class LoginFraTest extends AppTestBase {

    @Test
    public void loginFromMineTabShowsTheProfile() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.mTabHost.setCurrentTab(4);
        settle();
        main.findViewById(R.id.llUserInfo).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginFra.class.getName(), intent.getStringExtra("fragment"));
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, intent).setup().get();
        ((TextView) navi.findViewById(R.id.etAccount)).setText("13800000001");
        ((TextView) navi.findViewById(R.id.etPsw)).setText("abc123456");
        navi.findViewById(R.id.tvLogin).performClick();
        waitUntil(navi::isFinishing);
        assertEquals("u1", SharePrefUtil.getString(navi, "uid", ""));

        controller.pause().resume();
        TextView nick = main.findViewById(R.id.tvNickName);
        waitUntil(() -> "张车主".contentEquals(nick.getText()));

        main.mTabHost.setCurrentTab(0);
        settle();
        RecyclerView goods = main.findViewById(R.id.rvJp);
        waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        NaviActivity navi = (NaviActivity) host(LoginFra.class, null).getActivity();
        ((TextView) navi.findViewById(R.id.etAccount)).setText("13800000001");
        ((TextView) navi.findViewById(R.id.etPsw)).setText("wrong-password");
        navi.findViewById(R.id.tvLogin).performClick();
        settle();
        assertTrue(!navi.isFinishing());
        assertEquals("", SharePrefUtil.getString(navi, "uid", ""));
    }
}
