/*
 * Holds one congestion notice made of two int values, forwardDis and continueDis, both 0 by
 * default, and a CongestionNotifyType that stays None until set.
 */
package com.lordatec.flynavi.processor;

public class CongestionNotify {
	private int forwardDis = 0;
	private CongestionNotifyType type = CongestionNotifyType.None;
	private int continueDis = 0;

	public int getContinueDis() {
		return continueDis;
	}

	public int getForwardDis() {
		return forwardDis;
	}

	public CongestionNotifyType getType() {
		return type;
	}

	public void setContinueDis(int continueDis) {
		this.continueDis = continueDis;
	}

	public void setForwardDis(int forwardDis) {
		this.forwardDis = forwardDis;
	}

	public void setType(CongestionNotifyType type) {
		this.type = type;
	}

	/**
	 * Produces labelled text such as "[forwardDis]500[type]WillIn[continueDis]200".
	 */
	public String toString() {
		return "[forwardDis]" + forwardDis + "[type]" + type + "[continueDis]"
				+ continueDis;
	}

}
