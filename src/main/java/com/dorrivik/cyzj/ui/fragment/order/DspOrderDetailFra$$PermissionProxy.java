/*
 * Routes permission results for DspOrderDetailFra by request code: 1003 calls pmsLocationSuccess
 * when granted and pmsLocationError when denied. Other codes are ignored.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class DspOrderDetailFra$$PermissionProxy implements PermissionProxy<DspOrderDetailFra>{


    @Override
    public void rationale(DspOrderDetailFra target, int requestCode) {


    }

    @Override
    public void grant(DspOrderDetailFra target, int requestCode) {
        // 1003 is the code that checkPmsLocation in the fragment passes with the CALL_PHONE
        // request.
        switch (requestCode) {
            case 1003:
                target.pmsLocationSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(DspOrderDetailFra target, int requestCode) {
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
        // Returning false for every code reports that no rationale step is needed before asking.
        return false;
    }


}
