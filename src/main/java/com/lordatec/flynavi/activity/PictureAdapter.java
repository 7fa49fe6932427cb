/*
 * Feeds a list of PictureInfo items to a list or grid and loads each item's middle-size image over
 * the network through the application's shared Volley ImageLoader. Rows are inflated once and then
 * recycled through a PictureViewHolder kept in the row's tag. Their size comes from the static
 * column width and item height of PictureListActivity.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flynavi.model.PictureInfo;

import java.util.ArrayList;

final class PictureAdapter extends BaseAdapter {
	private ImageLoader imageLoader;
	/**
	 * Raw list that must hold only PictureInfo objects, because getItem and getView cast each
	 * element.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	
	public PictureAdapter(Context context, ArrayList items) {
		this.imageLoader = ((RTApplication) context.getApplicationContext()).getImageLoader();
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public final int getCount() {
		// A null list reports zero rows, so no row position is requested.
		return null == items ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return null == items ? null : (PictureInfo) items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		View view = null;
		PictureViewHolder holder = null;
		PictureInfo info = (PictureInfo) items.get(position);
		// Width and height are applied only to freshly inflated rows. Recycled rows keep the size
		// they got then, so later changes to the static sizes reach only new rows.
		if (null == convertView) {
			holder = new PictureViewHolder();
			view = inflater.inflate(R.layout.view_image_list_item, null);
			holder.imageView = (NetworkImageView) view.findViewById(R.id.networkImageView);
			ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
			params.width = PictureListActivity.columnWidth;
			params.height = PictureListActivity.itemHeight;
			holder.imageView.setLayoutParams(params);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (PictureViewHolder) view.getTag();
		}

		// Runs for recycled rows too, so the image view is pointed at this item's URL in place of
		// the one it showed before.
		holder.imageView.setImageUrl(info.getMiddleUrl(), imageLoader);

		return view;
	}

}
