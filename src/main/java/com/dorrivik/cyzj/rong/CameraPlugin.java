/*
 * A chat plus-panel entry with a camera icon and title; a tap does not open a camera here but
 * posts a NormalEvent on the default EventBus, so a subscriber elsewhere performs the action.
 */
package com.dorrivik.cyzj.rong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.event.NormalEvent;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

import org.greenrobot.eventbus.EventBus;

public class CameraPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_ext_plugin_camera_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getResources().getString(R.string.camera);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The event carries only a fixed text, which is the only thing a subscriber has to tell
        // this tap apart from other NormalEvents.
        EventBus.getDefault().post(new NormalEvent("拍照"));
    }

    /**
     * Empty, so activity results delivered to this plugin are dropped.
     */
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
    }
}
