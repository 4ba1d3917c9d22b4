/*
 * Routes MPermissions results for OrderDetailFra. When request code 1003 is granted it calls
 * pmsLocationSuccess, when denied it calls pmsLocationError, and it ignores other codes.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class OrderDetailFra$$PermissionProxy implements PermissionProxy<OrderDetailFra> {

  @Override
  public void grant(OrderDetailFra o, int requestCode) {
    switch (requestCode) {
      case 1003:
      o.pmsLocationSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(OrderDetailFra o, int requestCode) {
    switch (requestCode) {
      case 1003:
      o.pmsLocationError();
        break;
      default:
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    // Returning false for every code means rationale is never invoked.
    return false;
  }

  @Override
  public void rationale(OrderDetailFra o, int requestCode) {
  }
}
