package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.model.FriendLocation;

/**
 * 好友位置浮窗: 好友名称与位置时间, "显示路线"开关, "定位"和"去这里"按钮
 */
public class FriendLocationView extends LinearLayout implements MapItemCallback, View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private final TextView nameText;
	private final TextView timeText;
	private final CheckBox routeCheck;
	private final Button locateButton;
	private final Button goButton;
	private FriendLocation location = null;
	private FriendLocationListener listener = null;

	public FriendLocationView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(0xffffffff);
		nameText = new TextView(context);
		nameText.setTextColor(0xff333333);
		addView(nameText);
		timeText = new TextView(context);
		addView(timeText);
		LinearLayout buttons = new LinearLayout(context);
		routeCheck = new CheckBox(context);
		routeCheck.setText("显示路线");
		routeCheck.setOnCheckedChangeListener(this);
		buttons.addView(routeCheck);
		locateButton = new Button(context);
		locateButton.setText("定位");
		locateButton.setOnClickListener(this);
		buttons.addView(locateButton);
		goButton = new Button(context);
		goButton.setText("去这里");
		goButton.setOnClickListener(this);
		buttons.addView(goButton);
		addView(buttons);
	}

	@Override
	public final void onMapItem(MapMarker item) {
		location = (FriendLocation) item.getPosition();
		nameText.setText(location.getName());
		timeText.setText(DateFormat.format("MM-dd kk:mm", location.getTimestamp()));
		routeCheck.setEnabled(location.getRouteInfo() != null);
	}

	public final void setListener(FriendLocationListener listener) {
		this.listener = listener;
	}

	public final boolean isRouteChecked() {
		return routeCheck.isChecked();
	}

	@Override
	public void onClick(View v) {
		if (listener == null || location == null) {
			return;
		}
		if (v == goButton) {
			listener.onFriendClicked(location);
		} else {
			listener.onFriendLocationChanged(location);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (listener != null && location != null) {
			listener.onMapModeChanged(isChecked, location.getRouteInfo());
		}
	}
}
