/*
 * Builds a Request that carries one string, content, tracked by bit 1 of bitField0_ and kept here
 * in the field called name. Values come from setContent, from mergeFrom(Request), which copies
 * content only when present, or from mergeFrom of a stream. The stream merge parses a Request and
 * merges it, even one left unfinished by a parse error. buildPartialRequest copies the value and
 * bit into a new Request, and build also rejects a result whose isInitialized fails.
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

public final class RequestBuilder extends GeneratedMessage.Builder<RequestBuilder> implements RequestOrBuilder {
    private int bitField0_;

    /**
     * Holds the String from setContent, or the value copied from a merged Request's content.
     */
    private Object name;
    {
        name = "";
    }

    RequestBuilder() {
        // reading the flag only triggers class initialization of the message
        boolean unused = MsgInfo.useFieldBuilders();
    }

    private RequestBuilder(Object parent) {
        super(MsgInfo.toBuilderParent(parent));
        boolean unused = MsgInfo.useFieldBuilders();
    }

    RequestBuilder(Object parent, byte marker) {
        this(parent);
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return ClientProto.emptyAccessorTable
                .ensureFieldAccessorsInitialized(Request.class, RequestBuilder.class);
    }

    private RequestBuilder mergeFromStream(CodedInputStream input,
                                     ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Request parsedMessage = null;
        try {
            // On InvalidProtocolBufferException, the unfinished Request is merged in finally
            // before the exception is thrown on, so content read before the error is kept.
            parsedMessage = (Request) Request.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Request) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    static RequestBuilder create() {
        return new RequestBuilder();
    }

    @Override
    public final Descriptor getDescriptorForType() {
        return ClientProto.emptyDescriptor;
    }

    @Override
    public final Request getDefaultInstanceForType() {
        return Request.getDefaultInstance();
    }

    @Override
    public final Request build() {
        Request result = buildPartialRequest();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final Request buildPartial() {
        return buildPartialRequest();
    }

    private Request buildPartialRequest() {
        Request result = new Request(this, (byte) 0);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // The value is copied even when unset; only bit 1 decides whether the request reports
        // content present.
        if (((from_bitField0_ & 1) == 1)) {
            to_bitField0_ |= 1;
        }
        result.content = name;
        result.bitField0 = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public final RequestBuilder mergeFrom(Message other) {
        if (other instanceof Request) {
            return mergeFrom((Request)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    @Override
    public final RequestBuilder mergeFrom(CodedInputStream input,
                                                  ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    public final RequestBuilder mergeFrom(Request other) {
        // The default instance adds nothing, so merging it returns at once.
        if (other == Request.getDefaultInstance()) return this;
        if (other.hasContent()) {
            bitField0_ |= 1;
            name = other.content;
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Content is the only field checked; an empty string set through setContent still counts
        // as present.
        if (!((bitField0_ & 1) == 1)) {

            return false;
        }
        return true;
    }

    @Override
    public final RequestBuilder clone() {
        // Because a partial build is used, an unset content stays unset in the copy, where build
        // would throw.
        return new RequestBuilder().mergeFrom(buildPartialRequest());
    }

    // accessors by field name (GeneratedMessage.FieldAccessorTable finds them by reflection)
    public boolean hasContent() {
        return ((bitField0_ & 1) == 1);
    }

    public String getContent() {
        return MsgInfoBuilder.stringOf(name);
    }

    public RequestBuilder setContent(String value) {
        // A null value throws before the bit changes.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        name = value;
        onChanged();
        return this;
    }

    public RequestBuilder clearContent() {
        // Clears the bit and puts back the empty-string default.
        bitField0_ &= ~1;
        name = "";
        onChanged();
        return this;
    }
}
