/*
 * Routes the permission library's results for DspOrderListFra by request code: a grant of code
 * 1003 calls pmsLocationSuccess, and a denial of it calls pmsLocationError. Other codes do
 * nothing. No code has a rationale step, so needShowRationale returns false and rationale does
 * nothing.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class DspOrderListFra$$PermissionProxy implements PermissionProxy<DspOrderListFra> {
    @Override
    public void grant(DspOrderListFra target, int requestCode) {
        switch (requestCode) {
            case 1003:
                target.pmsLocationSuccess();
                break;
        }
    }

    @Override
    public void denied(DspOrderListFra target, int requestCode) {
        switch (requestCode) {
            case 1003:
                target.pmsLocationError();
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
        }
        return false;
    }

    @Override
    public void rationale(DspOrderListFra target, int requestCode) {
        switch (requestCode) {
        }
    }
}
