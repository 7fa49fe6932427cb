/*
 * Shows a city list in a dialog, with the list and its listeners built from a layout in onCreate.
 * Helper listeners share package-private state with the dialog. The scroll listener records the
 * first visible row in selectedPosition. The adapter's item callback forwards chosen cities to
 * selectListener. setCities hands new data to the adapter and scrolls back to the recorded row, so
 * a refresh keeps the user's place.
 */
package com.lordatec.flynavi.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ListView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.view.adapter.CityListAdapter;

import java.util.List;

public final class CityDialog  extends AlertDialog {
	
	private Button	cancelButton  = null;
	private CityListAdapter  cityAdapter = null;
	private ListView   cityList   = null;
	
	/**
	 * -1 means no row has been recorded yet; CityScrollListener overwrites it on every scroll
	 * event.
	 */
	int                 selectedPosition = -1;
	
	SelectListener        selectListener		 = null;

	
	public CityDialog(Context context) {
		super(context);
	}
	
	public final void setSelectListener(SelectListener listener) {
		this.selectListener = listener;
	}
	
	/**
	 * Before onCreate has built the adapter this changes nothing, because cityAdapter is still
	 * null.
	 */
	public final void setCities(List cities) {
		if (cityAdapter != null) {
			cityAdapter.setDownloadedCities(cities);
		}
		if (selectedPosition != -1) {
			cityList.setSelection(selectedPosition);
		}
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_dialog_multiselect_city);

		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		// The width is 70% of the screen width, e.g. a 1080-pixel-wide screen gives a 756-pixel
		// window.
		getWindow().getAttributes().width = (int) (dm.widthPixels * 0.7);
		
		this.setCanceledOnTouchOutside(false);
		
		cancelButton    = (Button)findViewById(R.id.cancleButton);
		cityList        = (ListView)findViewById(R.id.lvProvincesAndCity);
		cityAdapter     = new CityListAdapter(getContext());
		cityList.setAdapter(cityAdapter);
		cityList.setOnScrollListener(new CityScrollListener(this));
		cancelButton.setOnClickListener(new CityCancelListener(this));
		cityAdapter.setDownloader(new CityItemListener(this));
	}

	@Override
	protected final void onStart() {
		super.onStart();
	}

}
