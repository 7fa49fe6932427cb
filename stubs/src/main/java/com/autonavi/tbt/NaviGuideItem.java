// Stand-in for AutoNavi TBT com.autonavi.tbt.NaviGuideItem (native SDK, not served): the manoeuvre of a segment.
package com.autonavi.tbt;

public class NaviGuideItem {
	public int m_Icon;
	public String m_Name;
}
