/*
 * A chat plus-panel entry with a game icon and title; a tap sends EVT_INVITEGAME through the app's
 * shared EventCenter, and whatever listens there handles the invite.
 */
package com.dorrivik.cyzj.rong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.dorrivik.cyzj.GlobalBeans;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.biz.EventCenter;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class GamePlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_game_rc);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.game);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        // Fires a typed event with no payload, so listeners must look up any conversation context
        // themselves.
        GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_INVITEGAME);
    }

    /**
     * Empty, so results routed to this plugin are ignored.
     */
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
