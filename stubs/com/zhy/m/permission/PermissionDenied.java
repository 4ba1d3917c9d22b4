/*
 * Stand-in for MPermissions' @PermissionDenied (not served): marks the method the app's
 * X$$PermissionProxy calls when request code value() is denied.
 */
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionDenied {
    int value();
}
