/*
 * Holds a map marker's position, idle and selected icons, icon size, anchor, z-order, type and
 * state through plain getters and setters. Identity is decided by position alone, so markers with
 * equal positions count as the same marker regardless of icons or type.
 */
package com.lordatec.flynavi.adapter.map.core;

import android.graphics.Bitmap;

import com.lordatec.flynavi.model.RTGeoPoint;

/**
 * 地图标记
 * 
 */
public final class MapMarker {

	/**
	 * 标注在地图上的坐标
	 */
	private RTGeoPoint position;

	/**
	 * 标注空闲时显示图标
	 */
	private Bitmap icon;

	/**
	 * 标注选中时显示图标
	 */
	private Bitmap selectedIcon;

	/**
	 * 标注类型
	 */
	private int type;

	/**
	 * 标注图标宽度 真实绘图图片的大小
	 */
	private int iconWidth;

	/**
	 * 标注图标高度 真实绘图图片的大小
	 */
	private int iconHeight;

	/**
	 * 标注在图标中的横坐标
	 */
	private int anchorX;

	/**
	 * 标注在图标中的纵坐标
	 */
	private int anchorY;

	/**
	 * Drawing order; only stored and returned here.
	 */
	private int zIndex;

	/**
	 * Starts at 0 and becomes 2 only through activate.
	 */
	private int state;

	public MapMarker(int type) {
		this.type = type;
	}

	public final RTGeoPoint getPosition() {
		return position;
	}

	public final void setAnchorX(int x) {
		this.anchorX = x;
	}

	public final void setIcon(Bitmap bitmap) {
		this.icon = bitmap;
	}

	public final void setPosition(RTGeoPoint geoPoint) {
		position = geoPoint;
	}

	public final int getAnchorX() {
		return anchorX;
	}

	public final void setAnchorY(int y) {
		anchorY = y;
	}

	public final void setSelectedIcon(Bitmap selectedIcon) {
		this.selectedIcon = selectedIcon;
	}

	public final int getAnchorY() {
		return anchorY;
	}

	public final void setIconWidth(int width) {
		iconWidth = width;
	}

	public final int getIconWidth() {
		return iconWidth;
	}

	public final void setIconHeight(int height) {
		iconHeight = height;
	}

	public final int getIconHeight() {
		return iconHeight;
	}

	public final void setZIndex(int index) {
		zIndex = index;
	}

	public final int getZIndex() {
		return zIndex;
	}

	public final int getState() {
		return state;
	}

	public final void activate() {
		state = 2;
	}

	/**
	 * 位置相等就视为相等
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public final boolean equals(Object obj) {
		// Two markers with null positions are equal, and so are two with equal positions even if
		// their icons or types differ, which matters for contains and hash-based collections.
		return this == obj || (obj instanceof MapMarker) && (position != null ? position.equals(((MapMarker) obj).position) : ((MapMarker) obj).position == null);
	}

	/**
	 * 以位置坐标作为HashCode
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public final int hashCode() {
		// Matches equals: equal positions give equal hashes, and a null position hashes to 0.
		return position != null ? position.hashCode() : 0;
	}

	/**
	 * 获取类型
	 */
	public final int getType() {
		return type;
	}

	/**
	 * 将类型置为-1
	 */
	public final void reset() {
		// Only the type changes; position, icons and state stay as they were.
		type = -1;
	}

	public final Bitmap getIcon() {
		return icon;
	}

	public final Bitmap getSelectedIcon() {
		return selectedIcon;
	}

}
