/*
 * Handles the buttons of a NormalDialog for MainActivity. The left button does nothing, and the
 * right one asks at runtime for coarse and fine location through AndPermission.
 */
package com.dorrivik.cyzj.ui.activity;

import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.view.NormalDialog;
import com.yanzhenjie.permission.AndPermission;

class LocationPermissionClick implements NormalDialog.OnButtonClick {


    final MainActivity activity;

    LocationPermissionClick(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void OnLeftClick() {

    }

    @Override
    public void OnRightClick() {
        // The rationale callback calls execute() at once, so the request goes on with no
        // explanation step, and a grant runs the activity's initLocation.
        AndPermission.with(activity)
                .runtime()
                .permission(
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"
                )
                .rationale((context, data, executor) ->
                        executor.execute())
                .onGranted(permissions -> {
                    activity.initLocation();
                })
                .onDenied(permissions -> {
                    // The "isDenied" flag is set to "yes" on any denial, including a permanent
                    // one.
                    SharePrefUtil.saveString(activity,"isDenied","yes");
                    if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                        // 这些权限被用户总是拒绝。
                        SharePrefUtil.saveString(activity,"isDenied","yes");
                    }
                }).start();
    }
}
