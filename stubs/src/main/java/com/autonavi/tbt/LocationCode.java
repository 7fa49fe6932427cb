// Stand-in for AutoNavi TBT com.autonavi.tbt.LocationCode (native SDK, not served): a TMC location of a segment.
package com.autonavi.tbt;

public class LocationCode {
	public int m_Code;
	public int m_Length;
	public int m_Time;
}
