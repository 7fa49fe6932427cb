/*
 * Wraps a DatePicker in a full-width Dialog pinned to the bottom of the screen, with OK and cancel
 * image buttons, and sets it to the year, month and day given at construction. The constructor
 * builds everything and show() displays it. This object handles clicks for both buttons: cancel
 * only dismisses, while OK dismisses, clears the picker's focus and then passes the picked values
 * to the DateSetListener.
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

import com.lordatec.flynavi.R;

public final class DatePickerPopup implements View.OnClickListener{
	
	private Dialog dialog;
	private DatePicker datePicker = null;
	private ImageButton cancelButton = null, okButton = null;
	private DateSetListener listener = null;

	public DatePickerPopup(Activity activity, DateSetListener listener, int year, int month, int day){
		this.listener = listener;
		// Inflated with a null parent, so the layout params are supplied later, when the view
		// becomes the dialog content.
		View popupView = LayoutInflater.from(activity).inflate(R.layout.view_date_set_popup, null);
		
		//*******************Initialize dialog*****************
		cancelButton = (ImageButton) popupView.findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(this);
		okButton = (ImageButton) popupView.findViewById(R.id.btnOk);
		okButton.setOnClickListener(this);
		datePicker = (DatePicker) popupView.findViewById(R.id.vDatePicker);
		datePicker.setDate(year, month, day);
		dialog = new Dialog(activity, R.style.Dialog_Menu);
		dialog.setContentView(popupView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Only the two buttons close the dialog; touches outside it are ignored.
		dialog.setCanceledOnTouchOutside(false);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.push_Animation);
		dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The window's own attributes are widened after the content is set, so the sheet spans the
		// screen rather than wrapping its content.
		lp.width = ViewGroup.LayoutParams.FILL_PARENT;
		dialogWindow.setAttributes(lp);
	}
	
	public final void show(){
		dialog.show();
	}

	@Override
	public final void onClick(View v) {
		switch(v.getId()){
		case R.id.btnCancel:
			dialog.dismiss();
			break;
		case R.id.btnOk:
			dialog.dismiss();
			//clear focus to finish input
			datePicker.clearFocus();
			
			// The values are read only after the focus is cleared. The listener is called without
			// a null check, so a null listener passed to the constructor throws here.
			listener.onDateSet(datePicker.getYear(), datePicker.getMonth(), datePicker.getDay());
			break;
		}
	}

}
