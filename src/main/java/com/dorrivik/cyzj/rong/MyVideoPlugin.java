/*
 * A video-call plugin that leaves clicks to the stock VideoPlugin and overrides onActivityResult
 * with an empty body, so results routed to it are ignored.
 */
package com.dorrivik.cyzj.rong;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import io.rong.callkit.VideoPlugin;
import io.rong.imkit.RongExtension;

public class MyVideoPlugin extends VideoPlugin {
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        super.onClick(currentFragment, extension);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
