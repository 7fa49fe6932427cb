package com.lordatec.flynavi.view.widget;

/**
 * 列表下拉刷新或上拉加载更多被触发时的回调
 */
public interface ActionCallback {
	public void onTriggered();
}
