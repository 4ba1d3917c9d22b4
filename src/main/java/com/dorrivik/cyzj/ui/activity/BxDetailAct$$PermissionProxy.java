/*
 * Routes MPermissions results for BxDetailAct by request code: a grant for 1003 calls
 * pmsLocationSuccess, a denial for 1003 calls pmsLocationError, and any other code does nothing.
 * No rationale step is used, since needShowRationale returns false for every code.
 */
package com.dorrivik.cyzj.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class BxDetailAct$$PermissionProxy implements PermissionProxy<BxDetailAct> {

    @Override
    public void grant(BxDetailAct target, int requestCode) {
        switch (requestCode) {
            case 1003:
                target.pmsLocationSuccess();
                break;
        }
    }

    @Override
    public void denied(BxDetailAct target, int requestCode) {
        switch (requestCode) {
            case 1003:
                target.pmsLocationError();
                break;
        }
    }

    @Override
    public void rationale(BxDetailAct target, int requestCode) {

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
