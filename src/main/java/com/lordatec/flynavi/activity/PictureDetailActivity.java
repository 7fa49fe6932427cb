/*
 * Shows pictures full screen in a ViewPager, opening at a given index under a given title. start
 * copies the list into an ArrayList extra and does nothing when the list is null. onCreate reads
 * the extras and falls back to saved state only when the intent has no pictures.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lordatec.flynavi.R;

import java.util.ArrayList;
import java.util.List;

public class PictureDetailActivity extends AbsActivity {

	private ArrayList pictures;
	private ViewPager pager;
	private PicturePagerAdapter adapter;
	private int index;
	private String title;

	public final static void start(Context context, List picures, int index,
			String title) {
		if (picures != null) {
			// putParcelableArrayListExtra needs an ArrayList, so any List is copied first. The
			// elements must be Parcelable.
			ArrayList pictures = new ArrayList(picures);
			Intent intent = new Intent(context, PictureDetailActivity.class);
			intent.putParcelableArrayListExtra("pictureInfo", pictures);
			intent.putExtra("index", index);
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
		setContentView(R.layout.layout_picture_detail);

		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("查看大图");

		pager = (ViewPager) findViewById(R.id.pictureViewPager);

		pictures = getIntent().getParcelableArrayListExtra("pictureInfo");
		index = getIntent().getIntExtra("index", 0);
		this.title = getIntent().getStringExtra("title");

		// Saved state is used only when the intent carries no picture list.
		if (pictures == null && savedInstanceState != null) {
			index = savedInstanceState.getInt("index", 0);
			pictures = savedInstanceState.getParcelableArrayList("pictureInfo");
			this.title = savedInstanceState.getString("title");
		}

		// The title passed in replaces the fixed text set above.
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText(this.title);

		adapter = new PicturePagerAdapter(getSupportFragmentManager(), pictures);
		pager.setAdapter(adapter);
		pager.setCurrentItem(index);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("title", title);
		outState.putParcelableArrayList("pictureInfo", pictures);
		// Stores the page being viewed. onCreate reads it back only in the fallback case, when the
		// intent had no pictures.
		outState.putInt("index", pager.getCurrentItem());
		super.onSaveInstanceState(outState);
	}
}
