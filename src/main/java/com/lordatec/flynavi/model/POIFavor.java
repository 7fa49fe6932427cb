/*
 * A saved favourite place: a POI plus a favourite type, a care-free flag and a service id.
 * fromJson builds one from a JSON object, and compareTo defines a sort order on the flag, type and
 * id. Parceling appends a second HashMap after everything POI writes, and the Parcel constructor
 * reads it only after POI has consumed its own data.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class POIFavor extends POI implements Parcelable, Cloneable, Comparable{
	
	public final static Creator CREATOR = new POIFavorCreator();
	private String favType;

	private boolean careFree = true;

	private int serviceId;
	
	public POIFavor(double longitude, double latitude) {
		super(longitude, latitude);
	}

	/**
	 * By the time this runs, super has read the coordinates and POI's map. This second map must
	 * hold "serviceId" and "isCareFree", since both are unboxed into primitives. The flag's key is
	 * "isCareFree", not the field name.
	 */
	public POIFavor(Parcel source) {
		super(source);
		@SuppressWarnings("unchecked")
		HashMap<String, Object> dataMap = source.readHashMap(HashMap.class.getClassLoader());
		this.serviceId = (Integer) dataMap.get("serviceId");
		this.favType = (String) dataMap.get("favType");
		this.careFree = (Boolean) dataMap.get("isCareFree");
	}
	
	/**
	 * The keys lng, lat, name, issc, poiId and type are required, and a missing one throws
	 * JSONException. address and phone are optional and skipped when absent or null. issc equal to
	 * 1 means care-free. The JSON "poiId" is an integer and goes into serviceId, not into POI's
	 * string poiId.
	 */
	public static POIFavor fromJson(JSONObject jsonObject) throws JSONException {
		POIFavor smartFavor = null;
		double longitude = jsonObject.getDouble("lng");
		double latitude = jsonObject.getDouble("lat");
		smartFavor = new POIFavor(longitude, latitude);
		smartFavor.setTitle(jsonObject.getString("name"));
		smartFavor.setCareFree(jsonObject.getInt("issc")==1);
		smartFavor.setServiceId(jsonObject.getInt("poiId"));
		smartFavor.setFavType( jsonObject.getString("type") );
		if (!jsonObject.isNull("address")) {
			smartFavor.setSnippet(jsonObject.getString("address"));
		}
		if (!jsonObject.isNull("phone")) {
			smartFavor.setTel(jsonObject.getString("phone"));
		}
		return smartFavor;
	}

	/**
	 * @return the favType
	 */
	public final String getFavType() {
		return favType;
	}
	/**
	 * @param favType the favType to set
	 */
	public final void setFavType(String favType) {
		this.favType = favType;
	}
	/**
	 * @param careFree the careFree to set
	 */
	public final void setCareFree(boolean careFree) {
		this.careFree = careFree;
	}
	/**
	 * @return the isCareFree
	 */
	public final boolean isCareFree() {
		return careFree;
	}
	/**
	 * @return the serviceId
	 */
	public final int getServiceId() {
		return serviceId;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() {
		Object obj = null;
		try {
			obj = super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return obj;
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(Object another) {
		// Care-free entries sort before the others. Two care-free entries sort by numeric favType
		// ascending, so "3" against "5" gives -2, and both types must parse as integers. Two
		// entries that are not care-free sort by POI id descending, so id 7 comes before id 4.
		POIFavor comparePoiFavor = (POIFavor) another;
		int res = 0;
		if( (this.careFree && comparePoiFavor.careFree) ) {
			res = Integer.valueOf(this.favType) - Integer.valueOf(comparePoiFavor.favType);
		}else if( this.careFree && !comparePoiFavor.careFree ){
			res = -1;
		}else if( !this.careFree && comparePoiFavor.careFree ) {
			res = 1;
		}else{
			res = comparePoiFavor.getId() - this.getId();
		}
		return res;
	}

	/**
	 * @param serviceId the serviceId to set
	 */
	public final void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public String toString() {
		return super.toString() + "POIFavor [favType=" + favType + ", isCareFree=" + careFree + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This map is written after POI's data and read back by the Parcel constructor in that
		// position.
		super.writeToParcel(dest, flags);
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("favType", this.favType);
		dataMap.put("isCareFree", this.careFree);
		dataMap.put("serviceId", this.serviceId);
		dest.writeMap(dataMap);
	}
	
}
