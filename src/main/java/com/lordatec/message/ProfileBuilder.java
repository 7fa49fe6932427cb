/*
 * Gathers Profile field values in mutable fields that mirror the message, with the same presence
 * bits in bitField0_, and turns them into a Profile that does not change. Values arrive through
 * setters, through mergeFrom(Profile), where only present fields overwrite, or through mergeFrom
 * from a stream, which parses a Profile and then merges it. buildPartialProfile copies all values
 * and the set bits into a new message. build and buildProfile also reject a result that lacks
 * name, tag, pageCount, offset or limit. Setters, clear methods and merges call onChanged, and
 * building calls onBuilt.
 */
package com.lordatec.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class ProfileBuilder extends GeneratedMessage.Builder<ProfileBuilder>
        implements ProfileOrBuilder {
    /**
     * Same bit layout as Profile: 1 for name up to 64 for timeout.
     */
    private int bitField0_;

    /**
     * Setters store a String here, while mergeFrom may copy in a ByteString straight from a parsed
     * message.
     */
    private Object name;
    {
        name = "";
    }

    private Object description;
    {
        description = "";
    }

    private Object tag_;
    {
        tag_ = "";
    }

    private int pageCount;

    private int offset;

    private int limit;

    private int timeout;

    ProfileBuilder() {
        // reading the flag only triggers class initialization of the message
        boolean unused = MsgInfo.useFieldBuilders();
    }

    private ProfileBuilder(Object parent) {
        super(MsgInfo.toBuilderParent(parent));
        boolean unused = MsgInfo.useFieldBuilders();
    }

    ProfileBuilder(Object parent, byte marker) {
        this(parent);
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return ClientProto.clientAccessorTable
                .ensureFieldAccessorsInitialized(Profile.class, ProfileBuilder.class);
    }

    private ProfileBuilder mergeFromStream(CodedInputStream input,
                                     ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // If parsing fails partway, the catch takes the unfinished message from the exception, and
        // finally merges it before the exception spreads, so fields decoded before the error stay
        // in this builder.
        Profile parsedMessage = null;
        try {
            parsedMessage = (Profile) Profile.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Profile) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    static ProfileBuilder create() {
        return new ProfileBuilder();
    }

    @Override
    public final Descriptor getDescriptorForType() {
        return ClientProto.clientDescriptor;
    }

    @Override
    public final Profile getDefaultInstanceForType() {
        return Profile.getDefaultInstance();
    }

    @Override
    public final Profile build() {
        // The check runs on the built message; a missing required field becomes an
        // UninitializedMessageException.
        Profile result = buildPartialProfile();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public final Profile buildProfile() {
        Profile result = buildPartialProfile();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final Profile buildPartial() {
        return buildPartialProfile();
    }

    private Profile buildPartialProfile() {
        // Passing this builder lets the new message take its unknown fields from it.
        Profile result = new Profile(this, (byte) 0);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Values are copied whether or not their bit is set, and only the set bits carry over.
        // With name and tag set, bitField0_ is 1 | 4 = 5, so the result's bits are 5 and its other
        // fields are copied defaults that report absent.
        if (((from_bitField0_ & 1) == 1)) {
            to_bitField0_ |= 1;
        }
        // The reference is shared; both String and ByteString are immutable, so builder and
        // message can hold the same object.
        result.name = name;
        if (((from_bitField0_ & 2) == 2)) {
            to_bitField0_ |= 2;
        }
        result.description = description;
        if (((from_bitField0_ & 4) == 4)) {
            to_bitField0_ |= 4;
        }
        result.tag_ = tag_;
        if (((from_bitField0_ & 8) == 8)) {
            to_bitField0_ |= 8;
        }
        result.pageCount = pageCount;
        if (((from_bitField0_ & 16) == 16)) {
            to_bitField0_ |= 16;
        }
        result.offset = offset;
        if (((from_bitField0_ & 32) == 32)) {
            to_bitField0_ |= 32;
        }
        result.limit = limit;
        if (((from_bitField0_ & 64) == 64)) {
            to_bitField0_ |= 64;
        }
        result.timeout = timeout;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public final ProfileBuilder mergeFrom(Message other) {
        // A Profile takes the typed merge below; any other Message goes through the superclass's
        // reflective merge.
        if (other instanceof Profile) {
            return mergeFrom((Profile)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    @Override
    public final ProfileBuilder mergeFrom(CodedInputStream input,
                                                  ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    public final ProfileBuilder mergeFrom(Profile other) {
        // Merging the default instance returns at once, without calling onChanged.
        if (other == Profile.getDefaultInstance()) return this;
        if (other.hasName()) {
            bitField0_ |= 1;
            // Copies the field as it stands, so a ByteString from a parsed message stays a
            // ByteString here.
            name = other.name;
            onChanged();
        }
        if (other.hasDescription()) {
            bitField0_ |= 2;
            description = other.description;
            onChanged();
        }
        if (other.hasTag()) {
            bitField0_ |= 4;
            tag_ = other.tag_;
            onChanged();
        }
        // Numeric fields go through their setters, which set the same bits and call onChanged.
        if (other.hasPageCount()) {
            setPageCount(other.getPageCount());
        }
        if (other.hasOffset()) {
            setOffset(other.getOffset());
        }
        if (other.hasLimit()) {
            setLimit(other.getLimit());
        }
        if (other.hasTimeout()) {
            int otherTimeout = other.getTimeout();
            bitField0_ |= 64;
            timeout = otherTimeout;
            onChanged();
        }
        // Unknown fields are merged, not replaced, so entries from both sides are kept.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Same required set as Profile.isInitialized, but it is worked out again on each call
        // because the builder can change; description and timeout do not matter.
        if (!((bitField0_ & 1) == 1)) {

            return false;
        }
        if (!((bitField0_ & 4) == 4)) {

            return false;
        }
        if (!((bitField0_ & 8) == 8)) {

            return false;
        }
        if (!((bitField0_ & 16) == 16)) {

            return false;
        }
        if (!((bitField0_ & 32) == 32)) {

            return false;
        }
        return true;
    }

    public final ProfileBuilder setName(String value) {
        // A null value throws NullPointerException before the bit is touched, so the builder is
        // left unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        name = value;
        onChanged();
        return this;
    }

    public final ProfileBuilder setPageCount(int value) {
        bitField0_ |= 8;
        pageCount = value;
        onChanged();
        return this;
    }

    @Override
    public final ProfileBuilder clone() {
        // Goes through a partial build, so the copy gets the same values, set bits and unknown
        // fields even when required fields are missing.
        return new ProfileBuilder().mergeFrom(buildPartialProfile());
    }

    public final ProfileBuilder setOffset(int value) {
        bitField0_ |= 16;
        offset = value;
        onChanged();
        return this;
    }

    public final ProfileBuilder setTag(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        tag_ = value;
        onChanged();
        return this;
    }

    public final ProfileBuilder setLimit(int value) {
        bitField0_ |= 32;
        limit = value;
        onChanged();
        return this;
    }

    // marks the timeout as set and fixes it at 1000
    public final ProfileBuilder setTimeoutTo1000() {
        bitField0_ |= 64;
        timeout = 1000;
        onChanged();
        return this;
    }

    // accessors by field name (GeneratedMessage.FieldAccessorTable finds them by reflection)
    public boolean hasName() {
        return ((bitField0_ & 1) == 1);
    }

    public String getName() {
        return MsgInfoBuilder.stringOf(name);
    }

    public ProfileBuilder clearName() {
        // Clears the bit and restores the default, so a later build reports name absent and reads
        // it as "".
        bitField0_ &= ~1;
        name = "";
        onChanged();
        return this;
    }

    public boolean hasDescription() {
        return ((bitField0_ & 2) == 2);
    }

    public String getDescription() {
        return MsgInfoBuilder.stringOf(description);
    }

    public ProfileBuilder setDescription(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        description = value;
        onChanged();
        return this;
    }

    public ProfileBuilder clearDescription() {
        bitField0_ &= ~2;
        description = "";
        onChanged();
        return this;
    }

    public boolean hasTag() {
        return ((bitField0_ & 4) == 4);
    }

    public String getTag() {
        return MsgInfoBuilder.stringOf(tag_);
    }

    public ProfileBuilder clearTag() {
        bitField0_ &= ~4;
        tag_ = "";
        onChanged();
        return this;
    }

    public boolean hasPageCount() {
        return ((bitField0_ & 8) == 8);
    }

    public int getPageCount() {
        return pageCount;
    }

    public ProfileBuilder clearPageCount() {
        bitField0_ &= ~8;
        pageCount = 0;
        onChanged();
        return this;
    }

    public boolean hasOffset() {
        return ((bitField0_ & 16) == 16);
    }

    public int getOffset() {
        return offset;
    }

    public ProfileBuilder clearOffset() {
        bitField0_ &= ~16;
        offset = 0;
        onChanged();
        return this;
    }

    public boolean hasLimit() {
        return ((bitField0_ & 32) == 32);
    }

    public int getLimit() {
        return limit;
    }

    public ProfileBuilder clearLimit() {
        bitField0_ &= ~32;
        limit = 0;
        onChanged();
        return this;
    }

    public boolean hasTimeout() {
        return ((bitField0_ & 64) == 64);
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Unlike setTimeoutTo1000, this accepts any int, including 0 and negative values; the bit is
     * set either way, so a timeout of 0 is still written.
     */
    public ProfileBuilder setTimeout(int value) {
        bitField0_ |= 64;
        timeout = value;
        onChanged();
        return this;
    }

    public ProfileBuilder clearTimeout() {
        bitField0_ &= ~64;
        timeout = 0;
        onChanged();
        return this;
    }
}
