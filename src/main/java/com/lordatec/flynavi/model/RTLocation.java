package com.lordatec.flynavi.model;

import android.os.Parcel;

import com.amap.api.maps.model.LatLng;
import com.autonavi.tbt.CarLocation;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class RTLocation extends RTGeoPoint implements Serializable{

	public final static Creator CREATOR = new RTLocationCreator();

	private int heading = 0;
	private int speed = 0;
	private int accuracy;
	private int roadLevel = 0;
	private boolean matched = false;
	private String provider = "gps";
	private long timestamp = -1;
	
	public RTLocation(double longitude, double latitude) {
		super(longitude, latitude);
	}

	protected RTLocation(Parcel source) {
		super(source);
		this.heading = source.readInt();
		this.speed = source.readInt();
		this.accuracy = source.readInt();
		this.roadLevel = source.readInt();
		this.matched = source.readInt() == 1;
		this.provider = source.readString();
		this.timestamp = source.readLong();
	}
	
	public static RTLocation fromCarLocation(CarLocation carLocation){
		RTLocation rtLocation = new RTLocation(carLocation.m_Longitude, carLocation.m_Latitude);
		rtLocation.heading = carLocation.m_CarDir;
		rtLocation.speed = (int) (carLocation.m_Speed * 3.6);
		rtLocation.matched = (carLocation.m_MatchStatus==1);
		return rtLocation;
	}
	
	/**
	 * @param heading the heading to set
	 */
	public final void setHeading(int heading) {
		this.heading = heading;
	}

	/**
	 * @param time the time to set
	 */
	public final void setTimestamp(long time) {
		this.timestamp = time;
	}

	/**
	 * @param matched the matched to set
	 */
	public final void setMatched(boolean matched) {
		this.matched = matched;
	}

	/**
	 * @param speed the speed to set
	 */
	public final void setSpeed(int speed) {
		this.speed = speed;
	}

	/**
	 * @param privider the privider to set
	 */
	public final void setProvider(String privider) {
		this.provider = privider;
	}

	/**
	 * @param accuracy the accuracy to set
	 */
	public final void setAccuracy(int accuracy) {
		this.accuracy = accuracy;
	}

	/**
	 * @param roadLevel the roadLevel to set
	 */
	public final void setRoadLevel(int roadLevel) {
		this.roadLevel = roadLevel;
	}

	/**
	 * @return the heading
	 */
	public final int getHeading() {
		return heading;
	}

	/**
	 * @return the speed
	 */
	public final int getSpeed() {
		return speed;
	}

	/**
	 * @return the lon
	 */
	public final double getLongitude2() {
		return getLongitude();
	}

	/**
	 * @return the lat
	 */
	public final double getLatitude2() {
		return getLatitude();
	}

	/**
	 * @return the matched
	 */
	public final boolean isMatched() {
		return matched;
	}

	/**
	 * @return the accuracy
	 */
	public final int getAccuracy() {
		return accuracy;
	}

	/**
	 * @return the privider
	 */
	public final String getProvider() {
		return provider;
	}

	/**
	 * @return the timestamp
	 */
	public final long getTimestamp() {
		return timestamp;
	}

	/**
	 * @return the roadLevel
	 */
	public final int getRoadLevel() {
		return roadLevel;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeDouble(getLongitude());
		out.writeDouble(getLatitude());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		double longitude = in.readDouble();
		this.latLng = new LatLng(in.readDouble(), longitude);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(heading);
		dest.writeInt(speed);
		dest.writeInt(accuracy);
		dest.writeInt(roadLevel);
		dest.writeInt(matched ? 1 : 0);
		dest.writeString(provider);
		dest.writeLong(timestamp);
	}

}
