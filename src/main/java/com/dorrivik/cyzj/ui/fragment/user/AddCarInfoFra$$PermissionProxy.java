/*
 * Routes permission results for AddCarInfoFra by request code: a grant for code 1003 calls
 * pmsLocationSuccess, which opens the image picker, while denials and rationale requests do
 * nothing and no request code asks for a rationale.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import com.zhy.m.permission.PermissionProxy;

public class AddCarInfoFra$$PermissionProxy implements PermissionProxy<AddCarInfoFra> {
    @Override
    public void denied(final AddCarInfoFra target, int requestCode) {

    }

    @Override
    public void grant(final AddCarInfoFra target, int requestCode) {
        switch (requestCode) {
            case 1003:
                target.pmsLocationSuccess();
                break;
        }
    }

    @Override
    public void rationale(final AddCarInfoFra target, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            case 1003:return false;
            default:break;
        }
        return false;
    }
}
