/*
 * Builds a full-width Dialog pinned to the bottom of the screen around a LocationPicker, with a
 * title and OK and cancel buttons, using the same window setup as the date popup. Callers can
 * preselect a province and city with setLocation, register a LocationPickCallback with
 * setListener, and then call show(). Button clicks go to separate listener objects, each
 * constructed with this popup. The picker and callback fields are package-private, so classes in
 * this package can read them, and dismiss() closes the dialog from outside.
 */
package com.lordatec.flynavi.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lordatec.flynavi.R;

public final class LocationPickerPopup {
	
	private Dialog dialog;
	private ImageButton okButton = null, cancelButton = null;
	LocationPicker locationPicker = null;
	LocationPickCallback listener = null;
	private TextView titleView = null;
	
	public LocationPickerPopup(Activity activity){
		View popupView = LayoutInflater.from(activity).inflate(R.layout.view_location_set_popup, null);
		
		//*******************Initialize dialog*****************
		locationPicker = (LocationPicker) popupView.findViewById(R.id.vLocationPicker);
		cancelButton = (ImageButton) popupView.findViewById(R.id.btnCancel);
		okButton  = (ImageButton) popupView.findViewById(R.id.btnOk);
		titleView = (TextView) popupView.findViewById(R.id.tvTitle);
		dialog = new Dialog(activity, R.style.Dialog_Menu);
		dialog.setContentView(popupView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Only the buttons can close the dialog; touches outside it do nothing.
		dialog.setCanceledOnTouchOutside(false);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.push_Animation);
		dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The width is set on the window attributes after setContentView so the dialog fills the
		// screen width.
		lp.width = ViewGroup.LayoutParams.FILL_PARENT;
		dialogWindow.setAttributes(lp);
		
		// Both click listeners are attached last, once the dialog exists, and receive this popup
		// instead of the individual views.
		cancelButton.setOnClickListener(new ButtonClickListener(this));
		okButton.setOnClickListener(new LocationPickerClickListener(this));
	}
	
	public final void show(){
		dialog.show();
	}
	
	/**
	 * Replaces any earlier callback; passing null clears it.
	 */
	public final void setListener(LocationPickCallback listener) {
		this.listener = listener;
	}

	/**
	 * Forwards to the picker, so it can preselect a province and city before show() is called.
	 */
	public final void setLocation(String province, String city){
		locationPicker.selectLocation(province, city);
	}

	public final void dismiss() {
		dialog.dismiss();
	}

}
