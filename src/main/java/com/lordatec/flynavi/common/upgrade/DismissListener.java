/*
 * Dialog button handler that only dismisses the dialog it was clicked in.
 */
package com.lordatec.flynavi.common.upgrade;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
