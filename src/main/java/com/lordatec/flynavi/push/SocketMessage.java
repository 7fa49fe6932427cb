/*
 * Defines the frame format of the push socket. encode produces a 2-byte length, a 2-byte service
 * code and the payload XORed byte by byte with a fixed value. decode undoes the XOR on a frame
 * whose length prefix has already been stripped. The class is Parcelable so decoded messages can
 * be broadcast in an Intent.
 */
package com.lordatec.flynavi.push;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class SocketMessage implements Parcelable {
	private int serviceCode;
	private byte[] data;

	public SocketMessage() {
	}

	public SocketMessage(Parcel parcel) {
		this.serviceCode = parcel.readInt();
		// A length of 0 leaves data null, so an empty payload comes back as null after parceling.
		int length = parcel.readInt();
		if (length > 0) {
			data = new byte[length];
			parcel.readByteArray(data);
		}
	}

	public static SocketMessage decode(ByteBuffer buffer) {
		short serviceCode = buffer.getShort();
		// The payload is the rest of the buffer, up to its limit, after the 2-byte code.
		byte[] bytes = new byte[buffer.limit() - Short.SIZE / Byte.SIZE];
		buffer.get(bytes);
		SocketMessage message = new SocketMessage();
		message.serviceCode = serviceCode;
		for (int i = 0, length = bytes.length; i < length; i++) {
			bytes[i] = (byte) (bytes[i] ^ 0x6e);
		}
		message.data = bytes;
		return message;
	}

	public final int getServiceCode() {
		return serviceCode;
	}

	public final void setServiceCode(int serviceCode) {
		this.serviceCode = serviceCode;
	}

	public final void setData(byte[] data) {
		this.data = data;
	}

	public final byte[] getData() {
		return data;
	}

	public final ByteBuffer encode() {
		// The length field counts the service code and the payload but not itself. Example: 10
		// payload bytes give a length of 12 and a 14-byte buffer.
		short length = Short.SIZE / Byte.SIZE;

		if (data != null && data.length > 0) {
			length += data.length;
		}
		ByteBuffer buffer = ByteBuffer.allocate(Short.SIZE / Byte.SIZE + length);
		buffer.putShort(length);
		// Only the low 16 bits of serviceCode are written.
		buffer.putShort((short) serviceCode);
		if (data != null && data.length > 0) {
			// The XOR is applied to the data array itself, so after encode this message holds the
			// masked bytes.
			byte[] bytes = data;
			for (int i = 0, l = bytes.length; i < l; i++) {
				bytes[i] = (byte) (bytes[i] ^ 0x6e);
			}
			buffer.put(bytes);
		}
		// Flipped so the buffer is ready to be written to a channel.
		buffer.flip();
		return buffer;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "SocketMessage [serviceCode=" + serviceCode + ", data=" + Arrays.toString(data) + "]";
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(serviceCode);
		if (data != null && data.length > 0) {
			parcel.writeInt(data.length);
			parcel.writeByteArray(data);
		} else {
			parcel.writeInt(0);
		}
	}

	public static final Parcelable.Creator CREATOR = new SocketMessageCreator();
}
