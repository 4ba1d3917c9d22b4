/*
 * Routes MPermissions results to RefundDspOrderFra by request code. A grant for code 1003 calls
 * pmsExternalStorageSuccess to open the gallery. Denial and rationale do nothing for any code, and
 * needShowRationale always returns false.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class RefundDspOrderFra$$PermissionProxy implements PermissionProxy<RefundDspOrderFra> {
  @Override
  public void grant(RefundDspOrderFra target, int requestCode) {
    switch(requestCode) {
        // 1003 is the code checkPmsExternalStorage passes to MPermissions.requestPermissions, so
        // only that request leads to the gallery.
        case 1003:
        target.pmsExternalStorageSuccess();
        break;
        default:
        break;
        
    }
  }

  @Override
  public void denied(RefundDspOrderFra target, int requestCode) {
    switch(requestCode) {
        case 1003:
        break;
        default:
        break;
        
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch(requestCode) {
        case 1003:
        return false;
        default:
        break;
        
        
    }
    return false;
  }

  @Override
  public void rationale(RefundDspOrderFra target, int requestCode) {
    switch(requestCode) {
        case 1003:
        break;
        default:
        break;
        
    }
  }
}
