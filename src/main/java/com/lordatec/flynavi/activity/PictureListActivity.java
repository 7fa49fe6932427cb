/*
 * Shows pictures in a grid under a given title and passes item taps to PictureItemClickListener.
 * start copies the list into an ArrayList extra and does nothing when the list is null. onCreate
 * sizes the cells from the screen width, then builds the adapter from the intent extras, or from
 * saved state when the intent carries none.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lordatec.flynavi.R;

import java.util.ArrayList;
import java.util.List;

public class PictureListActivity extends AbsActivity {

	ArrayList pictures;
	String title;

	private PictureAdapter adapter;
	private GridView gridView;

	/**
	 * Static, so every onCreate overwrites the values and any class in the package can read them.
	 */
	static int columnWidth, itemHeight;

	public static void start(Context context, List picures, String title) {
		if (picures != null) {
			ArrayList pictures = new ArrayList(picures);
			Intent intent = new Intent(context, PictureListActivity.class);
			intent.putParcelableArrayListExtra("pictureInfo", pictures);
			intent.putExtra("title", title);
			context.startActivity(intent);
		}

	}

	@Override
	protected final void releaseResources() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_picture_list);

		final int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int hor_space = getResources().getDimensionPixelSize(
				R.dimen.table_padding_left);

		// Half the screen width minus twice the padding, with a 16:9 height. Example: width 1080
		// and padding 20 give 540 − 40 = 500, and 500 × 9 / 16 = 281 after integer division.
		columnWidth = screenWidth / 2 - hor_space * 2;
		itemHeight = columnWidth * 9 / 16;

		gridView = (GridView) findViewById(R.id.pictureGridView);

		gridView.setOnItemClickListener(new PictureItemClickListener(PictureListActivity.this));

		pictures = getIntent().getParcelableArrayListExtra("pictureInfo");
		title = getIntent().getStringExtra("title");

		// Saved state is read only when the intent has no pictures.
		if (pictures == null && savedInstanceState != null) {
			pictures = savedInstanceState.getParcelableArrayList("pictureInfo");
			title = savedInstanceState.getString("title");
		}

		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText(title);

		adapter = new PictureAdapter(PictureListActivity.this, pictures);
		gridView.setAdapter(adapter);

	}

	/**
	 * Only calls the superclass.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the list and title that onCreate falls back to.
		outState.putParcelableArrayList("pictureInfo", pictures);
		outState.putString("title", title);
		super.onSaveInstanceState(outState);
	}

}
