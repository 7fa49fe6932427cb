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
	private String rtUid;
	private String mobile;
	private String email;
	private String nickName;
	private String sex;
	private int headImage;
	private String bigHeadImgUrl;
	private String smallHeadImgUrl;
	private String picId;
	private String province;
	private String city;
	private Date birthday;
	private String score;
	private int grade;
	private boolean isFriend;
	private String totalMileage;
	private String totalTimeSaving;
	private boolean isShareLocation;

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
		Serializable serializable = parcel.readSerializable();
		if (serializable != null)
			birthday = (Date)serializable;
		score = parcel.readString();
		grade = parcel.readInt();
		boolean flag;
		boolean flag1;
		if (parcel.readInt() == 1)
			flag = true;
		else
			flag = false;
		isFriend = flag;
		totalMileage = parcel.readString();
		totalTimeSaving = parcel.readString();
		if (parcel.readInt() == 1)
			flag1 = true;
		else
			flag1 = false;
		isShareLocation = flag1;
	}

	public static UserInfo fromJson(JSONObject jsonobject)
		throws JSONException
	{
		UserInfo userinfo = new UserInfo();
		String s;
		java.util.Date date;
		Long long1;
		int j;
		double d;
		String s1;
		boolean flag1;
		if (jsonobject.isNull("phoneNum"))
			s = null;
		else
			s = jsonobject.getString("phoneNum");
		userinfo.mobile = s;
		if (jsonobject.isNull("nickName"))
			s = null;
		else
			s = jsonobject.getString("nickName");
		userinfo.nickName = s;
		if (jsonobject.isNull("email"))
			s = null;
		else
			s = jsonobject.getString("email");
		userinfo.email = s;
		if (jsonobject.isNull("sex"))
			s = "0";
		else
			s = jsonobject.getString("sex");
		userinfo.sex = s;
		if (jsonobject.isNull("province"))
			s = null;
		else
			s = jsonobject.getString("province");
		userinfo.province = s;
		if (jsonobject.isNull("city"))
			s = null;
		else
			s = jsonobject.getString("city");
		userinfo.city = s;
		if (jsonobject.isNull("birthday"))
			long1 = null;
		else
			long1 = Long.valueOf(jsonobject.getLong("birthday"));
		if (long1 != null)
		{
			date = new Date(long1.longValue());
			userinfo.birthday = date;
		}
		if (jsonobject.isNull("uuid"))
			s = null;
		else
			s = jsonobject.getString("uuid");
		userinfo.rtUid = s;
		if (jsonobject.isNull("headImage"))
			j = 0;
		else
			j = jsonobject.getInt("headImage");
		userinfo.headImage = j;
		if (jsonobject.isNull("score"))
			s = null;
		else
			s = jsonobject.getString("score");
		userinfo.score = s;
		if (jsonobject.isNull("grade"))
			j = 0;
		else
			j = jsonobject.getInt("grade");
		userinfo.grade = j;
		if (jsonobject.isNull("totalMileage"))
			d = 0.0D;
		else
			d = jsonobject.getDouble("totalMileage");
		userinfo.totalMileage = String.valueOf(d);
		if (jsonobject.isNull("totalTimeSaving"))
			s1 = null;
		else
			s1 = jsonobject.getString("totalTimeSaving");
		userinfo.totalTimeSaving = s1;
		if (jsonobject.isNull("headBigUrl"))
			s1 = null;
		else
			s1 = jsonobject.getString("headBigUrl");
		userinfo.bigHeadImgUrl = s1;
		if (jsonobject.isNull("headSmallUrl"))
			s1 = null;
		else
			s1 = jsonobject.getString("headSmallUrl");
		userinfo.smallHeadImgUrl = s1;
		if (jsonobject.isNull("isShareLocation") || jsonobject.getInt("isShareLocation") != 1)
			flag1 = false;
		else
			flag1 = true;
		userinfo.isShareLocation = flag1;
		return userinfo;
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

	public final void setHeadImage(int i)
	{
		headImage = i;
	}

	public final void setFriend(boolean flag)
	{
		isFriend = flag;
	}

	public final void setGrade(int i)
	{
		grade = i;
	}

	public final void setUserId(String s)
	{
		userId = s;
	}

	public final void setShareLocation(boolean flag)
	{
		isShareLocation = flag;
	}

	public int describeContents()
	{
		return 0;
	}

	public final void setRtUid(String s)
	{
		rtUid = s;
	}

	public boolean equals(Object obj)
	{
		boolean flag;
		if (this == obj)
		{
			flag = true;
		} else
		{
			flag = false;
			if (obj != null)
				if (getClass() != obj.getClass())
				{
					flag = false;
				} else
				{
					UserInfo userinfo = (UserInfo)obj;
					flag = true;
					if (bigHeadImgUrl == null)
					{
						if (userinfo.bigHeadImgUrl != null)
							return false;
					} else
					if (!bigHeadImgUrl.equals(userinfo.bigHeadImgUrl))
						return false;
					if (birthday == null)
					{
						if (userinfo.birthday != null)
							return false;
					} else
					if (!birthday.equals(userinfo.birthday))
						return false;
					if (city == null)
					{
						if (userinfo.city != null)
							return false;
					} else
					if (!city.equals(userinfo.city))
						return false;
					if (email == null)
					{
						if (userinfo.email != null)
							return false;
					} else
					if (!email.equals(userinfo.email))
						return false;
					if (grade != userinfo.grade)
						return false;
					if (headImage != userinfo.headImage)
						return false;
					if (userId == null)
					{
						if (userinfo.userId != null)
							return false;
					} else
					if (!userId.equals(userinfo.userId))
						return false;
					if (isFriend != userinfo.isFriend)
						return false;
					if (mobile == null)
					{
						if (userinfo.mobile != null)
							return false;
					} else
					if (!mobile.equals(userinfo.mobile))
						return false;
					if (nickName == null)
					{
						if (userinfo.nickName != null)
							return false;
					} else
					if (!nickName.equals(userinfo.nickName))
						return false;
					if (picId == null)
					{
						if (userinfo.picId != null)
							return false;
					} else
					if (!picId.equals(userinfo.picId))
						return false;
					if (province == null)
					{
						if (userinfo.province != null)
							return false;
					} else
					if (!province.equals(userinfo.province))
						return false;
					if (rtUid == null)
					{
						if (userinfo.rtUid != null)
							return false;
					} else
					if (!rtUid.equals(userinfo.rtUid))
						return false;
					if (score == null)
					{
						if (userinfo.score != null)
							return false;
					} else
					if (!score.equals(userinfo.score))
						return false;
					if (sex == null)
					{
						if (userinfo.sex != null)
							return false;
					} else
					if (!sex.equals(userinfo.sex))
						return false;
					if (smallHeadImgUrl == null)
					{
						if (userinfo.smallHeadImgUrl != null)
							return false;
					} else
					if (!smallHeadImgUrl.equals(userinfo.smallHeadImgUrl))
						return false;
					if (totalMileage == null)
					{
						if (userinfo.totalMileage != null)
							return false;
					} else
					if (!totalMileage.equals(userinfo.totalMileage))
						return false;
					if (totalTimeSaving == null)
					{
						if (userinfo.totalTimeSaving != null)
							flag = false;
					} else
					{
						flag = totalTimeSaving.equals(userinfo.totalTimeSaving);
					}
				}
		}
		return flag;
	}

	public final void setMobile(String s)
	{
		mobile = s;
	}

	public final void setEmail(String s)
	{
		email = s;
	}

	public final void setNickName(String s)
	{
		nickName = s;
	}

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

	public final void setSex(String s)
	{
		sex = s;
	}

	public final String getUserId()
	{
		return userId;
	}

	public final void setProvince(String s)
	{
		province = s;
	}

	public final String getRtUid()
	{
		return rtUid;
	}

	public final void setCity(String s)
	{
		city = s;
	}

	public final String getMobile()
	{
		return mobile;
	}

	public final void setScore(String s)
	{
		score = s;
	}

	public final String getEmail()
	{
		return email;
	}

	public final void setTotalMileage(String s)
	{
		totalMileage = s;
	}

	public final String getNickName()
	{
		return nickName;
	}

	public final void setTotalTimeSaving(String s)
	{
		totalTimeSaving = s;
	}

	public final String getSex()
	{
		return sex;
	}
	
	public final void setBigHeadImgUrl(String s)
	{
		bigHeadImgUrl = s;
	}

	public final int getHeadImage()
	{
		return headImage;
	}
	
	public final void setSmallHeadImgUrl(String s)
	{
		smallHeadImgUrl = s;
	}

	public final String getProvince()
	{
		return province;
	}
	
	public final void setPicId(String s)
	{
		picId = s;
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

	public void writeToParcel(Parcel parcel, int i)
	{
		int j = 1;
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
		parcel.writeSerializable(birthday);
		parcel.writeString(score);
		parcel.writeInt(grade);
		int k;
		if (isFriend)
			k = j;
		else
			k = 0;
		parcel.writeInt(k);
		parcel.writeString(totalMileage);
		parcel.writeString(totalTimeSaving);
		if (!isShareLocation)
			j = 0;
		parcel.writeInt(j);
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


	public static final android.os.Parcelable.Creator CREATOR = new UserInfoCreator();

}
