// Stands in for the "android-wheel" widget (kankan) that the app had copied in; not served anywhere.
package com.lordatec.flynavi.view.widget.wheelView;

/**
 * 滚轮的数据: 一组对象, 显示为 toString()
 */
public class WheelAdapter<T> {
	private final T[] items;

	public WheelAdapter(T[] items, byte unused) {
		this.items = items;
	}

	public final int getItemsCount() {
		return items.length;
	}

	public final T getItem(int index) {
		return index >= 0 && index < items.length ? items[index] : null;
	}

	public final T[] getItems() {
		return items;
	}

	public final int indexOf(Object item) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == item || (items[i] != null && items[i].equals(item))) {
				return i;
			}
		}
		return -1;
	}
}
