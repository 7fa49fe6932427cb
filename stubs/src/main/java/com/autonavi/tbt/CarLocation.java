// Stand-in for AutoNavi TBT com.autonavi.tbt.CarLocation (native SDK, not served): the car's matched position.
package com.autonavi.tbt;

public class CarLocation {
	public double m_Longitude;
	public double m_Latitude;
	public int m_CarDir;
	public double m_Speed;
	public int m_MatchStatus;
}
