/*
 * Any button of the dialog it is attached to asks the activity to post a refresh, whichever button
 * was pressed.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class ReGetCouponDialogClickListener implements DialogInterface.OnClickListener {
	final ReGetCouponActivity activity;
	
	ReGetCouponDialogClickListener(ReGetCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.postRefresh();
	}
}
