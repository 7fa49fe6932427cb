/*
 * Shows a friend's location as a marker whose icon is a rendered layout holding the friend's head
 * image. The first createItem without a cached head uses a default drawable and starts an
 * ImageLoader request. FriendImageCallback later stores the real bitmap and posts
 * notifyDataSetChanged, so observers rebuild the markers with it. setFriend switches the friend,
 * drops the cached head and clears the items.
 */
package com.lordatec.flynavi.adapter.map.core.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.ImageLoader;
import com.lordatec.flynavi.model.FriendInfo;
import com.lordatec.flynavi.model.FriendLocation;
import com.lordatec.flynavi.model.RTGeoPoint;
import com.lordatec.flynavi.view.widget.FriendLocationView;

public class FriendLocationOverlayAdapter extends BaseRTPoiOverlayAdapter {
	private Context context;
	/**
	 * Must be set before createItem runs with no cached head, since its image URL is read there.
	 */
	FriendInfo friend;
	private ImageLoader requestQueue;
	private ImageListener imageListener = new FriendImageCallback(this);
	private ImageContainer imageRequest;
	Bitmap headBitmap;
	private FriendLocationView locationView;
	private int headSize;
	Handler handler;

	public FriendLocationOverlayAdapter(Context context) {
		// Only the application context is kept, and it must be an RTApplication for the
		// ImageLoader cast.
		this.context = context.getApplicationContext();
		this.requestQueue = ((RTApplication) this.context).getImageLoader();
		this.headSize = this.context.getResources().getDimensionPixelSize(R.dimen.head_protrait_small);
		// Image callbacks post through this handler so that the refresh runs on the main looper.
		handler = new Handler(context.getMainLooper());
	}

	@Override
	protected final View createView(MapMarker item) {
		if (locationView == null) {
			locationView = new FriendLocationView(this.context);
		}

		locationView.onMapItem(item);
		return locationView;
	}

	@Override
	public final MapMarker createItem(int position, RTGeoPoint point) {
		FriendLocation c = (FriendLocation) point;
		MapMarker overlay = new MapMarker(-1);
		overlay.setPosition(c);
		// 生成图标
		Bitmap bm = this.headBitmap;
		if (bm == null) {
			bm = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.head_defult_60_no_border);
			this.headBitmap = bm;
			// 异步获取头像
			String url = friend.getSmallHeadImgUrl();
			if (url != null) {
				// With a cached image, Volley may call back inside this get, replacing headBitmap
				// while bm still holds the default for this marker.
				this.imageRequest = requestQueue.get(url, this.imageListener, this.headSize, this.headSize);
			}
		}

		// 将头像插入图标
		LinearLayout markerView = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.view_friend_location, null);
		ImageView headView = (ImageView) markerView.findViewById(R.id.headImageView);
		headView.setImageBitmap(bm);

		// The inflated layout is never attached to a window, so it is measured at its natural size
		// and laid out by hand before its drawing cache is captured.
		markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
		markerView.buildDrawingCache();
		bm = markerView.getDrawingCache();
		overlay.setSelectedIcon(bm);
		// The same bitmap serves as both the normal and the selected icon.
		overlay.setIcon(bm);
		return overlay;
	}

	/**
	 * 设置新的朋友数据，并重置头像图片
	 */
	public final void setFriend(FriendInfo f) {
		FriendInfo oldFriend = friend;
		friend = f;
		this.headBitmap = null;
		this.setItems(null);

		if (f != null) {// 如果朋友发生了变化，停掉旧的图片获取请求
			if (!f.equals(oldFriend)) {
				if (imageRequest != null) {
					// The old request is cancelled only when the friend differs and the new head
					// URL differs from the one being fetched; with a null friend nothing is
					// cancelled.
					if (!imageRequest.getRequestUrl().equals(friend.getSmallHeadImgUrl())) {
						imageRequest.cancelRequest();
						imageRequest = null;
					}
				}
			}
		}
	}
}
