package com.lordatec.message;

import com.lordatec.protocol.ds;
import com.lordatec.protocol.dw;
import com.lordatec.protocol.dx;
import com.lordatec.protocol.dz;
import com.lordatec.protocol.ee;
import com.lordatec.protocol.ep;
import com.lordatec.protocol.ex;
import com.lordatec.protocol.ey;
import com.lordatec.protocol.fa;
import com.lordatec.protocol.fd;
import com.lordatec.protocol.gc;
import com.lordatec.protocol.gd;

import java.io.IOException;

public final class MsgInfo extends dw implements MsgInfoOrBuilder {

	public static fd PARSER = new MsgInfoParser();
	private static final MsgInfo defaultInstance = new MsgInfo();
	private final gc unknownFields;

	static {
		defaultInstance.initFields();
	}

	private MsgInfo() {
		super();
		unknownFields = gc.e();
	}

	private MsgInfo(dx builder) {
		super((byte) 0);
		unknownFields = builder.g();
	}

	// Package entry point for the builder; the byte argument only selects this overload
	MsgInfo(dx builder, byte marker) {
		this(builder);
	}

	private MsgInfo(com.lordatec.a.j input, ds extensionRegistry) {
		try {
			initFields();
			gd unknownFieldsBuilder = gc.c();
			try {
				boolean done = false;
				while (!done) {
					int typeTag = input.a();
					switch (typeTag) {
					case 0:
						done = true;
						break;
					case 10: {
						bitField0 |= 0x00000001;
						msgId = input.j();
						break;
					}
					case 16: {
						bitField0 |= 0x00000002;
						msgType = input.e();
						break;
					}
					case 26: {
						bitField0 |= 0x00000004;
						msgDigest = input.j();
						break;
					}
					case 34: {
						bitField0 |= 0x00000008;
						msgSound = input.j();
						break;
					}
					case 40: {
						bitField0 |= 0x00000010;
						transferTime = input.d();
						break;
					}
					case 48: {
						bitField0 |= 0x00000020;
						priority = input.e();
						break;
					}
					default: {
						if (!a(input, unknownFieldsBuilder, extensionRegistry, typeTag)) {
							done = true;
						}
						break;
					}
					}
				}
			} catch (ep e) {
				throw e.a(this);
			} catch (IOException e) {
				throw new ep(e.getMessage()).a(this);
			} finally {
				this.unknownFields = unknownFieldsBuilder.b();
				D();
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Package entry point for the parser; the byte argument only selects this overload
	MsgInfo(com.lordatec.a.j input, ds extensionRegistry, byte marker) {
		this(input, extensionRegistry);
	}

	public static MsgInfo getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public ex v() {
		return defaultInstance;
	}

	@Override
	public gc g() {
		return unknownFields;
	}

	@Override
	protected ee h() {
		return MsgInfoProto.msgInfoAccessorTable.a(MsgInfo.class, MsgInfoBuilder.class);
	}

	@Override
	public fd i() {
		return PARSER;
	}

	int bitField0;
	// required string MsgId = 1;
	Object msgId;

	public boolean hasMsgId() {
		return ((bitField0 & 0x00000001) == 0x00000001);
	}

	public String getMsgId() {
		Object ref = msgId;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			com.lordatec.a.g bs = (com.lordatec.a.g) ref;
			String s = bs.e();
			if (bs.f()) {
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
			com.lordatec.a.g bs = (com.lordatec.a.g) ref;
			String s = bs.e();
			if (bs.f()) {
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

	private void initFields() {
		msgId = "";
		msgType = 0;
		msgDigest = "";
		msgSound = "";
		transferTime = 0L;
		priority = 0;
	}

	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean a() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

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

	@Override
	public final void a(com.lordatec.a.k output) throws IOException {
		b();
		if (((bitField0 & 0x00000001) == 0x00000001)) {
			output.a(1, getMsgIdBytes());
		}
		if (((bitField0 & 0x00000002) == 0x00000002)) {
			output.a(2, msgType);
		}
		if (((bitField0 & 0x00000004) == 0x00000004)) {
			output.a(3, getMsgDigestBytes());
		}
		if (((bitField0 & 0x00000008) == 0x00000008)) {
			output.a(4, getMsgSoundBytes());
		}
		if (((bitField0 & 0x00000010) == 0x00000010)) {
			output.a(transferTime);
		}
		if (((bitField0 & 0x00000020) == 0x00000020)) {
			output.a(6, priority);
		}
		unknownFields.a(output);
	}

	private int memoizedSize = -1;

	@Override
	public final int b() {
		int size = memoizedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0 & 0x00000001) == 0x00000001)) {
			size += com.lordatec.a.k.c(1, getMsgIdBytes());
		}
		if (((bitField0 & 0x00000002) == 0x00000002)) {
			size += com.lordatec.a.k.c(2, msgType);
		}
		if (((bitField0 & 0x00000004) == 0x00000004)) {
			size += com.lordatec.a.k.c(3, getMsgDigestBytes());
		}
		if (((bitField0 & 0x00000008) == 0x00000008)) {
			size += com.lordatec.a.k.c(4, getMsgSoundBytes());
		}
		if (((bitField0 & 0x00000010) == 0x00000010)) {
			size += com.lordatec.a.k.e(transferTime);
		}
		if (((bitField0 & 0x00000020) == 0x00000020)) {
			size += com.lordatec.a.k.c(6, priority);
		}
		size += unknownFields.b();
		memoizedSize = size;
		return size;
	}

	@Override
	protected ey a(dz parent) {
		return new MsgInfoBuilder(parent, (byte) 0);
	}

	@Override
	public ey s() {
		return MsgInfoBuilder.create().mergeFrom(this);
	}

	@Override
	public ey t() {
		return MsgInfoBuilder.create();
	}

	@Override
	public fa u() {
		return MsgInfoBuilder.create().mergeFrom(this);
	}

	private com.lordatec.a.g getMsgIdBytes() {
		Object ref = msgId;
		if (ref instanceof String) {
			com.lordatec.a.g b = com.lordatec.a.g.a((String) ref);
			msgId = b;
			return b;
		} else {
			return (com.lordatec.a.g) ref;
		}
	}

	private com.lordatec.a.g getMsgDigestBytes() {
		Object ref = msgDigest;
		if (ref instanceof String) {
			com.lordatec.a.g b = com.lordatec.a.g.a((String) ref);
			msgDigest = b;
			return b;
		} else {
			return (com.lordatec.a.g) ref;
		}
	}

	private com.lordatec.a.g getMsgSoundBytes() {
		Object ref = msgSound;
		if (ref instanceof String) {
			com.lordatec.a.g b = com.lordatec.a.g.a((String) ref);
			msgSound = b;
			return b;
		} else {
			return (com.lordatec.a.g) ref;
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
