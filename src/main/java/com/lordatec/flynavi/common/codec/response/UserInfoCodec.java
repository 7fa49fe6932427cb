/*
 * Gives codec subclasses a shared static helper that turns a user JSON object into a UserInfo.
 * Every key is optional. Absent or null keys become null for most text fields, "0" for sex, 0 for
 * the numeric fields, and false for the share flag; a missing birthday is simply not set.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.model.UserInfo;

import java.util.Date;

import org.json.JSONObject;

/**
 * 用户信息编解码器
 * 
 */
public abstract class UserInfoCodec implements ResponseParser {

	/**
	 * 解析用户信息
	 * 
	 * @param obj
	 *            源JSONObject对象
	 * @return 用户信息实体对象
	 */
	protected static UserInfo parseUserInfo(JSONObject obj) {
		UserInfo userInfo = null;
		// Any exception inside is caught and printed, so the method never throws. Because the
		// instance is created first, a failure midway returns a partly filled UserInfo, and a null
		// obj returns an empty one.
		try {
			// 创建UserInfo实例
			userInfo = new UserInfo();
			// 设置Mobile属性
			final String mobile = obj.isNull("phoneNum") ? null : obj.getString("phoneNum");
			userInfo.setMobile(mobile);

			// 设置Nickname属性
			final String nickname = obj.isNull("nickName") ? null : obj.getString("nickName");
			userInfo.setNickName(nickname);

			// 设置Email属性
			String email = obj.isNull("email") ? null : obj.getString("email");
			userInfo.setEmail(email);

			// 设置Sex属性
			final String sex = obj.isNull("sex") ? "0" : obj.getString("sex");
			// Sex defaults to the string "0" rather than null when absent.
			userInfo.setSex(sex);

			// 设置Province属性
			final String province = obj.isNull("province") ? null : obj.getString("province");
			userInfo.setProvince(province);

			// 设置City属性
			final String city = obj.isNull("city") ? null : obj.getString("city");
			userInfo.setCity(city);

			// 设置Birthday属性
			final Long birthday = obj.isNull("birthday") ? null : obj.getLong("birthday");
			// Birthday is taken as epoch milliseconds. When it is absent, setBirthday is never
			// called, so the field keeps whatever UserInfo starts with.
			if (null != birthday) {
				userInfo.setBirthday(new Date(birthday));
			}

			// 设置Uuid
			final String uid = obj.isNull("uuid") ? null : obj.getString("uuid");
			userInfo.setRtUid(uid);

			// 设置AvatarId属性
			final int avatarId = obj.isNull("headImage") ? 0 : obj.getInt("headImage");
			// headImage and grade both fall back to 0 when the key is absent or null.
			userInfo.setHeadImage(avatarId);

			// 设置Score属性
			final String score = obj.isNull("score") ? null : obj.getString("score");
			userInfo.setScore(score);

			// 设置Grade属性
			final int grade = obj.isNull("grade") ? 0 : obj.getInt("grade");
			userInfo.setGrade(grade);

			// 设置Mileage属性
			final double mileage = obj.isNull("totalMileage") ? 0 : obj.getDouble("totalMileage");
			// Mileage is parsed as a double and stored as text, so 12 becomes "12.0" and a missing
			// value becomes "0.0".
			userInfo.setTotalMileage(String.valueOf(mileage));

			// 设置TimeSaving属性
			final String timeSaving = obj.isNull("totalTimeSaving") ? null : obj.getString("totalTimeSaving");
			userInfo.setTotalTimeSaving(timeSaving);

			// 设置头像的url
			String bigHeadImgUrl = obj.isNull("headBigUrl") ? null : obj.getString("headBigUrl");
			userInfo.setBigHeadImgUrl(bigHeadImgUrl);

			String smallHeadImgUrl = obj.isNull("headSmallUrl") ? null : obj.getString("headSmallUrl");
			userInfo.setSmallHeadImgUrl(smallHeadImgUrl);

			// Sharing is on only when isShareLocation equals 1. An absent key or any other number
			// means off.
			boolean isShareLocation = (obj.isNull("isShareLocation") ? false : (obj.getInt("isShareLocation") == 1));
			userInfo.setShareLocation(isShareLocation);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return userInfo;
	}

}
