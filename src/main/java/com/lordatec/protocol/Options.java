package com.lordatec.protocol;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

// message Options { optional int32 page = 1; optional int32 pageSize = 2; }
public final class Options extends GeneratedMessage implements OptionsOrBuilder {
    private static final Options DEFAULT_INSTANCE = new Options();
    public static Parser PARSER = new AbstractParser<Options>() {
        @Override
        public Options parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Options(input, extensionRegistry);
        }
    };
    int bitField;
    int page;
    int pageSize;
    private final UnknownFieldSet unknownFields;

    private Options() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    Options(GeneratedMessage.Builder<?> builder, byte b) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private Options(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.bitField |= 1;
                        this.page = input.readInt32();
                        break;
                    case 16:
                        this.bitField |= 2;
                        this.pageSize = input.readInt32();
                        break;
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static Options getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasPage() {
        return (this.bitField & 1) == 1;
    }

    public final int getPage() {
        return this.page;
    }

    public final boolean hasPageSize() {
        return (this.bitField & 2) == 2;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField & 1) == 1) {
            output.writeInt32(1, this.page);
        }
        if ((this.bitField & 2) == 2) {
            output.writeInt32(2, this.pageSize);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((this.bitField & 1) == 1) {
            size += CodedOutputStream.computeInt32Size(1, this.page);
        }
        if ((this.bitField & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.pageSize);
        }
        return size + this.unknownFields.getSerializedSize();
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtocolProto.optionsFieldAccessorTable.ensureFieldAccessorsInitialized(Options.class, OptionsBuilder.class);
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
    public final Options getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final OptionsBuilder newBuilderForType() {
        return new OptionsBuilder();
    }

    @Override
    protected final OptionsBuilder newBuilderForType(BuilderParent parent) {
        return new OptionsBuilder(parent, (byte) 0);
    }

    @Override
    public final OptionsBuilder toBuilder() {
        return new OptionsBuilder().mergeFrom(this);
    }
}
