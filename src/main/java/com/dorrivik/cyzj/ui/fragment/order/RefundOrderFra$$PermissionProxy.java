/*
 * Routes permission results for RefundOrderFra's request code 1003: a grant calls
 * pmsExternalStorageSuccess, which opens the image picker, while rationale and denial do nothing.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class RefundOrderFra$$PermissionProxy implements PermissionProxy<RefundOrderFra> {
    @Override
    public void grant(RefundOrderFra target, int requestCode) {
        switch (requestCode) {
            case 1003:
                target.pmsExternalStorageSuccess();
                break;
        }
    }

    @Override
    public void rationale(RefundOrderFra target, int requestCode) {
        switch (requestCode) {
            case 1003:
                break;
        }
    }

    @Override
    public void denied(RefundOrderFra target, int requestCode) {
        switch (requestCode) {
            case 1003:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            case 1003:
            default:
                return false;
        }
    }
}
