/*
 * Holds a repeated list of MsgInfo messages as protocol buffer field 1, and decodes it, sizes it
 * and encodes it. Decoding runs through the stream constructor, reached from BatchParser, which
 * gathers items into a list that is frozen once reading stops. writeTo first fills the memoized
 * size, then writes the items and then any unknown fields kept from parsing. The message does not
 * change after construction, so initialization status and serialized size are computed once and
 * cached, with -1 meaning not yet known.
 */
package com.lordatec.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Batch extends GeneratedMessage
        implements BatchOrBuilder {
    /**
     * Reads tags until end of input (tag 0) or until parseUnknownField returns false. Tag 10 is
     * field number 1 shifted left three bits plus wire type 2, so (1<<3)|2, which marks a
     * length-delimited nested message. Any other tag is kept in unknownFields so it survives
     * re-encoding.
     */
    private Batch(CodedInputStream input,
                         ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the shared empty list, so a batch with no field-1 entries allocates nothing;
        // bit 1 of mutable_bitField0_ records that a private ArrayList has replaced it.
        items = Collections.emptyList();
        int mutable_bitField0_ = 0;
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
                    case 10: {
                        // The ArrayList is created only for the first item, because adding to
                        // Collections.emptyList() throws UnsupportedOperationException.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            items = new ArrayList();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        items.add(input.readMessage(MsgInfo.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly built message lets a catcher fetch the items read before the
            // failure through getUnfinishedMessage.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message exposes an
            // unmodifiable list; with no items read, the list is still the immutable empty one.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                items = Collections.unmodifiableList(items);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    Batch(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static Parser PARSER =
            new BatchParser();
    List items;
    /**
     * Cache for isInitialized: -1 means not computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // An empty batch passes; otherwise the first uninitialized item decides the result.
        for (int i = 0; i < items.size(); i++) {
            if (!((MsgInfo) items.get(i)).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Called only to fill memoizedSerializedSize before any bytes are written.
        getSerializedSize();
        for (int i = 0; i < items.size(); i++) {
            // Items go out under field 1 in list order, so their order survives a round trip;
            // unknown fields come after all items.
            output.writeMessage(1, (MessageLite) items.get(i));
        }
        unknownFields.writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each item costs its tag, its varint length and its body: an item of 5 bytes adds 1 + 1 +
        // 5 = 7.
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, (MessageLite) items.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final BatchBuilder toBuilder() {
        return BatchBuilder.create().mergeFrom(this);
    }

    @Override
    public final BatchBuilder newBuilderForType() {
        return BatchBuilder.create();
    }

    @Override
    protected final BatchBuilder newBuilderForType(
            BuilderParent parent) {
        BatchBuilder builder =
                new BatchBuilder(
                        parent, (byte) 0);
        return builder;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    private Batch() {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private Batch(GeneratedMessage.Builder<?> builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
    }

    Batch(GeneratedMessage.Builder<?> builder, byte marker) {
        this(builder);
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the reflective accessors for Batch and
        // BatchBuilder on the first call and returns the same table afterwards.
        return ClientProto.briefListAccessorTable
                .ensureFieldAccessorsInitialized(Batch.class, BatchBuilder.class);
    }

    private static final Batch DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new Batch();
        // The no-arg constructor leaves items unassigned, and getItemsCount and isInitialized
        // dereference it, so the default instance gets the empty list.
        DEFAULT_INSTANCE.items = Collections.emptyList();
    }

    public static Batch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Batch getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public static
    Batch
    parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // AbstractParser.parseFrom throws InvalidProtocolBufferException for malformed bytes and
        // also when the parsed batch fails isInitialized.
        return (Batch) PARSER.parseFrom(data);
    }
    public final List getItemsList() {
        return items;
    }

    /**
     * index must lie in 0 to getItemsCount() - 1, or the list's get throws
     * IndexOutOfBoundsException.
     */
    public final MsgInfo getItems(int index) {
        return (MsgInfo) items.get(index);
    }

    public final int getItemsCount() {
        return items.size();
    }

    public static BatchBuilder newBuilder() {
        return BatchBuilder.create();
    }

}
