/*
 * Routes permission results for request code 1003 to SubmitBxFra: a grant calls pmsLocationSuccess
 * and a denial calls pmsLocationError, while other request codes are ignored.
 */
package com.dorrivik.cyzj.ui.fragment.bx;

import com.zhy.m.permission.PermissionProxy;

public class SubmitBxFra$$PermissionProxy implements PermissionProxy<SubmitBxFra> {

    @Override
    public void grant(SubmitBxFra source, int requestCode) {
        if (1003 == requestCode){
            source.pmsLocationSuccess();
        }
    }

    @Override
    public void rationale(SubmitBxFra source, int requestCode) {
    }

    @Override
    public void denied(SubmitBxFra source, int requestCode) {
        if (1003 == requestCode){
            source.pmsLocationError();
        }
    }

    @Override
    public boolean needShowRationale(final int requestCode) {
        // No rationale step is ever requested, so rationale() stays empty.
        return false;
    }
}
