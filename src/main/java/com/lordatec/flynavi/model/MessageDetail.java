package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordatec.flynavi.common.util.DateUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * Message record passed between components as a Parcelable. Fields are written and read by
 * position, so the constructor and writeToParcel must keep the same order.
 */
public class MessageDetail implements Parcelable{
	
	public final static Creator CREATOR = new MessageDetailCreator();
	
	private long id;
	private String simpleDescribe;
	private boolean reach;
	private int type;
	private Date createTime;
	private String detail;
	public MessageDetail(){}
	
	/**
	 * Reads in the order writeToParcel writes: id, simpleDescribe, detail, reach, type,
	 * createTime. Changing one side alone shifts every later field.
	 */
	public MessageDetail(Parcel source) {
		this.id = source.readLong();
		this.simpleDescribe = source.readString();
		this.detail = source.readString();
		// reach travels as an int: 1 reads as true, any other value as false.
		this.reach = source.readInt()==1;
		this.type = source.readInt();
		// A null createTime is written as a null Serializable and stays null here.
		Serializable seCreateTime = source.readSerializable();
		if(seCreateTime != null) {
			this.createTime = (Date) seCreateTime;
		}
	}

	/**
	 * @return the id
	 */
	public final long getId() {
		return id;
	}
	/**
	 * @param type the type to set
	 */
	public final void setType(int type) {
		this.type = type;
	}


	/**
	 * @param id the id to set
	 */
	public final void setId(long id) {
		this.id = id;
	}
	/**
	 * @param simpleDescribe the simpleDescribe to set
	 */
	public final void setSimpleDescribe(String simpleDescribe) {
		this.simpleDescribe = simpleDescribe;
	}
	/**
	 * @param createTime the createTime to set
	 */
	public final void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	/**
	 * @param reach the reach to set
	 */
	public final void setReach(boolean reach) {
		this.reach = reach;
	}
	/**
	 * @return the simpleDescribe
	 */
	public final String getSimpleDescribe() {
		return simpleDescribe;
	}
	/**
	 * @param detail the detail to set
	 */
	public final void setDetail(String detail) {
		this.detail = detail;
	}
	/**
	 * @return the createTime
	 */
	public final Date getCreateTime() {
		return createTime;
	}
	/**
	 * @return the reach
	 */
	public final boolean isReach() {
		return reach;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * @return the type
	 */
	public final int getType() {
		return type;
	}
	/**
	 * @return the detail
	 */
	public final String getDetail() {
		return detail;
	}
	/**
	 * detail is left out of this text.
	 */
	@Override
	public String toString() {
		return "MessageDetail [id=" + id + ", simple=" + simpleDescribe
				+ ", isReach=" + reach + ", type=" + type 
				+ ", createTime=" + DateUtils.format(createTime, "yyyy-MM-dd HH:mm:ss") + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeString(this.simpleDescribe);
		dest.writeString(this.detail);
		dest.writeInt(this.reach?1:0);
		dest.writeInt(this.type);
		dest.writeSerializable(this.createTime);
	}
	
}
