/*
 * Wraps an RTLocation with the friend it belongs to, navigation settings, a route and a display
 * name.
 */
package com.lordatec.flynavi.model;

public class FriendLocation extends RTLocation {

	private FriendInfo friendInfo;
	
	private RouteSettings naviInfo;// 路径导航信息
	
	private Route routeInfo;// 通行路径信息

	private String name;

	private FriendLocation(double longitude, double latitude) {
		super(longitude, latitude);
	}
	/**
	 * Copies the coordinates, accuracy, timestamp, heading, match flag, provider, speed and road
	 * level from the base. Friend, route, navigation info and name start null and are set
	 * afterwards through the setters.
	 */
	public static final FriendLocation fromLocation(RTLocation base){
		FriendLocation friendLocation = new FriendLocation(base.getLongitude(), base.getLatitude());
		friendLocation.setAccuracy(base.getAccuracy());
		friendLocation.setTimestamp(base.getTimestamp());
		friendLocation.setHeading(base.getHeading());
		friendLocation.setMatched(base.isMatched());
		friendLocation.setProvider(base.getProvider());
		friendLocation.setSpeed(base.getSpeed());
		friendLocation.setRoadLevel(base.getRoadLevel());
		return friendLocation;
	}
	/**
	 * Produces a plain POI at the same coordinates titled with name, so the title is null until
	 * setName has been called.
	 */
	public final POI toPoi(){
		POI poi = new POI(this.getLongitude(), this.getLatitude());
		poi.setTitle(name);
		return poi;
	}
	public final void setFriendInfo(FriendInfo friendInfo) {
		this.friendInfo = friendInfo;
	}
	public final void setRouteInfo(Route routeInfo) {
		this.routeInfo = routeInfo;
	}
	public final void setNaviInfo(RouteSettings naviInfo) {
		this.naviInfo = naviInfo;
	}
	public final void setName(String name) {
        this.name = name;
    }


	public final FriendInfo getFriendInfo() {
		return friendInfo;
	}
	public final RouteSettings getNaviInfo() {
		return naviInfo;
	}
	public final Route getRouteInfo() {
		return routeInfo;
	}
	public final String getName() {
        return name;
    }

	@Override
	public String toString() {
		// name is not part of this text.
		return "FriendLocation{" +
				"friendInfo=" + friendInfo +
				", naviInfo=" + naviInfo +
				", routeInfo=" + routeInfo +
				'}';
	}
}
