/*
 * Mutable builder for MsgInfo that keeps its own copy of the six field values and presence bits.
 * Setters, clear methods and mergeFrom set or clear a bit and call onChanged. buildPartial copies
 * values and bits into a new MsgInfo, and build also rejects a result missing any of the three
 * required fields. Parsing goes through MsgInfo.PARSER, and even a failed parse merges whatever
 * was read before the error is rethrown.
 */
package com.lordatec.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

public final class MsgInfoBuilder extends GeneratedMessage.Builder<MsgInfoBuilder> implements MsgInfoOrBuilder {
	/**
	 * Uses the same bit layout as MsgInfo.bitField0, which buildPartial and mergeFrom copy bit for
	 * bit. A string field holds a String from a setter or its default, or a ByteString taken from
	 * a parsed MsgInfo.
	 */
	private int bitField0;
	// required string MsgId = 1;
	private Object msgId = "";

	// required int32 MsgType = 2;
	private int msgType;

	// required string MsgDigest = 3;
	private Object msgDigest = "";

	// optional string MsgSound = 4;
	private Object msgSound = "";

	// optional int64 TransferTime = 5;
	private long transferTime;

	// optional int32 Priority = 6;
	private int priority;

	@Override
	public Descriptor getDescriptorForType() {
		// Reading MsgInfoProto's static field loads that class, so the descriptor is assigned
		// before it is returned.
		return MsgInfoProto.msgInfoDescriptor;
	}

	@Override
	public MsgInfo getDefaultInstanceForType() {
		return MsgInfo.getDefaultInstance();
	}

	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		// On first use, ensureFieldAccessorsInitialized resolves accessors by reflection, using
		// the names given in MsgInfoAssigner.
		return MsgInfoProto.msgInfoAccessorTable.ensureFieldAccessorsInitialized(MsgInfo.class, MsgInfoBuilder.class);
	}

	MsgInfoBuilder() {
		super();
		boolean useFieldBuilders = MsgInfo.useFieldBuilders();
	}

	private MsgInfoBuilder(Object parent) {
		super(MsgInfo.toBuilderParent(parent));
		boolean useFieldBuilders = MsgInfo.useFieldBuilders();
	}

	// Package entry point for MsgInfo; the byte argument only selects this overload
	MsgInfoBuilder(Object parent, byte marker) {
		this(parent);
	}

	static MsgInfoBuilder create() {
		return new MsgInfoBuilder();
	}

	/**
	 * buildPartial runs first so the exception can carry the incomplete message. For example, a
	 * builder with only MsgId and MsgType set fails here, because MsgDigest is also required.
	 */
	@Override
	public MsgInfo build() {
		MsgInfo result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	@Override
	public MsgInfo buildPartial() {
		MsgInfo result = new MsgInfo(this, (byte) 0);
		int from_bitField0 = bitField0;
		int to_bitField0 = 0;
		// Values are copied even when their bit is clear, so an unset field carries its default or
		// cleared value. Only the copied bits decide has results and what gets serialized.
		if (((from_bitField0 & 0x00000001) == 0x00000001)) {
			to_bitField0 |= 0x00000001;
		}
		result.msgId = msgId;
		if (((from_bitField0 & 0x00000002) == 0x00000002)) {
			to_bitField0 |= 0x00000002;
		}
		result.msgType = msgType;
		if (((from_bitField0 & 0x00000004) == 0x00000004)) {
			to_bitField0 |= 0x00000004;
		}
		result.msgDigest = msgDigest;
		if (((from_bitField0 & 0x00000008) == 0x00000008)) {
			to_bitField0 |= 0x00000008;
		}
		result.msgSound = msgSound;
		if (((from_bitField0 & 0x00000010) == 0x00000010)) {
			to_bitField0 |= 0x00000010;
		}
		result.transferTime = transferTime;
		if (((from_bitField0 & 0x00000020) == 0x00000020)) {
			to_bitField0 |= 0x00000020;
		}
		result.priority = priority;
		result.bitField0 = to_bitField0;
		// String values are shared by reference. String and ByteString are both immutable, so
		// later setter calls on this builder do not alter the built message.
		onBuilt();
		return result;
	}

	/**
	 * Round-trips through buildPartial, so the copy gets the same values, bits and unknown fields.
	 * The default-instance shortcut in mergeFrom never triggers here, because buildPartial always
	 * creates a new instance.
	 */
	@Override
	public MsgInfoBuilder clone() {
		return new MsgInfoBuilder().mergeFrom(buildPartial());
	}

	@Override
	public MsgInfoBuilder mergeFrom(Message other) {
		if (other instanceof MsgInfo) {
			return mergeFrom((MsgInfo) other);
		} else {
			// Other message types fall back to the base class's descriptor-driven merge.
			super.mergeFrom(other);
			return this;
		}
	}

	/**
	 * The shortcut is an identity check only: any other instance, even one with no fields set,
	 * goes through the steps below and contributes its unknown fields. A field set in other
	 * overwrites this builder's value, while a field unset in other leaves the value alone.
	 */
	public MsgInfoBuilder mergeFrom(MsgInfo other) {
		if (other == MsgInfo.getDefaultInstance())
			return this;
		if (other.hasMsgId()) {
			bitField0 |= 0x00000001;
			msgId = other.msgId;
			onChanged();
		}
		if (other.hasMsgType()) {
			int value = other.getMsgType();
			bitField0 |= 0x00000002;
			msgType = value;
			onChanged();
		}
		if (other.hasMsgDigest()) {
			bitField0 |= 0x00000004;
			msgDigest = other.msgDigest;
			onChanged();
		}
		if (other.hasMsgSound()) {
			bitField0 |= 0x00000008;
			msgSound = other.msgSound;
			onChanged();
		}
		if (other.hasTransferTime()) {
			long value = other.getTransferTime();
			bitField0 |= 0x00000010;
			transferTime = value;
			onChanged();
		}
		if (other.hasPriority()) {
			int value = other.getPriority();
			bitField0 |= 0x00000020;
			priority = value;
			onChanged();
		}
		mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	/**
	 * Checks the required bits directly without caching, since the builder can change between
	 * calls.
	 */
	@Override
	public final boolean isInitialized() {
		if ((bitField0 & 0x00000001) != 0x00000001) {
			return false;
		}
		if ((bitField0 & 0x00000002) != 0x00000002) {
			return false;
		}
		if ((bitField0 & 0x00000004) != 0x00000004) {
			return false;
		}
		return true;
	}

	@Override
	public MsgInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
		return mergeFromInput(input, extensionRegistry);
	}

	/**
	 * Example: if the input ends inside field 3 after fields 1 and 2 were read, the exception
	 * carries a MsgInfo with MsgId and MsgType set. The finally block merges that message, and the
	 * exception still propagates.
	 */
	private MsgInfoBuilder mergeFromInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
		try {
			MsgInfo parsedMessage = null;
			try {
				parsedMessage = (MsgInfo) MsgInfo.PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				parsedMessage = (MsgInfo) e.getUnfinishedMessage();
				throw e;
			} finally {
				if (parsedMessage != null) {
					mergeFrom(parsedMessage);
				}
			}
			return this;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	// accessors by field name (GeneratedMessage.FieldAccessorTable finds them by reflection)
	public boolean hasMsgId() {
		return ((bitField0 & 0x00000001) == 0x00000001);
	}

	public String getMsgId() {
		return MsgInfoBuilder.stringOf(msgId);
	}

	/**
	 * Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
	 */
	public MsgInfoBuilder setMsgId(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField0 |= 0x00000001;
		msgId = value;
		onChanged();
		return this;
	}

	/**
	 * Clearing resets both the value and the bit, so build fails until MsgId is set again.
	 */
	public MsgInfoBuilder clearMsgId() {
		bitField0 &= ~0x00000001;
		msgId = "";
		onChanged();
		return this;
	}

	public boolean hasMsgType() {
		return ((bitField0 & 0x00000002) == 0x00000002);
	}

	public int getMsgType() {
		return msgType;
	}

	public MsgInfoBuilder setMsgType(int value) {
		bitField0 |= 0x00000002;
		msgType = value;
		onChanged();
		return this;
	}

	public MsgInfoBuilder clearMsgType() {
		bitField0 &= ~0x00000002;
		msgType = 0;
		onChanged();
		return this;
	}

	public boolean hasMsgDigest() {
		return ((bitField0 & 0x00000004) == 0x00000004);
	}

	public String getMsgDigest() {
		return MsgInfoBuilder.stringOf(msgDigest);
	}

	public MsgInfoBuilder setMsgDigest(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField0 |= 0x00000004;
		msgDigest = value;
		onChanged();
		return this;
	}

	public MsgInfoBuilder clearMsgDigest() {
		bitField0 &= ~0x00000004;
		msgDigest = "";
		onChanged();
		return this;
	}

	public boolean hasMsgSound() {
		return ((bitField0 & 0x00000008) == 0x00000008);
	}

	public String getMsgSound() {
		return MsgInfoBuilder.stringOf(msgSound);
	}

	public MsgInfoBuilder setMsgSound(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField0 |= 0x00000008;
		msgSound = value;
		onChanged();
		return this;
	}

	public MsgInfoBuilder clearMsgSound() {
		bitField0 &= ~0x00000008;
		msgSound = "";
		onChanged();
		return this;
	}

	public boolean hasTransferTime() {
		return ((bitField0 & 0x00000010) == 0x00000010);
	}

	public long getTransferTime() {
		return transferTime;
	}

	public MsgInfoBuilder setTransferTime(long value) {
		bitField0 |= 0x00000010;
		transferTime = value;
		onChanged();
		return this;
	}

	public MsgInfoBuilder clearTransferTime() {
		bitField0 &= ~0x00000010;
		transferTime = 0L;
		onChanged();
		return this;
	}

	public boolean hasPriority() {
		return ((bitField0 & 0x00000020) == 0x00000020);
	}

	public int getPriority() {
		return priority;
	}

	public MsgInfoBuilder setPriority(int value) {
		bitField0 |= 0x00000020;
		priority = value;
		onChanged();
		return this;
	}

	public MsgInfoBuilder clearPriority() {
		bitField0 &= ~0x00000020;
		priority = 0;
		onChanged();
		return this;
	}

	/**
	 * Returns a String as it is and decodes a ByteString as UTF-8 on every call, without caching.
	 * MsgInfo.getMsgSound uses it too.
	 */
	static String stringOf(Object ref) {
		return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
	}
}
