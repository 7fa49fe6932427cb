/*
 * Dialog button handler that only closes the dialog, whichever button was pressed.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class WeiboShareDismissListener implements DialogInterface.OnClickListener {

	final WeiboShareActivity activity;

	WeiboShareDismissListener(WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
