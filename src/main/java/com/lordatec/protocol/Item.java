package com.lordatec.protocol;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

// message Item { } : a sub-message of Response whose fields are unknown; what it carries is kept as unknown fields
public final class Item extends GeneratedMessage {
    private static final Item DEFAULT_INSTANCE = new Item(UnknownFieldSet.getDefaultInstance());
    public static Parser PARSER = new AbstractParser<Item>() {
        @Override
        public Item parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                unknownFields.mergeFrom(input);
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
            return new Item(unknownFields.build());
        }
    };
    private final UnknownFieldSet unknownFields;

    private Item(UnknownFieldSet unknownFields) {
        this.unknownFields = unknownFields;
    }

    Item(ItemBuilder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public static Item getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ItemBuilder newBuilder(Item prototype) {
        return new ItemBuilder(null).mergeFrom(prototype);
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtocolProto.itemFieldAccessorTable.ensureFieldAccessorsInitialized(Item.class, ItemBuilder.class);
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
    public final Item getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ItemBuilder newBuilderForType() {
        return new ItemBuilder(null);
    }

    @Override
    protected final ItemBuilder newBuilderForType(BuilderParent parent) {
        return new ItemBuilder(parent);
    }

    @Override
    public final ItemBuilder toBuilder() {
        return newBuilder(this);
    }
}
