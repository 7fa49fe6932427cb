/*
 * Immutable form of the MsgInfo message, with three required and three optional fields. Instances
 * come from MsgInfoParser, through the stream constructor that reads wire-format tags, or from
 * MsgInfoBuilder.buildPartial, which copies field values and presence bits into a new instance.
 * The int bitField0 records which fields were set, and the has methods, isInitialized, writeTo and
 * getSerializedSize all read it. Each string field holds either a String or a ByteString and
 * switches between the two forms on demand, caching the converted value.
 */
package com.lordatec.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class MsgInfo extends GeneratedMessage implements MsgInfoOrBuilder {

	public static Parser PARSER = new MsgInfoParser();
	private static final MsgInfo defaultInstance = new MsgInfo();
	private final UnknownFieldSet unknownFields;

	static {
		// initFields runs after construction, so the default instance holds empty strings and
		// zeros with no presence bits set.
		defaultInstance.initFields();
	}

	private MsgInfo() {
		super();
		unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	private MsgInfo(GeneratedMessage.Builder<?> builder) {
		super(builder);
		unknownFields = builder.getUnknownFields();
	}

	// Package entry point for the builder; the byte argument only selects this overload
	MsgInfo(GeneratedMessage.Builder<?> builder, byte marker) {
		this(builder);
	}

	/**
	 * Parses one message from the stream. A field number that appears twice overwrites the earlier
	 * value, since each case simply assigns.
	 */
	private MsgInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
		try {
			initFields();
			UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					// Each tag is the field number shifted left by three plus the wire type. So 10
					// is field 1 length-delimited (1<<3|2), 16 is field 2 varint (2<<3|0), and 40
					// is field 5 varint.
					int typeTag = input.readTag();
					switch (typeTag) {
					// Tag 0 means the input is exhausted.
					case 0:
						done = true;
						break;
					case 10: {
						bitField0 |= 0x00000001;
						msgId = input.readBytes();
						break;
					}
					case 16: {
						bitField0 |= 0x00000002;
						msgType = input.readInt32();
						break;
					}
					case 26: {
						bitField0 |= 0x00000004;
						msgDigest = input.readBytes();
						break;
					}
					case 34: {
						bitField0 |= 0x00000008;
						msgSound = input.readBytes();
						break;
					}
					case 40: {
						bitField0 |= 0x00000010;
						transferTime = input.readInt64();
						break;
					}
					case 48: {
						bitField0 |= 0x00000020;
						priority = input.readInt32();
						break;
					}
					default: {
						// Unrecognised tags are kept in unknownFieldsBuilder so writeTo can emit
						// them again. parseUnknownField returns false on an end-group tag, which
						// also ends the loop.
						if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, typeTag)) {
							done = true;
						}
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaching the partly parsed instance lets MsgInfoBuilder.mergeFromInput still
				// merge the fields read before the failure.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				// This runs on success and failure alike, so the unfinished message attached to
				// the exception also carries its unknown fields.
				this.unknownFields = unknownFieldsBuilder.build();
				makeExtensionsImmutable();
			}
		} catch (Throwable t) {
			// The constructor declares no checked exceptions, so rethrow passes the
			// InvalidProtocolBufferException through unchanged.
			throw rethrow(t);
		}
	}

	// Package entry point for the parser; the byte argument only selects this overload
	MsgInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte marker) {
		this(input, extensionRegistry);
	}

	// GeneratedMessage.alwaysUseFieldBuilders and BuilderParent are protected; the builders of this
	// package (top-level classes, not nested as protoc would write them) reach them through here
	static boolean useFieldBuilders() {
		return alwaysUseFieldBuilders;
	}

	static BuilderParent toBuilderParent(Object parent) {
		return (BuilderParent) parent;
	}

	public static MsgInfo getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public MsgInfo getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public UnknownFieldSet getUnknownFields() {
		return unknownFields;
	}

	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return MsgInfoProto.msgInfoAccessorTable.ensureFieldAccessorsInitialized(MsgInfo.class, MsgInfoBuilder.class);
	}

	@Override
	public Parser getParserForType() {
		return PARSER;
	}

	/**
	 * Presence bits are 0x01 MsgId, 0x02 MsgType, 0x04 MsgDigest, 0x08 MsgSound, 0x10 TransferTime
	 * and 0x20 Priority. A field counts as set only when its bit is on, whatever its value.
	 */
	int bitField0;
	// required string MsgId = 1;
	Object msgId;

	public boolean hasMsgId() {
		return ((bitField0 & 0x00000001) == 0x00000001);
	}

	/**
	 * A parsed value arrives as a ByteString and is replaced by the decoded String only when the
	 * bytes are valid UTF-8. Invalid bytes are therefore decoded again on every call but kept
	 * intact for writeTo.
	 */
	public String getMsgId() {
		Object ref = msgId;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				msgId = s;
			}
			return s;
		}
	}

	// required int32 MsgType = 2;
	int msgType;

	public boolean hasMsgType() {
		return ((bitField0 & 0x00000002) == 0x00000002);
	}

	public int getMsgType() {
		return msgType;
	}

	// required string MsgDigest = 3;
	Object msgDigest;

	public boolean hasMsgDigest() {
		return ((bitField0 & 0x00000004) == 0x00000004);
	}

	public String getMsgDigest() {
		Object ref = msgDigest;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				msgDigest = s;
			}
			return s;
		}
	}

	// optional string MsgSound = 4;
	Object msgSound;

	public boolean hasMsgSound() {
		return ((bitField0 & 0x00000008) == 0x00000008);
	}

	// optional int64 TransferTime = 5;
	long transferTime;

	public boolean hasTransferTime() {
		return ((bitField0 & 0x00000010) == 0x00000010);
	}

	public long getTransferTime() {
		return transferTime;
	}

	// optional int32 Priority = 6;
	int priority;

	public boolean hasPriority() {
		return ((bitField0 & 0x00000020) == 0x00000020);
	}

	public int getPriority() {
		return priority;
	}

	/**
	 * Sets the defaults that getters return for unset fields; bitField0 is left untouched.
	 */
	private void initFields() {
		msgId = "";
		msgType = 0;
		msgDigest = "";
		msgSound = "";
		transferTime = 0L;
		priority = 0;
	}

	/**
	 * -1 means not yet computed, 0 means false and 1 means true.
	 */
	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		// Only MsgId, MsgType and MsgDigest are checked; the three optional fields never affect
		// the result.
		if (!hasMsgId()) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasMsgType()) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasMsgDigest()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Computes and caches the size first. Fields are written in field-number order, each only when
	 * its presence bit is set, followed by any unknown fields kept from parsing.
	 */
	@Override
	public final void writeTo(CodedOutputStream output) throws IOException {
		getSerializedSize();
		if (((bitField0 & 0x00000001) == 0x00000001)) {
			output.writeBytes(1, getMsgIdBytes());
		}
		if (((bitField0 & 0x00000002) == 0x00000002)) {
			output.writeInt32(2, msgType);
		}
		if (((bitField0 & 0x00000004) == 0x00000004)) {
			output.writeBytes(3, getMsgDigestBytes());
		}
		if (((bitField0 & 0x00000008) == 0x00000008)) {
			output.writeBytes(4, getMsgSoundBytes());
		}
		if (((bitField0 & 0x00000010) == 0x00000010)) {
			output.writeInt64(5, transferTime);
		}
		if (((bitField0 & 0x00000020) == 0x00000020)) {
			output.writeInt32(6, priority);
		}
		unknownFields.writeTo(output);
	}

	private int memoizedSize = -1;

	/**
	 * The first call caches its result in memoizedSize, and later calls return that value
	 * directly.
	 */
	@Override
	public final int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1)
			return size;

		// Example: with only MsgId "ab" and MsgType 5 set, the size is 1 tag byte + 1 length byte
		// + 2 data bytes, plus 1 tag byte + 1 varint byte, giving 6. A negative int32 takes 10
		// varint bytes.
		size = 0;
		if (((bitField0 & 0x00000001) == 0x00000001)) {
			size += CodedOutputStream.computeBytesSize(1, getMsgIdBytes());
		}
		if (((bitField0 & 0x00000002) == 0x00000002)) {
			size += CodedOutputStream.computeInt32Size(2, msgType);
		}
		if (((bitField0 & 0x00000004) == 0x00000004)) {
			size += CodedOutputStream.computeBytesSize(3, getMsgDigestBytes());
		}
		if (((bitField0 & 0x00000008) == 0x00000008)) {
			size += CodedOutputStream.computeBytesSize(4, getMsgSoundBytes());
		}
		if (((bitField0 & 0x00000010) == 0x00000010)) {
			size += CodedOutputStream.computeInt64Size(5, transferTime);
		}
		if (((bitField0 & 0x00000020) == 0x00000020)) {
			size += CodedOutputStream.computeInt32Size(6, priority);
		}
		size += unknownFields.getSerializedSize();
		memoizedSize = size;
		return size;
	}

	/**
	 * Called by the runtime with a parent that is to receive the new builder's change
	 * notifications.
	 */
	@Override
	protected MsgInfoBuilder newBuilderForType(BuilderParent parent) {
		return new MsgInfoBuilder(parent, (byte) 0);
	}

	/**
	 * The builder copies only fields whose presence bits are set, plus unknown fields. For the
	 * default instance, mergeFrom returns the empty builder at once.
	 */
	@Override
	public MsgInfoBuilder toBuilder() {
		return MsgInfoBuilder.create().mergeFrom(this);
	}

	@Override
	public MsgInfoBuilder newBuilderForType() {
		return MsgInfoBuilder.create();
	}

	/**
	 * Encodes a String to UTF-8 once and keeps the ByteString, so getSerializedSize and writeTo
	 * reuse the same bytes. getMsgId may later turn it back into a String.
	 */
	private ByteString getMsgIdBytes() {
		Object ref = msgId;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			msgId = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	private ByteString getMsgDigestBytes() {
		Object ref = msgDigest;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			msgDigest = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	private ByteString getMsgSoundBytes() {
		Object ref = msgSound;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			msgSound = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Unlike getMsgId, this decodes a ByteString on every call and caches nothing.
	 */
	public String getMsgSound() {
		return MsgInfoBuilder.stringOf(msgSound);
	}

	public static MsgInfoBuilder newBuilder() {
		return MsgInfoBuilder.create();
	}
}
