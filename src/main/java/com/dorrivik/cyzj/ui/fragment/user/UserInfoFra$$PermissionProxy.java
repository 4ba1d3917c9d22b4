/*
 * Routes the outcome of UserInfoFra's permission requests to its annotated methods. For request
 * code 1003, a grant calls pmsLocationSuccess and a denial calls pmsLocationError, and every other
 * code is ignored. needShowRationale returns false for every code, and rationale does nothing.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import com.zhy.m.permission.PermissionProxy;

public class UserInfoFra$$PermissionProxy implements PermissionProxy<UserInfoFra> {

  @Override
  public void grant(UserInfoFra target, int requestCode) {
    switch (requestCode) {
      case 1003:
        target.pmsLocationSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(UserInfoFra target, int requestCode) {
    switch (requestCode) {
      case 1003:
        target.pmsLocationError();
        break;
      default:
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      default:
        break;
    }
    return false;
  }

  @Override
  public void rationale(UserInfoFra target, int requestCode) {
    switch (requestCode) {
      default:
        break;
    }
  }
}
