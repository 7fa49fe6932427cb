package com.lordatec.message;

import com.lordatec.protocol.cw;
import com.lordatec.protocol.ds;
import com.lordatec.protocol.dx;
import com.lordatec.protocol.dz;
import com.lordatec.protocol.ee;
import com.lordatec.protocol.ep;
import com.lordatec.protocol.ex;
import com.lordatec.protocol.ey;
import com.lordatec.protocol.ez;
import com.lordatec.protocol.fa;

public final class MsgInfoBuilder extends dx implements MsgInfoOrBuilder {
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
	public cw e() {
		return MsgInfoProto.msgInfoDescriptor;
	}

	@Override
	public ex v() {
		return MsgInfo.getDefaultInstance();
	}

	@Override
	protected ee d() {
		return MsgInfoProto.msgInfoAccessorTable.a(MsgInfo.class, MsgInfoBuilder.class);
	}

	MsgInfoBuilder() {
		super();
		boolean useFieldBuilders = MsgInfo.b;
	}

	private MsgInfoBuilder(dz parent) {
		super(parent);
		boolean useFieldBuilders = MsgInfo.b;
	}

	// Package entry point for MsgInfo; the byte argument only selects this overload
	MsgInfoBuilder(dz parent, byte marker) {
		this(parent);
	}

	static MsgInfoBuilder create() {
		return new MsgInfoBuilder();
	}

	@Override
	public ex i() {
		MsgInfo result = buildPartial();
		if (!result.a()) {
			throw b(result);
		}
		return result;
	}

	@Override
	public ez j() {
		MsgInfo result = buildPartial();
		if (!result.a()) {
			throw b(result);
		}
		return result;
	}

	@Override
	public ex h() {
		return buildPartial();
	}

	private MsgInfo buildPartial() {
		MsgInfo result = new MsgInfo(this, (byte) 0);
		int from_bitField0 = bitField0;
		int to_bitField0 = 0;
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
		n();
		return result;
	}

	@Override
	public com.lordatec.a.c b() {
		return new MsgInfoBuilder().mergeFrom(buildPartial());
	}

	@Override
	public com.lordatec.a.e c() {
		return new MsgInfoBuilder().mergeFrom(buildPartial());
	}

	@Override
	public Object clone() {
		return new MsgInfoBuilder().mergeFrom(buildPartial());
	}

	@Override
	public dx f() {
		return new MsgInfoBuilder().mergeFrom(buildPartial());
	}

	@Override
	public com.lordatec.a.c a(ex other) {
		if (other instanceof MsgInfo) {
			return mergeFrom((MsgInfo) other);
		} else {
			super.a(other);
			return this;
		}
	}

	@Override
	public ey c(ex other) {
		if (other instanceof MsgInfo) {
			return mergeFrom((MsgInfo) other);
		} else {
			super.a(other);
			return this;
		}
	}

	public MsgInfoBuilder mergeFrom(MsgInfo other) {
		if (other == MsgInfo.getDefaultInstance())
			return this;
		if (other.hasMsgId()) {
			bitField0 |= 0x00000001;
			msgId = other.msgId;
			r();
		}
		if (other.hasMsgType()) {
			int value = other.getMsgType();
			bitField0 |= 0x00000002;
			msgType = value;
			r();
		}
		if (other.hasMsgDigest()) {
			bitField0 |= 0x00000004;
			msgDigest = other.msgDigest;
			r();
		}
		if (other.hasMsgSound()) {
			bitField0 |= 0x00000008;
			msgSound = other.msgSound;
			r();
		}
		if (other.hasTransferTime()) {
			long value = other.getTransferTime();
			bitField0 |= 0x00000010;
			transferTime = value;
			r();
		}
		if (other.hasPriority()) {
			int value = other.getPriority();
			bitField0 |= 0x00000020;
			priority = value;
			r();
		}
		c(other.g());
		return this;
	}

	@Override
	public final boolean a() {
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
	public com.lordatec.a.c a(com.lordatec.a.j input, ds extensionRegistry) {
		return mergeFromInput(input, extensionRegistry);
	}

	@Override
	public com.lordatec.a.e b(com.lordatec.a.j input, ds extensionRegistry) {
		return mergeFromInput(input, extensionRegistry);
	}

	@Override
	public fa c(com.lordatec.a.j input, ds extensionRegistry) {
		return mergeFromInput(input, extensionRegistry);
	}

	private MsgInfoBuilder mergeFromInput(com.lordatec.a.j input, ds extensionRegistry) {
		try {
			MsgInfo parsedMessage = null;
			try {
				parsedMessage = (MsgInfo) MsgInfo.PARSER.a(input, extensionRegistry);
			} catch (ep e) {
				parsedMessage = (MsgInfo) e.a();
				throw e;
			} finally {
				if (parsedMessage != null) {
					mergeFrom((MsgInfo) parsedMessage);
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
}
