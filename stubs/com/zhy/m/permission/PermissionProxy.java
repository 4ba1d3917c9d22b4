/*
 * Stand-in for MPermissions' PermissionProxy (not served): implemented by the app's
 * X$$PermissionProxy classes, which route a request code to the annotated methods of X.
 */
package com.zhy.m.permission;

public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
