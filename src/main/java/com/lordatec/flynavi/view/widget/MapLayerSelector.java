package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

/**
 * 路况图层选择器: 在路况按钮旁弹出"实时路况"、"交通事件"两个开关
 */
final class MapLayerSelector implements CompoundButton.OnCheckedChangeListener, PopupWindow.OnDismissListener {
	private final ToggleButton anchor;
	private final PopupWindow popup;
	private final CheckBox trafficBox;
	private final CheckBox eventBox;
	private MapToolsLayerListener listener = null;

	MapLayerSelector(Context context, ToggleButton anchor) {
		this.anchor = anchor;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(0xeeffffff);
		trafficBox = new CheckBox(context);
		trafficBox.setText("实时路况");
		layout.addView(trafficBox);
		eventBox = new CheckBox(context);
		eventBox.setText("交通事件");
		layout.addView(eventBox);
		popup = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setOutsideTouchable(true);
		popup.setOnDismissListener(this);
	}

	final void setListener(MapToolsLayerListener listener) {
		this.listener = listener;
	}

	final boolean isShowing() {
		return popup.isShowing();
	}

	/** 按当前设置弹出选择器 */
	final void showPopup(boolean realTraffic, boolean trafficEvent) {
		trafficBox.setOnCheckedChangeListener(null);
		eventBox.setOnCheckedChangeListener(null);
		trafficBox.setChecked(realTraffic);
		eventBox.setChecked(trafficEvent);
		trafficBox.setOnCheckedChangeListener(this);
		eventBox.setOnCheckedChangeListener(this);
		anchor.setChecked(true);
		popup.showAsDropDown(anchor);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (listener != null) {
			listener.onLayersChanged(trafficBox.isChecked(), eventBox.isChecked());
		}
	}

	@Override
	public void onDismiss() {
		anchor.setChecked(false);
	}
}
