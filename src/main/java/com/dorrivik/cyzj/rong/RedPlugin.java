/*
 * A chat plus-panel entry with its own icon and title; a tap posts a RedPacketEvent on the default
 * EventBus, leaving the actual red-packet flow to a subscriber elsewhere.
 */
package com.dorrivik.cyzj.rong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.event.RedPacketEvent;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

import org.greenrobot.eventbus.EventBus;

public class RedPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.ic_zz_rong);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getResources().getString(R.string.redpacket);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The event is built with fixed arguments 0 and an empty string, so it carries nothing
        // specific to this click.
        EventBus.getDefault().post(new RedPacketEvent(0, ""));
    }


    /**
     * Empty, so any activity result routed here is discarded.
     */
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
