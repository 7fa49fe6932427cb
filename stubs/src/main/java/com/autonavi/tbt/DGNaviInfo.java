// Stand-in for AutoNavi TBT com.autonavi.tbt.DGNaviInfo (native SDK, not served): guidance state during navigation.
package com.autonavi.tbt;

public class DGNaviInfo {
	public int m_Type;
	public String m_CurRoadName;
	public String m_NextRoadName;
	public int m_SAPADist = -1;
	public int m_CameraDist = -1;
	public int m_CameraSpeed;
	public int m_CameraIndex = -1;
	public int m_CameraType = -1;
	public int m_Icon;
	public int m_RouteRemainDis;
	public int m_RouteRemainTime;
	public int m_SegRemainDis;
	public int m_SegRemainTime;
	public int m_CarDirection;
	public double m_Longitude;
	public double m_Latitude;
	public int m_LimitedSpeed;
	public int m_CurSegNum;
	public int m_CurPointNum;
	public int m_CurLinkNum;
}
