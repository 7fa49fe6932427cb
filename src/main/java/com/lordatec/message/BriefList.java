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

public final class BriefList extends dw implements RequestOrBuilder {

	public static fd PARSER = new BriefListParser();
	private static final BriefList defaultInstance = new BriefList();
	private final gc unknownFields;

	private BriefList() {
		super();
		unknownFields = gc.e();
	}

	private BriefList(dx builder) {
		super((byte) 0);
		unknownFields = builder.g();
	}

	// Package entry point for the builder; the byte argument only selects this overload
	BriefList(dx builder, byte marker) {
		this(builder);
	}

	private BriefList(com.lordatec.a.j input, ds extensionRegistry) {
		try {
			content = "";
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
						content = input.j();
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
	BriefList(com.lordatec.a.j input, ds extensionRegistry, byte marker) {
		this(input, extensionRegistry);
	}

	public static BriefList parseFrom(byte[] data) throws ep {
		return (BriefList) PARSER.a(data);
	}

	public static BriefList getDefaultInstance() {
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
		return ClientProto.emptyAccessorTable.a(BriefList.class, RequestBuilder.class);
	}

	@Override
	public fd i() {
		return PARSER;
	}

	int bitField0;
	// required string, field 1
	Object content;

	public boolean hasContent() {
		return ((bitField0 & 0x00000001) == 0x00000001);
	}

	public String getContent() {
		Object ref = content;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			com.lordatec.a.g bs = (com.lordatec.a.g) ref;
			String s = bs.e();
			if (bs.f()) {
				content = s;
			}
			return s;
		}
	}

	@Override
	public ey s() {
		return RequestBuilder.create().mergeFrom(this);
	}

	@Override
	public ey t() {
		return RequestBuilder.create();
	}

	@Override
	protected ey a(dz parent) {
		return new RequestBuilder(parent, (byte) 0);
	}

	@Override
	public fa u() {
		return RequestBuilder.create().mergeFrom(this);
	}

	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean a() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		if (!hasContent()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	static {
		defaultInstance.content = "";
	}

	@Override
	public final void a(com.lordatec.a.k output) throws IOException {
		b();
		if (((bitField0 & 0x00000001) == 0x00000001)) {
			output.a(1, getContentBytes());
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
			size += com.lordatec.a.k.c(1, getContentBytes());
		}
		size += unknownFields.b();
		memoizedSize = size;
		return size;
	}

	private com.lordatec.a.g getContentBytes() {
		Object ref = content;
		if (ref instanceof String) {
			com.lordatec.a.g b = com.lordatec.a.g.a((String) ref);
			content = b;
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
