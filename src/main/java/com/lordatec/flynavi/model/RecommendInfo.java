/*
 * Recommendation entry built either from a JSON array by parseList or from a Parcel, and written
 * back out with writeToParcel. Both parcel paths handle the same seven fields in the same order,
 * ending with the optional picture. The class has getters but no setters, so its fields are set
 * only by parseList and the Parcel constructor.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendInfo
	implements Parcelable
{

	private int positionNum;
	private String name;
	private String content;
	private int recommendType;
	private int recommendNum;
	private int recommendId;
	private PictureInfo pictureInfo;

	public RecommendInfo()
	{
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one side without the
	 * other shifts every later field.
	 */
	protected RecommendInfo(Parcel parcel)
	{
		positionNum = parcel.readInt();
		name = parcel.readString();
		content = parcel.readString();
		recommendType = parcel.readInt();
		recommendNum = parcel.readInt();
		recommendId = parcel.readInt();
		// readValue pairs with writeValue in writeToParcel, so a null picture written out comes
		// back as null.
		pictureInfo = (PictureInfo) parcel.readValue(PictureInfo.class.getClassLoader());
	}

	/**
	 * Elements that are JSON null are skipped, so an array of three entries with one null gives a
	 * two-item list. A missing key or a value of the wrong type throws JSONException, and no list
	 * is returned.
	 */
	public static List parseList(JSONArray jsonArray)
		throws JSONException
	{
		int count = jsonArray.length();
		List list = new ArrayList();
		for (int index = 0; index < count; index++)
		{
			Object element = jsonArray.get(index);
			if (JSONObject.NULL.equals(element))
				continue;
			JSONObject jsonObject = jsonArray.getJSONObject(index);
			RecommendInfo recommendInfo = new RecommendInfo();
			recommendInfo.positionNum = jsonObject.getInt("positionNum");
			recommendInfo.name = jsonObject.getString("name");
			recommendInfo.content = jsonObject.getString("content");
			recommendInfo.recommendType = jsonObject.getInt("recommendType");
			recommendInfo.recommendNum = jsonObject.getInt("recommendNum");
			recommendInfo.recommendId = jsonObject.getInt("recommendId");
			// The photo is optional: if it is absent or null, pictureInfo stays null.
			if (!jsonObject.isNull("photo"))
				recommendInfo.pictureInfo = PictureInfo.fromJson(jsonObject.getJSONObject("photo"));
			list.add(recommendInfo);
		}

		return list;
	}

	public final int getPositionNum()
	{
		return positionNum;
	}

	public final String getName()
	{
		return name;
	}

	public final int getRecommendType()
	{
		return recommendType;
	}

	public final PictureInfo getPictureInfo()
	{
		return pictureInfo;
	}

	public int describeContents()
	{
		return 0;
	}

	public final int getRecommendNum()
	{
		return recommendNum;
	}

	public final int getRecommendId()
	{
		return recommendId;
	}

	public String toString()
	{
		return (new StringBuilder("RecommendInfo [positonNum=")).append(positionNum).append(", name=").append(name).append(", content=").append(content).append(", type=").append(recommendType).append(", pictureInfo=").append(pictureInfo).append("]").toString();
	}

	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeInt(positionNum);
		parcel.writeString(name);
		parcel.writeString(content);
		parcel.writeInt(recommendType);
		parcel.writeInt(recommendNum);
		parcel.writeInt(recommendId);
		parcel.writeValue(pictureInfo);
	}

	/**
	 * Creator that the Parcelable contract requires for rebuilding instances.
	 */
	public static final android.os.Parcelable.Creator CREATOR = new RecommendInfoCreator();

}
