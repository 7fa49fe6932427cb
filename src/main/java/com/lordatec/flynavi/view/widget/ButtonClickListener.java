package com.lordatec.flynavi.view.widget;

import android.view.View;

/**
 * 取消选择: 关闭选择框
 */
final class ButtonClickListener implements View.OnClickListener {
	final LocationPickerPopup popup;

	ButtonClickListener(LocationPickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		popup.dismiss();
	}
}
