/*
 * Routes MPermissions callbacks to OrderListFra by request code. For 1003, a grant calls
 * pmsLocationSuccess and a denial calls pmsLocationError. Every other code is ignored, and no code
 * asks for a rationale first.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class OrderListFra$$PermissionProxy implements PermissionProxy<OrderListFra> {
  @Override
  public void grant(OrderListFra source, int requestCode) {
    switch (requestCode) {
      case 1003: source.pmsLocationSuccess(); break;
      default: break;
    }
  }

  @Override
  public void denied(OrderListFra source, int requestCode) {
    switch (requestCode) {
      case 1003: source.pmsLocationError(); break;
      default: break;
    }
  }

  @Override
  public void rationale(OrderListFra source, int requestCode) {
    switch (requestCode) {
      default: break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      default: return false;
    }
  }
}
