package com.lordatec.protocol;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

// message Detail { } : a sub-message of Response whose fields are unknown; what it carries is kept as unknown fields
public final class Detail extends GeneratedMessage {
    private static final Detail DEFAULT_INSTANCE = new Detail(UnknownFieldSet.getDefaultInstance());
    public static Parser PARSER = new AbstractParser<Detail>() {
        @Override
        public Detail parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                unknownFields.mergeFrom(input);
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
            return new Detail(unknownFields.build());
        }
    };
    private final UnknownFieldSet unknownFields;

    private Detail(UnknownFieldSet unknownFields) {
        this.unknownFields = unknownFields;
    }

    Detail(DetailBuilder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public static Detail getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DetailBuilder newBuilder(Detail prototype) {
        return new DetailBuilder(null).mergeFrom(prototype);
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtocolProto.detailFieldAccessorTable.ensureFieldAccessorsInitialized(Detail.class, DetailBuilder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final Detail getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final DetailBuilder newBuilderForType() {
        return new DetailBuilder(null);
    }

    @Override
    protected final DetailBuilder newBuilderForType(BuilderParent parent) {
        return new DetailBuilder(parent);
    }

    @Override
    public final DetailBuilder toBuilder() {
        return newBuilder(this);
    }
}
