/*
 * User profile that moves between three forms: a JSON object read by fromJson, an Android Parcel
 * written by writeToParcel and read by the Parcel constructor, and plain setters and getters. The
 * parcel constructor and writeToParcel must handle the fields in one fixed order, with the two
 * booleans written as the ints 1 and 0. fromJson fills only some fields and leaves userId, picId
 * and isFriend at their defaults. equals and hashCode cover every field except isShareLocation.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo
	implements Parcelable
{

	private String userId;
	/**
	 * Filled from the JSON key "uuid" by fromJson; it is separate from userId, which fromJson
	 * never sets.
	 */
	private String rtUid;
	private String mobile;
	private String email;
	private String nickName;
	/**
	 * Kept as a string code; "0" is the default in both constructors, and fromJson also uses it
	 * when the key is absent or null.
	 */
	private String sex;
	/**
	 * Stored as an int, unlike the two URL fields, and 0 when unset.
	 */
	private int headImage;
	private String bigHeadImgUrl;
	private String smallHeadImgUrl;
	private String picId;
	private String province;
	private String city;
	/**
	 * The only field sent through the parcel as a Serializable; it stays null when none was
	 * written.
	 */
	private Date birthday;
	private String score;
	private int grade;
	private boolean isFriend;
	/**
	 * Stored as text: fromJson turns the JSON number into the string form of a double, so 12
	 * becomes "12.0".
	 */
	private String totalMileage;
	private String totalTimeSaving;
	/**
	 * Left out of equals and hashCode, so two profiles that differ only in this flag compare
	 * equal.
	 */
	private boolean isShareLocation;

	/**
	 * Sets explicit defaults: null strings, sex "0", zero ints and false. bigHeadImgUrl,
	 * smallHeadImgUrl and isFriend keep the Java defaults of null and false.
	 */
	public UserInfo()
	{
		userId = null;
		rtUid = null;
		mobile = null;
		email = null;
		nickName = null;
		sex = "0";
		headImage = 0;
		picId = null;
		province = null;
		city = null;
		birthday = null;
		score = null;
		grade = 0;
		totalMileage = null;
		totalTimeSaving = null;
		isShareLocation = false;
	}

	/**
	 * Applies the same defaults as the no-argument constructor, then overwrites every field from
	 * the parcel in the order writeToParcel writes them. A change to the order in one method must
	 * be made in the other as well.
	 */
	protected UserInfo(Parcel parcel)
	{
		userId = null;
		rtUid = null;
		mobile = null;
		email = null;
		nickName = null;
		sex = "0";
		headImage = 0;
		picId = null;
		province = null;
		city = null;
		birthday = null;
		score = null;
		grade = 0;
		totalMileage = null;
		totalTimeSaving = null;
		isShareLocation = false;
		userId = parcel.readString();
		rtUid = parcel.readString();
		mobile = parcel.readString();
		email = parcel.readString();
		nickName = parcel.readString();
		sex = parcel.readString();
		headImage = parcel.readInt();
		bigHeadImgUrl = parcel.readString();
		smallHeadImgUrl = parcel.readString();
		picId = parcel.readString();
		province = parcel.readString();
		city = parcel.readString();
		// A null Serializable leaves birthday at its null default.
		Serializable serializable = parcel.readSerializable();
		if (serializable != null)
			birthday = (Date)serializable;
		score = parcel.readString();
		grade = parcel.readInt();
		boolean friend;
		boolean shareLocation;
		// Only 1 means true; 0 or any other int reads as false. The share flag below uses the same
		// rule.
		if (parcel.readInt() == 1)
			friend = true;
		else
			friend = false;
		isFriend = friend;
		totalMileage = parcel.readString();
		totalTimeSaving = parcel.readString();
		if (parcel.readInt() == 1)
			shareLocation = true;
		else
			shareLocation = false;
		isShareLocation = shareLocation;
	}

	/**
	 * Builds a profile from JSON and treats a missing key and a JSON null alike through isNull.
	 * Missing strings become null, except sex, which becomes "0"; missing ints become 0. Some JSON
	 * keys differ from the field names: phoneNum fills mobile, uuid fills rtUid, and headBigUrl
	 * and headSmallUrl fill the two image URL fields. A present value of the wrong type, such as
	 * non-numeric text under "grade", throws JSONException.
	 */
	public static UserInfo fromJson(JSONObject jsonObject)
		throws JSONException
	{
		UserInfo userInfo = new UserInfo();
		String stringValue;
		java.util.Date birthdayDate;
		Long birthdayMillis;
		int intValue;
		double mileage;
		boolean shareLocation;
		if (jsonObject.isNull("phoneNum"))
			stringValue = null;
		else
			stringValue = jsonObject.getString("phoneNum");
		userInfo.mobile = stringValue;
		if (jsonObject.isNull("nickName"))
			stringValue = null;
		else
			stringValue = jsonObject.getString("nickName");
		userInfo.nickName = stringValue;
		if (jsonObject.isNull("email"))
			stringValue = null;
		else
			stringValue = jsonObject.getString("email");
		userInfo.email = stringValue;
		if (jsonObject.isNull("sex"))
			stringValue = "0";
		else
			stringValue = jsonObject.getString("sex");
		userInfo.sex = stringValue;
		if (jsonObject.isNull("province"))
			stringValue = null;
		else
			stringValue = jsonObject.getString("province");
		userInfo.province = stringValue;
		if (jsonObject.isNull("city"))
			stringValue = null;
		else
			stringValue = jsonObject.getString("city");
		userInfo.city = stringValue;
		if (jsonObject.isNull("birthday"))
			birthdayMillis = null;
		else
			birthdayMillis = Long.valueOf(jsonObject.getLong("birthday"));
		// Date takes the long as milliseconds since the epoch, so 0 gives the epoch itself.
		if (birthdayMillis != null)
		{
			birthdayDate = new Date(birthdayMillis.longValue());
			userInfo.birthday = birthdayDate;
		}
		if (jsonObject.isNull("uuid"))
			stringValue = null;
		else
			stringValue = jsonObject.getString("uuid");
		userInfo.rtUid = stringValue;
		if (jsonObject.isNull("headImage"))
			intValue = 0;
		else
			intValue = jsonObject.getInt("headImage");
		userInfo.headImage = intValue;
		if (jsonObject.isNull("score"))
			stringValue = null;
		else
			stringValue = jsonObject.getString("score");
		userInfo.score = stringValue;
		if (jsonObject.isNull("grade"))
			intValue = 0;
		else
			intValue = jsonObject.getInt("grade");
		userInfo.grade = intValue;
		// An absent mileage becomes 0.0 and is stored as "0.0" rather than null, unlike
		// totalTimeSaving.
		if (jsonObject.isNull("totalMileage"))
			mileage = 0.0D;
		else
			mileage = jsonObject.getDouble("totalMileage");
		userInfo.totalMileage = String.valueOf(mileage);
		if (jsonObject.isNull("totalTimeSaving"))
			stringValue = null;
		else
			stringValue = jsonObject.getString("totalTimeSaving");
		userInfo.totalTimeSaving = stringValue;
		if (jsonObject.isNull("headBigUrl"))
			stringValue = null;
		else
			stringValue = jsonObject.getString("headBigUrl");
		userInfo.bigHeadImgUrl = stringValue;
		if (jsonObject.isNull("headSmallUrl"))
			stringValue = null;
		else
			stringValue = jsonObject.getString("headSmallUrl");
		userInfo.smallHeadImgUrl = stringValue;
		// Sharing is on only when the value is the int 1; absent, null, 0 or 2 all give false.
		// Because of short-circuiting, getInt runs only when the key holds a value.
		if (jsonObject.isNull("isShareLocation") || jsonObject.getInt("isShareLocation") != 1)
			shareLocation = false;
		else
			shareLocation = true;
		userInfo.isShareLocation = shareLocation;
		return userInfo;
	}

	public final boolean isShareLocation()
	{
		return isShareLocation;
	}

	public final String getPicId()
	{
		return picId;
	}

	public final void setBirthday(Date date)
	{
		birthday = date;
	}

	public final void setHeadImage(int headImage)
	{
		this.headImage = headImage;
	}

	public final void setFriend(boolean isFriend)
	{
		this.isFriend = isFriend;
	}

	public final void setGrade(int grade)
	{
		this.grade = grade;
	}

	public final void setUserId(String userId)
	{
		this.userId = userId;
	}

	public final void setShareLocation(boolean isShareLocation)
	{
		this.isShareLocation = isShareLocation;
	}

	public int describeContents()
	{
		return 0;
	}

	public final void setRtUid(String rtUid)
	{
		this.rtUid = rtUid;
	}

	/**
	 * The same object is equal, and null or another runtime class is not. Otherwise eighteen
	 * fields are compared in turn, with the strings and birthday compared null-safely, and the
	 * first difference returns false.
	 */
	public boolean equals(Object obj)
	{
		boolean equal;
		if (this == obj)
		{
			equal = true;
		} else
		{
			equal = false;
			if (obj != null)
				if (getClass() != obj.getClass())
				{
					equal = false;
				} else
				{
					UserInfo other = (UserInfo)obj;
					equal = true;
					if (bigHeadImgUrl == null)
					{
						if (other.bigHeadImgUrl != null)
							return false;
					} else
					if (!bigHeadImgUrl.equals(other.bigHeadImgUrl))
						return false;
					if (birthday == null)
					{
						if (other.birthday != null)
							return false;
					} else
					if (!birthday.equals(other.birthday))
						return false;
					if (city == null)
					{
						if (other.city != null)
							return false;
					} else
					if (!city.equals(other.city))
						return false;
					if (email == null)
					{
						if (other.email != null)
							return false;
					} else
					if (!email.equals(other.email))
						return false;
					if (grade != other.grade)
						return false;
					if (headImage != other.headImage)
						return false;
					if (userId == null)
					{
						if (other.userId != null)
							return false;
					} else
					if (!userId.equals(other.userId))
						return false;
					if (isFriend != other.isFriend)
						return false;
					if (mobile == null)
					{
						if (other.mobile != null)
							return false;
					} else
					if (!mobile.equals(other.mobile))
						return false;
					if (nickName == null)
					{
						if (other.nickName != null)
							return false;
					} else
					if (!nickName.equals(other.nickName))
						return false;
					if (picId == null)
					{
						if (other.picId != null)
							return false;
					} else
					if (!picId.equals(other.picId))
						return false;
					if (province == null)
					{
						if (other.province != null)
							return false;
					} else
					if (!province.equals(other.province))
						return false;
					if (rtUid == null)
					{
						if (other.rtUid != null)
							return false;
					} else
					if (!rtUid.equals(other.rtUid))
						return false;
					if (score == null)
					{
						if (other.score != null)
							return false;
					} else
					if (!score.equals(other.score))
						return false;
					if (sex == null)
					{
						if (other.sex != null)
							return false;
					} else
					if (!sex.equals(other.sex))
						return false;
					if (smallHeadImgUrl == null)
					{
						if (other.smallHeadImgUrl != null)
							return false;
					} else
					if (!smallHeadImgUrl.equals(other.smallHeadImgUrl))
						return false;
					if (totalMileage == null)
					{
						if (other.totalMileage != null)
							return false;
					} else
					if (!totalMileage.equals(other.totalMileage))
						return false;
					if (totalTimeSaving == null)
					{
						if (other.totalTimeSaving != null)
							equal = false;
					} else
					{
						// The last field sets the result instead of returning early.
						equal = totalTimeSaving.equals(other.totalTimeSaving);
					}
				}
		}
		return equal;
	}

	public final void setMobile(String mobile)
	{
		this.mobile = mobile;
	}

	public final void setEmail(String email)
	{
		this.email = email;
	}

	public final void setNickName(String nickName)
	{
		this.nickName = nickName;
	}

	/**
	 * Multiplies the running total by 31 and adds each field's hash, in the same form as the usual
	 * prime-31 scheme seeded with 1. Null fields add 0, isFriend adds 1231 for true or 1237 for
	 * false, and the field order follows equals.
	 */
	public int hashCode()
	{
		int i;
		if (bigHeadImgUrl == null)
			i = 0;
		else
			i = bigHeadImgUrl.hashCode();
		i = 31 * (i + 31);
		int j;
		if (birthday == null)
			j = 0;
		else
			j = birthday.hashCode();
		j = 31 * (j + i);
		int k;
		if (city == null)
			k = 0;
		else
			k = city.hashCode();
		k = 31 * (k + j);
		int l;
		if (email == null)
			l = 0;
		else
			l = email.hashCode();
		// Folds in email, then grade and headImage as raw ints. With l + k = 0, grade 2 and
		// headImage 3, this gives 31 * 0 + 2 = 2, then 31 * 2 + 3 = 65, then 31 * 65 = 2015.
		l = 31 * (31 * (31 * (l + k) + grade) + headImage);
		int i1;
		if (userId == null)
			i1 = 0;
		else
			i1 = userId.hashCode();
		i1 = 31 * (i1 + l);
		int c;
		int k1;
		int l1;
		if (isFriend)
			c = 1231;
		else
			c = 1237;
		k1 = 31 * (c + i1);
		if (mobile == null)
			l1 = 0;
		else
			l1 = mobile.hashCode();
		l1 = 31 * (l1 + k1);
		int i2;
		if (nickName == null)
			i2 = 0;
		else
			i2 = nickName.hashCode();
		i2 = 31 * (i2 + l1);
		int j2;
		if (picId == null)
			j2 = 0;
		else
			j2 = picId.hashCode();
		j2 = 31 * (j2 + i2);
		int k2;
		if (province == null)
			k2 = 0;
		else
			k2 = province.hashCode();
		k2 = 31 * (k2 + j2);
		int l2;
		if (rtUid == null)
			l2 = 0;
		else
			l2 = rtUid.hashCode();
		l2 = 31 * (l2 + k2);
		int i3;
		if (score == null)
			i3 = 0;
		else
			i3 = score.hashCode();
		i3 = 31 * (i3 + l2);
		int j3;
		if (sex == null)
			j3 = 0;
		else
			j3 = sex.hashCode();
		j3 = 31 * (j3 + i3);
		int k3;
		if (smallHeadImgUrl == null)
			k3 = 0;
		else
			k3 = smallHeadImgUrl.hashCode();
		k3 = 31 * (k3 + j3);
		int l3;
		if (totalMileage == null)
			l3 = 0;
		else
			l3 = totalMileage.hashCode();
		l3 = 31 * (l3 + k3);
		int i4 = 0;
		if (totalTimeSaving != null)
			i4 = totalTimeSaving.hashCode();
		return i4 + l3;
	}

	public final void setSex(String sex)
	{
		this.sex = sex;
	}

	public final String getUserId()
	{
		return userId;
	}

	public final void setProvince(String province)
	{
		this.province = province;
	}

	public final String getRtUid()
	{
		return rtUid;
	}

	public final void setCity(String city)
	{
		this.city = city;
	}

	public final String getMobile()
	{
		return mobile;
	}

	public final void setScore(String score)
	{
		this.score = score;
	}

	public final String getEmail()
	{
		return email;
	}

	public final void setTotalMileage(String totalMileage)
	{
		this.totalMileage = totalMileage;
	}

	public final String getNickName()
	{
		return nickName;
	}

	public final void setTotalTimeSaving(String totalTimeSaving)
	{
		this.totalTimeSaving = totalTimeSaving;
	}

	public final String getSex()
	{
		return sex;
	}
	
	public final void setBigHeadImgUrl(String bigHeadImgUrl)
	{
		this.bigHeadImgUrl = bigHeadImgUrl;
	}

	public final int getHeadImage()
	{
		return headImage;
	}
	
	public final void setSmallHeadImgUrl(String smallHeadImgUrl)
	{
		this.smallHeadImgUrl = smallHeadImgUrl;
	}

	public final String getProvince()
	{
		return province;
	}
	
	public final void setPicId(String picId)
	{
		this.picId = picId;
	}

	public final String getCity()
	{
		return city;
	}

	public final Date getBirthday()
	{
		return birthday;
	}
	
	public final String getScore()
	{
		return score;
	}

	public String toString()
	{
		return (new StringBuilder("UserInfo [id=")).append(userId).append(", rtUid=").append(rtUid).append(", mobile=").append(mobile).append(", email=").append(email).append(", nickName=").append(nickName).append(", sex=").append(sex).append(", headImage=").append(headImage).append(", bigHeadImgUrl=").append(bigHeadImgUrl).append(", smallHeadImgUrl=").append(smallHeadImgUrl).append(", picId=").append(picId).append(", province=").append(province).append(", city=").append(city).append(", birthday=").append(birthday).append(", score=").append(score).append(", grade=").append(grade).append(", isFriend=").append(isFriend).append(", totalMileage=").append(totalMileage).append(", totalTimeSaving=").append(totalTimeSaving).append(", isShareLocation=").append(isShareLocation).append("]").toString();
	}

	public final int getGrade()
	{
		return grade;
	}

	public final String getTotalMileage()
	{
		return totalMileage;
	}

	public final String getTotalTimeSaving()
	{
		return totalTimeSaving;
	}

	/**
	 * Writes fields in the exact order the Parcel constructor reads them; flags is not used.
	 */
	public void writeToParcel(Parcel parcel, int flags)
	{
		// Starts at 1 and is reused: it supplies the 1 for a true friend flag, then drops to 0
		// when sharing is off, so both booleans go out as 1 or 0.
		int shareLocationBit = 1;
		parcel.writeString(userId);
		parcel.writeString(rtUid);
		parcel.writeString(mobile);
		parcel.writeString(email);
		parcel.writeString(nickName);
		parcel.writeString(sex);
		parcel.writeInt(headImage);
		parcel.writeString(bigHeadImgUrl);
		parcel.writeString(smallHeadImgUrl);
		parcel.writeString(picId);
		parcel.writeString(province);
		parcel.writeString(city);
		// The reading side checks for null, so a profile without a birthday comes back with a null
		// birthday.
		parcel.writeSerializable(birthday);
		parcel.writeString(score);
		parcel.writeInt(grade);
		int friendBit;
		if (isFriend)
			friendBit = shareLocationBit;
		else
			friendBit = 0;
		parcel.writeInt(friendBit);
		parcel.writeString(totalMileage);
		parcel.writeString(totalTimeSaving);
		if (!isShareLocation)
			shareLocationBit = 0;
		parcel.writeInt(shareLocationBit);
	}
	
	public final String getBigHeadImgUrl()
	{
		return bigHeadImgUrl;
	}
	
	public final String getSmallHeadImgUrl()
	{
		return smallHeadImgUrl;
	}
	
	public final boolean isFriend()
	{
		return isFriend;
	}


	/**
	 * Creator that the Parcelable contract requires for rebuilding instances.
	 */
	public static final android.os.Parcelable.Creator CREATOR = new UserInfoCreator();

}
