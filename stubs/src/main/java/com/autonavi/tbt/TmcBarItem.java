// Stand-in for AutoNavi TBT com.autonavi.tbt.TmcBarItem (native SDK, not served): one piece of the traffic bar.
package com.autonavi.tbt;

public class TmcBarItem {
	public int m_Length;
	public int m_Status;
}
