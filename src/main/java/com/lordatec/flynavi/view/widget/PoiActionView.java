package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.provider.FavorProvider;

/**
 * 商户详情的操作栏: 收藏、周边、路线、分享
 */
public class PoiActionView extends LinearLayout implements View.OnClickListener {
	private final Button favorButton;
	private final Button aroundButton;
	private final Button routeButton;
	private final Button shareButton;
	private POI poi = null;
	private POIActionListener listener = null;

	public PoiActionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		favorButton = addButton(context, "收藏");
		aroundButton = addButton(context, "周边");
		routeButton = addButton(context, "路线");
		shareButton = addButton(context, "分享");
	}

	private Button addButton(Context context, String text) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(this);
		addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	public final void setPoi(POI poi) {
		this.poi = poi;
	}

	public final void setActionListener(POIActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (poi == null || listener == null) {
			return;
		}
		if (v == favorButton) {
			listener.onFavoriteToggle(poi, new FavorProvider(getContext()).findFavor(poi) == null);
		} else if (v == aroundButton) {
			listener.onSearchAround(poi);
		} else if (v == routeButton) {
			listener.onRoutePlan(poi);
		} else if (v == shareButton) {
			listener.onShare(poi);
		}
	}
}
