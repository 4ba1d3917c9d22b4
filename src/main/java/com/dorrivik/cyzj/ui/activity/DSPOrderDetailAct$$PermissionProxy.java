/*
 * Routes runtime-permission results for request code 1003 to DSPOrderDetailAct. A grant calls
 * pmsLocationSuccess and a denial calls pmsLocationError. Any other code is ignored.
 */
package com.dorrivik.cyzj.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class DSPOrderDetailAct$$PermissionProxy implements PermissionProxy<DSPOrderDetailAct> {
  @Override
  public void grant(DSPOrderDetailAct source, int requestCode) {
    switch(requestCode) {
      case 1003:
      source.pmsLocationSuccess();
      break;
      default:
      break;
    }
  }

  @Override
  public void denied(DSPOrderDetailAct source, int requestCode) {
    switch(requestCode) {
      case 1003:
      source.pmsLocationError();
      break;
      default:
      break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch(requestCode) {
      default:
      break;
    }
    return false;
  }

  @Override
  public void rationale(DSPOrderDetailAct source, int requestCode) {
    switch(requestCode) {
      default:
      break;
    }
  }
}
