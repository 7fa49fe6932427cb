// Stand-in for AutoNavi TBT com.autonavi.tbt.Camera (native SDK, not served): a speed camera on the route.
package com.autonavi.tbt;

public class Camera {
	public double m_Latitude;
	public double m_Longitude;
	public int m_CameraSpeed;
	public int m_CameraType;
}
