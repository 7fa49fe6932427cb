/*
 * Holds a protobuf message with three length-delimited fields: a string name (1), repeated Item
 * messages (2) and a Detail message (3). ResponseParser calls the stream constructor, which reads
 * tags until end of input. ResponseBuilder creates instances through the builder constructor and
 * then fills the package-visible fields directly. Presence of name and detail is kept in bitField
 * bits 1 and 2; items has no bit and is simply empty when absent. Serialized size and
 * initialization status are memoized on first use, and name_ switches lazily between String and
 * ByteString depending on whether it was last read or written.
 */
package com.lordatec.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Response extends GeneratedMessage implements ResponseOrBuilder {
    private static final Response DEFAULT_INSTANCE;
    public static Parser PARSER;
    int bitField;
    Detail detail_;
    List items_;
    Object name_;
    private final UnknownFieldSet unknownFields;
    /**
     * Memo for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * Cached byte size from getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSize = -1;

    Response(GeneratedMessage.Builder<?> builder, byte b) {
        this(builder);
    }

    Response(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte b) {
        this(input, extensionRegistry);
    }

    static {
        // The default instance is built with the no-arg constructor and its fields are filled
        // here, leaving bitField zero so hasName and hasDetail report false.
        PARSER = new ResponseParser();
        DEFAULT_INSTANCE = new Response();
        DEFAULT_INSTANCE.name_ = "";
        DEFAULT_INSTANCE.items_ = Collections.emptyList();
        DEFAULT_INSTANCE.detail_ = Detail.getDefaultInstance();
    }

    private Response(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private Response() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // GeneratedMessage.alwaysUseFieldBuilders and BuilderParent are protected; the builders of this
    // package (top-level classes, not nested as protoc would write them) reach them through here
    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static BuilderParent toBuilderParent(Object parent) {
        // Any parent that isn't a BuilderParent fails here with ClassCastException.
        return (BuilderParent) parent;
    }

    public static Response getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtocolProto.responseFieldAccessorTable.ensureFieldAccessorsInitialized(Response.class, ResponseBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    private Response(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        // Bit 2 records that items_ is a list created by this parse, so later items reuse it and
        // the finally block wraps only that list.
        int mutable_bitField = 0;
        this.name_ = "";
        this.items_ = Collections.emptyList();
        this.detail_ = Detail.getDefaultInstance();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // Each tag is the field number shifted left three bits plus the wire type; 10, 18
                // and 26 are fields 1, 2 and 3 with wire type 2 (length-delimited), and 0 means
                // end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        this.bitField |= 1;
                        // The name is stored as raw bytes; getName decodes it to UTF-8 on first
                        // read.
                        this.name_ = input.readBytes();
                        break;
                    case 18:
                        if ((mutable_bitField & 2) != 2) {
                            this.items_ = new ArrayList();
                            mutable_bitField |= 2;
                        }
                        this.items_.add(input.readMessage(Item.PARSER, extensionRegistry));
                        break;
                    case 26: {
                        DetailBuilder detailBuilder;
                        // A second occurrence of field 3 merges into the Detail already read
                        // instead of replacing it, matching protobuf's merge rule for a singular
                        // message seen twice.
                        if ((this.bitField & 2) == 2) {
                            detailBuilder = this.detail_.toBuilder();
                        } else {
                            detailBuilder = null;
                        }
                        this.detail_ = (Detail) input.readMessage(Detail.PARSER, extensionRegistry);
                        if (detailBuilder != null) {
                            detailBuilder.mergeFrom(this.detail_);
                            this.detail_ = detailBuilder.buildPartial();
                        }
                        this.bitField |= 2;
                        break;
                    }
                    default:
                        // Unknown tags are kept in unknownFields; a false return means an
                        // end-group tag, which ends this message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (Throwable e) {
            // attach what was parsed so far to the failure
            if (e instanceof InvalidProtocolBufferException) {
                // The throw expression is evaluated first, but the finally block still runs before
                // the exception leaves, so the attached unfinished message already has its list
                // frozen and its unknown fields set.
                throw sneakyThrow(((InvalidProtocolBufferException) e).setUnfinishedMessage(this));
            }
            if (e instanceof IOException) {
                // Other I/O errors are wrapped so that I/O failures reach callers as
                // InvalidProtocolBufferException carrying the partial message.
                throw sneakyThrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
            throw sneakyThrow(e);
        } finally {
            if ((mutable_bitField & 2) == 2) {
                this.items_ = Collections.unmodifiableList(this.items_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected final ResponseBuilder newBuilderForType(BuilderParent parent) {
        return new ResponseBuilder(parent, (byte) 0);
    }

    public final boolean hasName() {
        return (this.bitField & 1) == 1;
    }

    public final String getName() {
        Object ref = this.name_;
        // name_ holds a String once decoded, or a ByteString after parsing or serializing.
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Caching only valid UTF-8 keeps the original bytes for serialization when decoding has
        // replaced malformed sequences.
        if (bs.isValidUtf8()) {
            this.name_ = s;
        }
        return s;
    }

    public final int getItemsCount() {
        return this.items_.size();
    }

    public final Item getItems(int index) {
        return (Item) this.items_.get(index);
    }

    public final boolean hasDetail() {
        return (this.bitField & 2) == 2;
    }

    public final Detail getDetail() {
        return this.detail_;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == -1) {
            // The message is initialized only if every item is initialized and, when present, the
            // detail is too; the result is memoized either way.
            for (int i = 0; i < this.items_.size(); i++) {
                if (!((Item) this.items_.get(i)).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            if (((this.bitField & 2) == 2) && !this.detail_.isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else if (isInitialized == (byte) 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computing the size first fills memoizedSize and converts name_ to a ByteString before
        // anything is written.
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            ByteString bytes;
            Object obj = this.name_;
            if (obj instanceof String) {
                bytes = ByteString.copyFromUtf8((String) obj);
                // Keeping the encoded bytes spares later writes another UTF-8 encoding.
                this.name_ = bytes;
            } else {
                bytes = (ByteString) obj;
            }
            output.writeBytes(1, bytes);
        }
        for (int i = 0; i < this.items_.size(); i++) {
            output.writeMessage(2, (MessageLite) this.items_.get(i));
        }
        if ((this.bitField & 2) == 2) {
            output.writeMessage(3, this.detail_);
        }
        // Unknown fields are written last, after the known fields in field-number order.
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField & 1) == 1) {
            ByteString bytes;
            Object obj = this.name_;
            if (obj instanceof String) {
                bytes = ByteString.copyFromUtf8((String) obj);
                this.name_ = bytes;
            } else {
                bytes = (ByteString) obj;
            }
            // Example: name "abc" costs one tag byte, one length byte and three data bytes, 5 in
            // all.
            size = 0 + (CodedOutputStream.computeTagSize(1) + (CodedOutputStream.computeRawVarint32Size(bytes.size()) + bytes.size()));
        }
        for (int i = 0; i < this.items_.size(); i++) {
            MessageLite item = (MessageLite) this.items_.get(i);
            int tagSize = CodedOutputStream.computeTagSize(2);
            int messageSize = item.getSerializedSize();
            // Each item costs its tag, a varint length prefix and its body; an item of 200 bytes
            // adds 1 + 2 + 200 = 203.
            size += messageSize + CodedOutputStream.computeRawVarint32Size(messageSize) + tagSize;
        }
        if ((this.bitField & 2) == 2) {
            MessageLite detail = this.detail_;
            int tagSize = CodedOutputStream.computeTagSize(3);
            int messageSize = detail.getSerializedSize();
            size += tagSize + (messageSize + CodedOutputStream.computeRawVarint32Size(messageSize));
        }
        size += this.unknownFields.getSerializedSize();
        // Later calls return this value without recomputing.
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final Response getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ResponseBuilder newBuilderForType() {
        return new ResponseBuilder();
    }

    @Override
    public final ResponseBuilder toBuilder() {
        // A fresh builder is filled by merging, so it starts empty and shares no builder state
        // with any other instance.
        return new ResponseBuilder().mergeFrom(this);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is rethrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
