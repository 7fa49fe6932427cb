// Stand-in for AutoNavi TBT com.autonavi.tbt.RoadStatus (native SDK, not served): traffic on a TMC location.
package com.autonavi.tbt;

public class RoadStatus {
	public int m_Status;
	public int m_Speed;
	public int m_PassTime;
}
