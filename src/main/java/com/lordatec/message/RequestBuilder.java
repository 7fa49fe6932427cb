package com.lordatec.message;

import com.lordatec.protocol.AbstractMessageBuilder;
import com.lordatec.protocol.AbstractMessageLiteBuilder;
import com.lordatec.protocol.BuilderParent;
import com.lordatec.protocol.CodedInputStream;
import com.lordatec.protocol.Descriptor;
import com.lordatec.protocol.ExtensionRegistry;
import com.lordatec.protocol.FieldAccessorTable;
import com.lordatec.protocol.GeneratedBuilder;
import com.lordatec.protocol.InvalidProtocolBufferException;
import com.lordatec.protocol.Message;
import com.lordatec.protocol.MessageBuilder;
import com.lordatec.protocol.MessageLite;
import com.lordatec.protocol.MessageLiteBuilder;

import java.io.IOException;

public final class RequestBuilder extends GeneratedBuilder implements RequestOrBuilder {
    private int bitField0_;

    private Object name;
    {
        name = "";
    }

    RequestBuilder() {
        // reading the flag only triggers class initialization of the message
        boolean unused = Request.useFieldBuilders;
    }

    private RequestBuilder(BuilderParent parent) {
        super(parent);
        boolean unused = Request.useFieldBuilders;
    }

    RequestBuilder(BuilderParent parent, byte marker) {
        this(parent);
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return ClientProto.emptyAccessorTable
                .ensureFieldAccessorsInitialized(Request.class, RequestBuilder.class);
    }

    private RequestBuilder mergeFromStream(CodedInputStream input,
                                     ExtensionRegistry extensionRegistry)
            throws IOException {
        Request parsedMessage = null;
        try {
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
    public final Message getDefaultInstanceForType() {
        return Request.getDefaultInstance();
    }

    @Override
    public final Message build() {
        Request result = buildPartialRequest();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final MessageLite buildLite() {
        Request result = buildPartialRequest();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final Message buildPartial() {
        return buildPartialRequest();
    }

    private Request buildPartialRequest() {
        Request result = new Request(this, (byte) 0);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 1) == 1)) {
            to_bitField0_ |= 1;
        }
        result.content = name;
        result.bitField0 = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(Message other) {
        if (other instanceof Request) {
            return mergeFrom((Request)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    @Override
    public final MessageBuilder mergeFromMessage(Message other) {
        if (other instanceof Request) {
            return mergeFrom((Request)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(CodedInputStream input,
                                                  ExtensionRegistry extensionRegistry)
            throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final AbstractMessageLiteBuilder mergeFromCoded(CodedInputStream input,
                                                           ExtensionRegistry extensionRegistry)
            throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final MessageLiteBuilder mergeFromInput(CodedInputStream input,
                                                   ExtensionRegistry extensionRegistry)
            throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    public final RequestBuilder mergeFrom(Request other) {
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
        if (!((bitField0_ & 1) == 1)) {

            return false;
        }
        return true;
    }

    @Override
    public final AbstractMessageBuilder cloneAsMessageBuilder() {
        return new RequestBuilder().mergeFrom(buildPartialRequest());
    }

    @Override
    public final AbstractMessageLiteBuilder cloneAsLiteBuilder() {
        return new RequestBuilder().mergeFrom(buildPartialRequest());
    }

    @Override
    public final Object clone() {
        return new RequestBuilder().mergeFrom(buildPartialRequest());
    }

    @Override
    public final GeneratedBuilder cloneBuilder() {
        return new RequestBuilder().mergeFrom(buildPartialRequest());
    }

}
