/*
 * Routes permission results for request code 1003 back to HomeMineFra: a grant calls
 * pmsLocationSuccess and a denial calls pmsLocationError. Other request codes are ignored. No
 * rationale is ever requested, so rationale never gets a call to act on.
 */
package com.dorrivik.cyzj.ui.fragment.main;

import com.zhy.m.permission.PermissionProxy;

public class HomeMineFra$$PermissionProxy implements PermissionProxy<HomeMineFra> {
  @Override
  public void grant(HomeMineFra host, int requestCode) {
    switch (requestCode) {
      case 1003:
        host.pmsLocationSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(HomeMineFra host, int requestCode) {
    switch (requestCode) {
      case 1003:
        host.pmsLocationError();
        break;
      default:
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      case 1003:
        return false;
      default:
        return false;
    }
  }

  @Override
  public void rationale(HomeMineFra host, int requestCode) {
    switch (requestCode) {
      case 1003:
        break;
      default:
        break;
    }
  }
}
