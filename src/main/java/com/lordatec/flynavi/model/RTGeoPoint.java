/*
 * Wraps an AMap LatLng as a point that can be sent through a Parcel. It measures distance between
 * points with GeoUtils and converts coordinates to integer micro-degrees, including to a mapabc
 * GeoPoint. Equality and hash code depend only on the wrapped LatLng. The protected no-argument
 * constructor leaves latLng null until a subclass assigns it.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.mapabc.mapapi.core.GeoPoint;
import com.lordatec.flynavi.common.util.GeoUtils;

public class RTGeoPoint implements Parcelable {

	public final static Creator CREATOR = new RTGeoPointCreator();

	LatLng latLng = null;

	/**
	 * Takes longitude first, the reverse of the LatLng constructor and of the integer constructor
	 * below.
	 */
	public RTGeoPoint(double longitude, double latitude) {
		this.latLng = new LatLng(latitude, longitude);
	}

	/**
	 * Degrees are the E6 value divided by 1E6, so 39900000 becomes 39.9.
	 */
	public RTGeoPoint(int latitudeE6, int longitudeE6) {
		this.latLng = new LatLng((double) latitudeE6 / 1E6, (double) longitudeE6 / 1E6);
	}
	
	/** 可序列化的子类反序列化时用，坐标由子类读回 */
	protected RTGeoPoint() {
	}

	/**
	 * Reads longitude and then latitude, which must match the order writeToParcel uses.
	 */
	protected RTGeoPoint(Parcel source){
		double longitude = source.readDouble();
		double latitude = source.readDouble();
		this.latLng = new LatLng(latitude, longitude);
	}
	
	public RTGeoPoint(LatLng latLng){
		this.latLng = latLng;
	}

	public final double distanceTo(RTGeoPoint other){
		return GeoUtils.calcDistanceMeters(latLng.longitude, latLng.latitude, other.latLng.longitude, other.latLng.latitude);
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof RTGeoPoint))
			return false;

		RTGeoPoint rtGeoPoint = (RTGeoPoint) o;

		// Null-aware comparison, so two points with null latLng count as equal.
		if (latLng != null ? !latLng.equals(rtGeoPoint.latLng) : rtGeoPoint.latLng != null)
			return false;

		return true;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return latLng != null ? latLng.hashCode() : 0;
	}

	public final GeoPoint toGeoPoint(){
		// The int cast truncates toward zero, so a product of -12.7 becomes -12, not -13.
		return new GeoPoint((int)(latLng.latitude * 1E6), (int)(latLng.longitude * 1E6));
	}
	
	/**
	 * @return the longitudeE6
	 */
	public final int getLongitudeE6() {
		return (int)(latLng.longitude * 1E6);
	}

	/**
	 * @return the latitudeE6
	 */
	public final int getLatitudeE6() {
		return (int)(latLng.latitude * 1E6);
	}

	public final int getLongitudeMicroDegrees() {
		return (int)(latLng.longitude * 1E6);
	}
	
	public final int getLatitudeMicroDegrees() {
		return (int)(latLng.latitude * 1E6);
	}
	
	/**
	 * @return the lon
	 */
	public final double getLongitude() {
		return latLng.longitude;
	}

	/**
	 * @return the lat
	 */
	public final double getLatitude() {
		return latLng.latitude;
	}
	
	/**
	 * @return the gd latLng
	 */
	public final LatLng getLatLng(){
		return latLng;
	}

	
	@Override
	public String toString() {
		return "RTGeoPoint [longitude=" + latLng.longitude + ", latitude="
				+ latLng.latitude + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Subclasses append their own fields after these two doubles, so this order fixes theirs
		// too.
		dest.writeDouble(this.latLng.longitude);
		dest.writeDouble(this.latLng.latitude);
	}

}
