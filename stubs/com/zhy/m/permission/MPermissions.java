/*
 * Stand-in for MPermissions (not served): asks the system for the permissions that are not yet
 * granted and hands the outcome to the target's X$$PermissionProxy (found by class name).
 */
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class MPermissions {

    /** target is an Activity or an androidx Fragment. */
    public static void requestPermissions(Object target, int requestCode, String... permissions) {
        Activity activity = target instanceof Fragment ? ((Fragment) target).getActivity() : (Activity) target;
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            findProxy(target).grant(target, requestCode);
        } else if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(denied.toArray(new String[0]), requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults counts as denied here; the system gives an empty array when the
        // request is interrupted. The library only counts entries that are not granted, so there
        // an empty array calls grant.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            findProxy(target).grant(target, requestCode);
        } else {
            findProxy(target).denied(target, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> findProxy(Object target) {
        try {
            Class<?> c = Class.forName(target.getClass().getName() + "$$PermissionProxy");
            return (PermissionProxy<Object>) c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("no PermissionProxy for " + target.getClass().getName(), e);
        }
    }
}
