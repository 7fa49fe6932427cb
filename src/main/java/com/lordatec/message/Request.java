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

public final class Request extends GeneratedMessage implements RequestOrBuilder {

	public static Parser PARSER = new RequestParser();
	private static final Request defaultInstance = new Request();
	private final UnknownFieldSet unknownFields;

	private Request() {
		super();
		unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	private Request(GeneratedMessage.Builder<?> builder) {
		super(builder);
		unknownFields = builder.getUnknownFields();
	}

	// Package entry point for the builder; the byte argument only selects this overload
	Request(GeneratedMessage.Builder<?> builder, byte marker) {
		this(builder);
	}

	private Request(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
		try {
			content = "";
			UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int typeTag = input.readTag();
					switch (typeTag) {
					case 0:
						done = true;
						break;
					case 10: {
						bitField0 |= 0x00000001;
						content = input.readBytes();
						break;
					}
					default: {
						if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, typeTag)) {
							done = true;
						}
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				this.unknownFields = unknownFieldsBuilder.build();
				makeExtensionsImmutable();
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Package entry point for the parser; the byte argument only selects this overload
	Request(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte marker) {
		this(input, extensionRegistry);
	}

	public static Request parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return (Request) PARSER.parseFrom(data);
	}

	public static RequestBuilder newBuilder() {
		return RequestBuilder.create();
	}

	public static Request getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public Request getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public UnknownFieldSet getUnknownFields() {
		return unknownFields;
	}

	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return ClientProto.emptyAccessorTable.ensureFieldAccessorsInitialized(Request.class, RequestBuilder.class);
	}

	@Override
	public Parser getParserForType() {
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
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				content = s;
			}
			return s;
		}
	}

	@Override
	public RequestBuilder toBuilder() {
		return RequestBuilder.create().mergeFrom(this);
	}

	@Override
	public RequestBuilder newBuilderForType() {
		return RequestBuilder.create();
	}

	@Override
	protected RequestBuilder newBuilderForType(BuilderParent parent) {
		return new RequestBuilder(parent, (byte) 0);
	}

	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized() {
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
	public final void writeTo(CodedOutputStream output) throws IOException {
		getSerializedSize();
		if (((bitField0 & 0x00000001) == 0x00000001)) {
			output.writeBytes(1, getContentBytes());
		}
		unknownFields.writeTo(output);
	}

	private int memoizedSize = -1;

	@Override
	public final int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0 & 0x00000001) == 0x00000001)) {
			size += CodedOutputStream.computeBytesSize(1, getContentBytes());
		}
		size += unknownFields.getSerializedSize();
		memoizedSize = size;
		return size;
	}

	private ByteString getContentBytes() {
		Object ref = content;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			content = b;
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
}
