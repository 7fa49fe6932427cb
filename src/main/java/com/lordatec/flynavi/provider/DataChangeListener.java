/*
 * No-argument callback that OfflineMapProvider fires after its map list changes.
 */
package com.lordatec.flynavi.provider;

public interface DataChangeListener {
	public abstract void onDataChange();

}
