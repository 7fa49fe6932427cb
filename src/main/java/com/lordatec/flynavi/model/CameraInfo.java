/*
 * Copies the navigation engine's camera records into plain CameraInfo objects holding position,
 * camera type and speed limit; fromCameras builds the list and the getters read values back.
 */
package com.lordatec.flynavi.model;

import com.autonavi.tbt.Camera;

import java.util.ArrayList;
import java.util.List;

public final class CameraInfo {
	private double longitude;
	private double latitude;
	private int type;
	private int speedLimit;

	/**
	 * Returns null, not an empty list, when the array is null or has no entries; null elements are
	 * skipped, so an array of [a, null, b] yields a list of two.
	 */
	public static List fromCameras(final Camera[] cameras) {
		List cameraInfos = null;
		if (cameras != null && cameras.length > 0) {
			cameraInfos = new ArrayList();
			for (final Camera camera : cameras) {
				if (camera != null) {
					final CameraInfo cameraInfo = new CameraInfo();
					cameraInfo.latitude = camera.m_Latitude;
					cameraInfo.longitude = camera.m_Longitude;
					cameraInfo.speedLimit = camera.m_CameraSpeed;
					cameraInfo.type = camera.m_CameraType;
					cameraInfos.add(cameraInfo);
				}
			}
		}
		return cameraInfos;
	}

	public final double getLongitude() {
		return longitude;
	}

	public final double getLatitude() {
		return latitude;
	}

	public final int getType() {
		return type;
	}
}
