/*
 * Encodes and decodes a seven-field protocol buffer message with three string fields (name,
 * description, tag_) and four int32 fields (pageCount, offset, limit, timeout). A presence bit in
 * bitField0_ tracks each field, from 1 for field 1 up to 64 for field 7. The stream constructor,
 * reached from ProfileParser, sets a field's bit whenever its tag appears, and writeTo and
 * getSerializedSize emit only fields whose bit is set, followed by unknown fields. isInitialized
 * passes only when name, tag, pageCount, offset and limit are present. A string field holding a
 * String switches to its ByteString on first encoding, and isInitialized and getSerializedSize
 * cache their results after the first call.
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

public final class Profile extends GeneratedMessage
        implements ProfileOrBuilder {
    private Profile(CodedInputStream input,
                                      ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets every field to its default before reading, so a field whose tag never appears reads
        // back as "" or 0 with its presence bit clear.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // A tag is the field number shifted left by three plus the wire type. So 10,
                    // 18 and 26 are fields 1 to 3 as length-delimited bytes (type 2), and 32 to 56
                    // are fields 4 to 7 as varints (type 0). A repeated tag overwrites the earlier
                    // value.
                    case 10: {
                        bitField0_ |= 1;
                        // Stores the raw ByteString; conversion to String is left to getName.
                        name = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 2;
                        description = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 4;
                        tag_ = input.readBytes();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 8;
                        pageCount = input.readInt32();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 16;
                        offset = input.readInt32();
                        break;
                    }
                    case 48: {
                        bitField0_ |= 32;
                        limit = input.readInt32();
                        break;
                    }
                    case 56: {
                        bitField0_ |= 64;
                        timeout = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The unfinished message lets ProfileBuilder.mergeFromStream keep the fields read
            // before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even on failure, so an unfinished message still has a built unknownFields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    Profile(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static Parser PARSER =
            new ProfileParser();

    /**
     * Presence bits are 1 name, 2 description, 4 tag_, 8 pageCount, 16 offset, 32 limit and 64
     * timeout; when a bit is clear, the has method returns false and writeTo skips the field.
     */
    int bitField0_;

    /**
     * Each string field holds either a String or a ByteString; the matching get...Bytes method
     * replaces a String with its encoded form.
     */
    Object name;
    Object description;
    Object tag_;
    int pageCount;
    int offset;
    int limit;
    int timeout;
    private void initFields() {
        name = "";
        description = "";
        tag_ = "";
        pageCount = 0;
        offset = 0;
        limit = 0;
        timeout = 0;
    }
    /**
     * Cache for isInitialized: -1 means unknown, 0 means a required field is missing and 1 means
     * complete.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // description and timeout are optional. A message with name, tag, pageCount and offset set
        // but no limit still returns false at the limit check.
        if (!hasName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTag()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasPageCount()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasOffset()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasLimit()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache, and with it the cached ByteStrings of the string fields, before
        // any bytes are written.
        getSerializedSize();
        // Fields go out in field-number order, each only when its presence bit is set.
        if (((bitField0_ & 1) == 1)) {
            output.writeBytes(1, getNameBytes());
        }
        if (((bitField0_ & 2) == 2)) {
            output.writeBytes(2, getDescriptionBytes());
        }
        if (((bitField0_ & 4) == 4)) {
            output.writeBytes(3, getTagBytes());
        }
        if (((bitField0_ & 8) == 8)) {
            output.writeInt32(4, pageCount);
        }
        if (((bitField0_ & 16) == 16)) {
            output.writeInt32(5, offset);
        }
        if (((bitField0_ & 32) == 32)) {
            output.writeInt32(6, limit);
        }
        if (((bitField0_ & 64) == 64)) {
            output.writeInt32(7, timeout);
        }
        unknownFields.writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // A set field adds its tag byte plus its payload. For example, name "ab" costs 1 + 1
        // (length) + 2 = 4, pageCount 300 costs 1 + 2 varint bytes = 3, and a negative int32 costs
        // 1 + 10 because it is sign-extended to a 64-bit varint.
        if (((bitField0_ & 1) == 1)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getNameBytes());
        }
        if (((bitField0_ & 2) == 2)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getDescriptionBytes());
        }
        if (((bitField0_ & 4) == 4)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getTagBytes());
        }
        if (((bitField0_ & 8) == 8)) {
            size += CodedOutputStream
                    .computeInt32Size(4, pageCount);
        }
        if (((bitField0_ & 16) == 16)) {
            size += CodedOutputStream
                    .computeInt32Size(5, offset);
        }
        if (((bitField0_ & 32) == 32)) {
            size += CodedOutputStream
                    .computeInt32Size(6, limit);
        }
        if (((bitField0_ & 64) == 64)) {
            size += CodedOutputStream
                    .computeInt32Size(7, timeout);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final ProfileBuilder toBuilder() {
        // mergeFrom(Profile) copies only the fields whose presence bit is set, so the builder gets
        // the same has-state.
        return new ProfileBuilder().mergeFrom(this);
    }

    public static ProfileBuilder newBuilder() {
        return new ProfileBuilder();
    }

    @Override
    public final ProfileBuilder newBuilderForType() {
        return ProfileBuilder.create();
    }

    @Override
    protected final ProfileBuilder newBuilderForType(
            BuilderParent parent) {
        ProfileBuilder builder =
                new ProfileBuilder(
                        parent, (byte) 0);
        return builder;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Leaves the string fields null and every bit clear; the static block then calls initFields so
     * the default instance reads as empty strings.
     */
    private Profile() {
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private Profile(GeneratedMessage.Builder<?> builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    Profile(GeneratedMessage.Builder<?> builder, byte marker) {
        this(builder);
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return ClientProto.clientAccessorTable
                .ensureFieldAccessorsInitialized(Profile.class, ProfileBuilder.class);
    }

    private static final Profile DEFAULT_INSTANCE;

    // string fields hold either a String or its cached ByteString form
    private ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            // The first call encodes the String as UTF-8 and stores the result back in name, so
            // getSerializedSize and the following writeTo use the same ByteString; "ab" becomes
            // two bytes.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            name = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    private ByteString getDescriptionBytes() {
        Object ref = description;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            description = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    private ByteString getTagBytes() {
        Object ref = tag_;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            tag_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    static {
        DEFAULT_INSTANCE = new Profile();
        // Without initFields, the default instance's string fields would stay null.
        DEFAULT_INSTANCE.initFields();
    }

    public static Profile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Profile getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final boolean hasName() {
        return ((bitField0_ & 1) == 1);
    }

    public final boolean hasDescription() {
        return ((bitField0_ & 2) == 2);
    }

    public final boolean hasTag() {
        return ((bitField0_ & 4) == 4);
    }

    public final boolean hasPageCount() {
        return ((bitField0_ & 8) == 8);
    }

    /**
     * Returns the stored value even when hasPageCount is false; in that case the value is the
     * default 0.
     */
    public final int getPageCount() {
        return pageCount;
    }

    public final boolean hasOffset() {
        return ((bitField0_ & 16) == 16);
    }

    public final int getOffset() {
        return offset;
    }

    public final boolean hasLimit() {
        return ((bitField0_ & 32) == 32);
    }

    public final int getLimit() {
        return limit;
    }

    public final boolean hasTimeout() {
        return ((bitField0_ & 64) == 64);
    }

    public final int getTimeout() {
        return timeout;
    }

    public final String getName() {
        // Turning the String-or-ByteString field into a String is left to MsgInfoBuilder.stringOf.
        return MsgInfoBuilder.stringOf(name);
    }

    public final String getDescription() {
        return MsgInfoBuilder.stringOf(description);
    }

    public final String getTag() {
        return MsgInfoBuilder.stringOf(tag_);
    }
}
