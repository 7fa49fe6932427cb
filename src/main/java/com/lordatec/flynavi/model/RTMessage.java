package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.Collator;
import java.util.HashMap;

/**
 * Message parcelled as one map. The key for richText is "isRichText", and createTime goes in as a
 * Long.
 */
public class RTMessage implements Parcelable,Comparable{

	public final static Creator CREATOR = new RTMessageCreator();
	String msgId;
	String simpleDescribe;
	boolean richText;
	int type;
	long createTime;
	String detail;
	
	/**
	 * @return the msgId
	 */
	public final String getMsgId() {
		return msgId;
	}
	/**
	 * @param type the type to set
	 */
	public final void setType(int type) {
		this.type = type;
	}
	/**
	 * @param createTime the createTime to set
	 */
	public final void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	/**
	 * @param msgId the msgId to set
	 */
	public final void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	/**
	 * @param richText the richText to set
	 */
	public final void setRichText(boolean richText) {
		this.richText = richText;
	}
	/**
	 * @return the type
	 */
	public final int getType() {
		return type;
	}
	/**
	 * @param simpleDescribe the simpleDescribe to set
	 */
	public final void setSimpleDescribe(String simpleDescribe) {
		this.simpleDescribe = simpleDescribe;
	}

	/**
	 * @return the detail
	 */
	public final String getDetail() {
		return detail;
	}
	/**
	 * @param detail the detail to set
	 */
	public final void setDetail(String detail) {
		this.detail = detail;
	}
	/**
	 * another must be an RTMessage. The order is by msgId under the default locale's Collator, not
	 * by createTime.
	 */
	@Override
	public int compareTo(Object another) {
		RTMessage messageOther = (RTMessage)another;
		return Collator.getInstance().compare(msgId, messageOther.msgId);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("msgId", this.msgId);
		dataMap.put("simpleDescribe", this.simpleDescribe);
		dataMap.put("createTime", this.createTime);
		dataMap.put("isRichText", this.richText);
		dataMap.put("detail", this.detail);
		dataMap.put("type", this.type);
		dest.writeMap(dataMap);
		
	}
	
}
