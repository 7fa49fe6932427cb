/*
 * Holds one pushed message (id, content, type, status, creation time) that PushMessageReceiver
 * builds from a received batch. It is Parcelable so lists of it can travel in Intents.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.lordatec.flynavi.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordatec.flynavi.common.util.DateUtils;

import java.io.Serializable;
import java.util.Date;

public class MessageInfo implements Parcelable {

	private String messageId;
	private Date createTime;
	private String content;
	/**
	 * PushMessageReceiver fills this from the message priority.
	 */
	private int status;

	private int type;

	public MessageInfo() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them; a null createTime was written as a
	 * null Serializable and stays null.
	 */
	public MessageInfo(Parcel parcel) {
		messageId = parcel.readString();
		content = parcel.readString();
		type = parcel.readInt();
		status = parcel.readInt();
		Serializable serializable = parcel.readSerializable();
		if (serializable != null) {
			createTime = (Date) serializable;
		}
	}

	/**
	 * Android looks up this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new MessageInfoCreator();

	public final String getMessageId() {
		return messageId;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public final void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public final String getContent() {
		return content;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final int getType() {
		return type;
	}

	public final Date getCreateTime() {
		return createTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final int getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return "MessageInfo [id=" + messageId + ", content=" + content + ", type=" + type + ", createTime=" + DateUtils.format(createTime, "yyyy-MM-dd HH:mm:ss")
				+ "]";
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(messageId);
		parcel.writeString(content);
		parcel.writeInt(type);
		parcel.writeInt(status);
		parcel.writeSerializable(createTime);
	}

}
