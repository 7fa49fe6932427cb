// Stands in for the "android-wheel" widget (kankan) that the app had copied in; not served anywhere.
package com.lordatec.flynavi.view.widget.wheelView;

/**
 * 滚轮选中项变化的监听器
 */
public interface WheelChangedListener {
	/** @param newIndex 新的选中项索引 */
	void onChanged(int newIndex);
}
