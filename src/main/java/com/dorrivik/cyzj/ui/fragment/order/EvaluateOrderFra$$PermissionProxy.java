/*
 * Routes permission results for request code 1003 to EvaluateOrderFra: only grant acts, calling
 * pmsExternalStorageSuccess to open the image picker, while denied and rationale do nothing and
 * needShowRationale returns false for every code.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class EvaluateOrderFra$$PermissionProxy implements PermissionProxy<EvaluateOrderFra> {
  @Override
  public void grant(EvaluateOrderFra target, int requestCode) {
    switch (requestCode) {
      case 1003:
        target.pmsExternalStorageSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(EvaluateOrderFra target, int requestCode) {
    switch (requestCode) {
      case 1003:
        break;
      default:
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    // No case sets need, so no rationale step runs before the request.
    boolean need = false;
    switch (requestCode) {
      case 1003:
      default:
        break;
    }
    return need;
  }

  @Override
  public void rationale(final EvaluateOrderFra target, int requestCode) {
    switch (requestCode) {
      case 1003:
        break;
      default:
        break;
    }
  }
}
