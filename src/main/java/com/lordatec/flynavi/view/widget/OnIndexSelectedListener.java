/*
 * Callback interface that is told the newly selected index.
 */
package com.lordatec.flynavi.view.widget;

public abstract interface OnIndexSelectedListener {

	/**
	 * 当选择的索引发生变化时回调此方法
	 */
	public void onIndexSelected(int index);

}
