/*
 * A point of interest that adds a service id, title, address snippet, phone, distance, type and
 * city code to the coordinates held by RTGeoPoint. Instances come from map search results through
 * fromPoiItem or from setters. Parceling writes the inherited longitude and latitude first, then
 * one HashMap of this class's fields, and the Parcel constructor reads them back in that same
 * order. City codes pass through setCityCode, which may swap a short numeric code for the code a
 * CityRepository entry holds. The snippet and phone getters return an empty string when the stored
 * value is "0".
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.provider.CityRepository;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class POI extends RTGeoPoint {

	public final static Creator CREATOR = new POICreator();
	private int id;
	private String poiId;
	private String title;
	private String snippet = "";
	private String tel = "";
	private int distance = 0;
	private int poiType;
	private String cityCode = "";

	public POI() {
		super(0, 0);
	}
	
	/**
	 * 经度 纬度
	 * @param longitude 经度
	 * @param latitude 纬度
	 */
	public POI(double longitude, double latitude){
		super(longitude, latitude);
	}

	/**
	 * Reads in the order writeToParcel writes: super consumes the two coordinate doubles, then the
	 * field map follows. The map must hold the "id", "distance" and "poiType" keys, because their
	 * values are cast to Integer and unboxed into int fields.
	 */
	protected POI(Parcel source) {
		super(source);
		@SuppressWarnings("unchecked")
		HashMap<String, Object> dataMap = source.readHashMap(HashMap.class.getClassLoader());
		this.id = (Integer) dataMap.get("id");
		this.poiId = (String) dataMap.get("poiId");
		this.title = (String) dataMap.get("title");
		this.snippet = (String) dataMap.get("snippet");
		this.tel = (String) dataMap.get("tel");
		this.distance = (Integer) dataMap.get("distance");
		this.poiType = (Integer) dataMap.get("poiType");
		this.cityCode = (String) dataMap.get("cityCode");
	}
	
	/**
	 * Copies the search item's coordinates, title, id, snippet, distance and phone; id and poiType
	 * stay 0. The city code goes through setCityCode rather than straight into the field, so the
	 * repository lookup applies here too.
	 */
	public static POI fromPoiItem(PoiItem item) {
		POI smartPoi = null;
		LatLonPoint llPoint = item.getLatLonPoint();
		smartPoi = new POI(llPoint.getLongitude(), llPoint.getLatitude());
		smartPoi.title = item.getTitle();
		smartPoi.poiId = item.getPoiId();
		smartPoi.snippet = item.getSnippet();
		smartPoi.setCityCode(item.getCityCode());
		smartPoi.distance = item.getDistance();
		smartPoi.tel = item.getTel();
		return smartPoi;
	}
	
	/**
	 * @param id the id to set
	 */
	public final void setId(int id) {
		this.id = id;
	}
	/**
	 * @param distance the distance to set
	 */
	public final void setDistance(int distance) {
		this.distance = distance;
	}
	
	/**
	 * @param cityCode the cityCode to set
	 */
	public final void setCityCode(String cityCode) {
		// A null or empty code is stored as given. Otherwise the pattern accepts a 0 or 8 followed
		// by two or three digits: "010" and "0755" match, while "110000" and "0a1" do not.
		if(!TextUtils.isEmpty(cityCode)) {
			Matcher m = Pattern.compile("^(0|8)[0-9]{2,3}$").matcher(cityCode);
			if(m.matches()) {
				// For a matching code, the stored value is the code of the repository entry found
				// for it, or the input itself when no entry is found.
				LabeledItem labeledItem = CityRepository.getInstance(RTApplication.getInstance()).getCityByCode(cityCode);
				this.cityCode = labeledItem!=null?labeledItem.getCode():cityCode;
			}else{
				this.cityCode = cityCode;
			}
		}else{
			this.cityCode = cityCode;
		}
	}
	/**
	 * @param poiType the poiType to set
	 */
	public final void setPoiType(int poiType) {
		this.poiType = poiType;
	}
	/**
	 * @param poiId the poiId to set
	 */
	public final void setPoiId(String poiId) {
		this.poiId = poiId;
	}
	/**
	 * @param title the title to set
	 */
	public final void setTitle(String title) {
		this.title = title;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * @return the cityCode
	 */
	public final String getCityCode() {
		return cityCode;
	}
	/**
	 * @param snippet the snippet to set
	 */
	public final void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	/**
	 * @return the id
	 */
	public final int getId() {
		return id;
	}

	/**
	 * @param tel the tel to set
	 */
	public final void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * @return the poiId
	 */
	public final String getPoiId() {
		return poiId;
	}
	/**
	 * @return the title
	 */
	public final String getTitle() {
		return title;
	}
	/**
	 * @return the snippet
	 */
	public final String getSnippet() {
		// A stored "0" is treated as no address and comes back as an empty string; null is
		// returned unchanged.
		return "0".equals(snippet)?"":snippet;
	}
	/**
	 * @return the tel
	 */
	public final String getTel() {
		return "0".equals(tel)?"":tel;
	}
	/**
	 * @return the distance
	 */
	public final int getDistance() {
		return distance;
	}
	/**
	 * @return the poiType
	 */
	public final int getPoiType() {
		return poiType;
	}
	@Override
	public String toString() {
		return "POI [id=" + id + ", poiId=" + poiId + ", title=" + title
				+ ", snippet=" + snippet + ", tel=" + tel + ", poiType="
				+ poiType + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The coordinate doubles must precede the field map, since the Parcel constructor calls
		// super before reading the map.
		super.writeToParcel(dest, flags);
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("id", this.id);
		dataMap.put("poiId", this.poiId);
		dataMap.put("title", this.title);
		dataMap.put("snippet", this.snippet);
		dataMap.put("tel", this.tel);
		dataMap.put("distance", this.distance);
		dataMap.put("poiType", this.poiType);
		dataMap.put("cityCode", this.cityCode);
		dest.writeMap(dataMap);
	}
}
