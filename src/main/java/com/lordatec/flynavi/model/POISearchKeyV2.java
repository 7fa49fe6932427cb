/*
 * A POI search query made by one of three factories, each setting a different searchType: 1 for
 * keyword within a city, 2 for keyword, 3 for category. A null centre point becomes a fixed
 * default point. The query has no setters except setCity, and it parcels its fields one by one in
 * a fixed order.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class POISearchKeyV2 implements Parcelable{
	
	public final static Creator CREATOR = new POISearchKeyV2Creator();

	private String keyword;
	private String city;
	private String category;
	private RTGeoPoint point;
	
	private int range;
	private int searchType;
	
	public POISearchKeyV2() { }

	/**
	 * Reads in exactly the order writeToParcel writes: three strings, the point, then range and
	 * searchType.
	 */
	public POISearchKeyV2(Parcel in) {
		this.keyword = in.readString();
		this.city = in.readString();
		this.category = in.readString();
		this.point = in.readParcelable(RTGeoPoint.class.getClassLoader());
		this.range = in.readInt();
		this.searchType = in.readInt();
	}

	/**
	 * 以关键字搜索
	 * @param keyword 关键字
	 * @param point 搜索中心点 不选用默认值 null
	 */
	public static POISearchKeyV2 ofKeyword(String keyword, RTGeoPoint point){
		// Sets searchType 2 and range 30000. A null point becomes the default point (longitude
		// 116.397163, latitude 39.91669), so the point is never null.
		POISearchKeyV2 searchKey = new POISearchKeyV2();
		searchKey.searchType = 2;
		searchKey.keyword = keyword;
		searchKey.range = 30000;
		searchKey.point = point==null?new RTGeoPoint(116.397163, 39.91669):point;
		return searchKey;
	}

	/**
	 * 以关键字及城市搜索
	 * @param keyword 关键字
	 * @param city 限制城市
	 * @param point 搜索中心点
	 */
	public static POISearchKeyV2 ofKeywordInCity(String keyword, String city, RTGeoPoint point){
		// Sets searchType 1 and leaves range at 0. An empty or null city leaves city null.
		POISearchKeyV2 searchKeyV2 = new POISearchKeyV2();
		searchKeyV2.searchType = 1;
		searchKeyV2.keyword = keyword;
		if(!TextUtils.isEmpty(city)){
			searchKeyV2.city = city;
		}
		searchKeyV2.point = (point==null)?(new RTGeoPoint(116.397163, 39.91669)):point;
		return searchKeyV2;
	}

	/**
	 * 以类别搜索
	 * @param category 类别
	 * @param point 搜索中心点 不选用默认值 null
	 */
	public static POISearchKeyV2 ofCategory(String category, RTGeoPoint point){
		// Same as ofKeyword but sets searchType 3 and fills category; keyword stays null.
		POISearchKeyV2 searchKey = new POISearchKeyV2();
		searchKey.searchType = 3;
		searchKey.category = category;
		searchKey.range = 30000;
		searchKey.point = point==null?new RTGeoPoint(116.397163, 39.91669):point;
		return searchKey;
	}

	/**
	 * @return the keyword
	 */
	public final String getKeyword() {
		return keyword;
	}

	/**
	 * @param city the city to set
	 */
	public final void setCity(String city) {
		this.city = city;
	}

	/**
	 * @return the city
	 */
	public final String getCity() {
		return city;
	}

	/**
	 * @return the category
	 */
	public final String getCategory() {
		return category;
	}

	/**
	 * @return the point
	 */
	public final RTGeoPoint getPoint() {
		return point;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the range
	 */
	public final int getRange() {
		return range;
	}

	/**
	 * @return the searchType
	 */
	public final int getSearchType() {
		return searchType;
	}

	/**
	 * Any reordering here must be mirrored in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.keyword);
		dest.writeString(this.city);
		dest.writeString(this.category);
		dest.writeParcelable(this.point, flags);
		dest.writeInt(this.range);
		dest.writeInt(this.searchType);
	}

}
