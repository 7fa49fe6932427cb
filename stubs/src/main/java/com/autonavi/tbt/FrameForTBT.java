// Stand-in for AutoNavi TBT com.autonavi.tbt.FrameForTBT (native SDK, not served): the callbacks the engine calls; the
// app extends it.
package com.autonavi.tbt;

public abstract class FrameForTBT {
	public abstract void arriveWay(int way);

	public abstract void carLocationChange(CarLocation location);

	public abstract void endEmulatorNavi();

	public abstract void hideCross();

	public abstract void hideLaneInfo();

	public abstract void hideTrafficPanel();

	public abstract void offRoute();

	public abstract void playNaviSound(int type, String text);

	public abstract void requestHttp(int source, int seq, int mode, String url, String agent, byte[] data, int length);

	public abstract void rerouteForTMC(int flag);

	public abstract void routeDestroy();

	public abstract void setRouteRequestState(int state);

	public abstract void showCross(int extLength, byte[] extInfo, byte[] map, int mapLength, int arrowStyle);

	public abstract void showLaneInfo(byte[] background, byte[] select);

	public abstract void showTrafficPanel(byte[] data);

	public abstract void tmcUpdate(int start, int mid, int dest);

	public abstract void updateNaviInfo(DGNaviInfo info);
}
