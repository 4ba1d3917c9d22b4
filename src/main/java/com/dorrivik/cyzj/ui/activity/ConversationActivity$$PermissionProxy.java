/*
 * Routes permission results for ConversationActivity by request code: for 1003 a grant calls
 * pmsLocationSuccess and a denial calls pmsLocationError. Any other code does nothing, no code has
 * a rationale step, and needShowRationale answers false for every code.
 */
package com.dorrivik.cyzj.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class ConversationActivity$$PermissionProxy implements PermissionProxy<ConversationActivity> {
	@Override
	public void grant(ConversationActivity target, int requestCode) {
		switch (requestCode) {
		    case 1003:
		        target.pmsLocationSuccess();
		        break;
		}
	}

	@Override
	public void denied(ConversationActivity target, int requestCode) {
		switch (requestCode) {
		    case 1003:
		        target.pmsLocationError();
		        break;
		}
	}

	@Override
	public void rationale(ConversationActivity target, final int requestCode) {
		switch (requestCode) {
		}
	}

	@Override
	public boolean needShowRationale(int requestCode) {
		switch (requestCode) {
		    case 1003:
		        return false;
		}
		return false;
	}
}
