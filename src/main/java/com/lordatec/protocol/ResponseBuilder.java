/*
 * Accumulates the fields of a Response and turns them into a message with build or buildPartial.
 * Items live either in the plain list items_ or, once created, in itemsBuilder_, and detail
 * likewise in detail_ or detailBuilder_. Creating a field builder nulls the plain member, so every
 * access checks the builder first. bitField bit 1 marks name present, bit 2 marks that items_ is a
 * private mutable copy, and bit 4 marks detail present. Merging another Response or parsing a
 * stream both end in mergeFrom(Response).
 */
package com.lordatec.protocol;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResponseBuilder extends GeneratedMessage.Builder<ResponseBuilder> implements ResponseOrBuilder {
    private int bitField;
    private RepeatedFieldBuilder itemsBuilder_;
    private List items_;
    private SingleFieldBuilder detailBuilder_;
    private Detail detail_;
    private Object name_;

    ResponseBuilder(Object parent, byte b) {
        this(parent);
    }

    private ResponseBuilder(Object parent) {
        super(Response.toBuilderParent(parent));
        this.name_ = "";
        this.items_ = Collections.emptyList();
        this.detail_ = Detail.getDefaultInstance();
        // With forced field builders, the item and detail builders are created at once and the
        // current values move into them.
        maybeForceBuilders();
    }

    ResponseBuilder() {
        this.name_ = "";
        this.items_ = Collections.emptyList();
        this.detail_ = Detail.getDefaultInstance();
        maybeForceBuilders();
    }

    // Creates the field builders up front when the runtime asks for it.
    private void maybeForceBuilders() {
        if (Response.useFieldBuilders()) {
            getItemsFieldBuilder();
            if (this.detailBuilder_ == null) {
                // The Detail moves into the builder and detail_ is nulled, so from here on only
                // detailBuilder_ holds it.
                this.detailBuilder_ = new SingleFieldBuilder(this.detail_, getParentForChildren(), isClean());
                this.detail_ = null;
            }
            SingleFieldBuilder singleFieldBuilder = this.detailBuilder_;
        }
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtocolProto.responseFieldAccessorTable.ensureFieldAccessorsInitialized(Response.class, ResponseBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // The loop bound and each item come from whichever of itemsBuilder_ or items_ currently
        // holds the list.
        for (int i = 0; i < (this.itemsBuilder_ == null ? this.items_.size() : this.itemsBuilder_.getCount()); i++) {
            Item item;
            if (this.itemsBuilder_ == null) {
                item = (Item) this.items_.get(i);
            } else {
                item = (Item) this.itemsBuilder_.getMessage(i);
            }
            if (!item.isInitialized()) {
                return false;
            }
        }
        // Detail is checked only when bit 4 marks it present; an unset detail never makes the
        // builder uninitialized.
        return !((this.bitField & 4) == 4) || (this.detailBuilder_ == null ? this.detail_ : (Detail) this.detailBuilder_.getMessage()).isInitialized();
    }

    public final ResponseBuilder mergeFrom(Response other) {
        if (other == Response.getDefaultInstance()) {
            return this;
        }
        if (other.hasName()) {
            this.bitField |= 1;
            // name_ is copied as stored, String or ByteString, without decoding.
            this.name_ = other.name_;
            onChanged();
        }
        if (this.itemsBuilder_ == null) {
            if (!other.items_.isEmpty()) {
                if (this.items_.isEmpty()) {
                    // When this builder has no items, it shares the other message's list and
                    // clears bit 2, so the next local change copies the list first instead of
                    // altering that message.
                    this.items_ = other.items_;
                    this.bitField &= -3;
                } else {
                    if ((this.bitField & 2) != 2) {
                        // Example: holding 2 shared items and merging 3 copies the 2 into a new
                        // ArrayList, sets bit 2, then appends to reach 5; a second merge reuses
                        // that copy.
                        this.items_ = new ArrayList(this.items_);
                        this.bitField |= 2;
                    }
                    this.items_.addAll(other.items_);
                }
                onChanged();
            }
        } else if (!other.items_.isEmpty()) {
            if (this.itemsBuilder_.isEmpty()) {
                RepeatedFieldBuilder repeatedFieldBuilder;
                // An empty items builder is dropped in favour of the other list, and a new one is
                // made only when field builders are forced.
                this.itemsBuilder_.dispose();
                this.itemsBuilder_ = null;
                this.items_ = other.items_;
                this.bitField &= -3;
                if (Response.useFieldBuilders()) {
                    repeatedFieldBuilder = getItemsFieldBuilder();
                } else {
                    repeatedFieldBuilder = null;
                }
                this.itemsBuilder_ = repeatedFieldBuilder;
            } else {
                this.itemsBuilder_.addAllMessages(other.items_);
            }
        }
        if (other.hasDetail()) {
            Detail detail = other.getDetail();
            if (this.detailBuilder_ == null) {
                // An existing non-default detail is combined with the incoming one through a
                // Detail builder; otherwise the incoming detail simply replaces it.
                if ((this.bitField & 4) == 4 && this.detail_ != Detail.getDefaultInstance()) {
                    this.detail_ = Detail.newBuilder(this.detail_).mergeFrom(detail).buildPartial();
                } else {
                    this.detail_ = detail;
                }
                onChanged();
            } else {
                this.detailBuilder_.mergeFrom(detail);
            }
            this.bitField |= 4;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    private ResponseBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        Response response = null;
        Response response2;
        try {
            response2 = (Response) Response.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable th) {
            // keep whatever was parsed before the failure
            if (th instanceof InvalidProtocolBufferException) {
                // Fields parsed before a failure are merged before rethrowing, so the builder
                // keeps the partial data.
                response = (Response) ((InvalidProtocolBufferException) th).getUnfinishedMessage();
            }
            if (response != null) {
                mergeFrom(response);
            }
            throw sneakyThrow(th);
        }
        if (response2 != null) {
            mergeFrom(response2);
        }
        return this;
    }

    @Override
    public final Response build() {
        Response result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    @Override
    public final Response buildPartial() {
        Response result = new Response(this, (byte) 0);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 1) == 1) {
            // Builder bit 4 becomes message bit 2, since the message has no bit for item
            // ownership; name keeps bit 1.
            to_bitField = 0 | 1;
        }
        // The name value is copied even when unset, in which case it holds the empty default.
        result.name_ = this.name_;
        if (this.itemsBuilder_ == null) {
            if ((this.bitField & 2) == 2) {
                // Freezing the list and clearing bit 2 lets the Response share it; a later change
                // to this builder copies the list first and leaves the message untouched.
                this.items_ = Collections.unmodifiableList(this.items_);
                this.bitField &= -3;
            }
            result.items_ = this.items_;
        } else {
            result.items_ = this.itemsBuilder_.build();
        }
        if ((from_bitField & 4) == 4) {
            to_bitField |= 2;
        }
        if (this.detailBuilder_ == null) {
            result.detail_ = this.detail_;
        } else {
            result.detail_ = (Detail) this.detailBuilder_.build();
        }
        result.bitField = to_bitField;
        onBuilt();
        return result;
    }

    private RepeatedFieldBuilder getItemsFieldBuilder() {
        if (this.itemsBuilder_ == null) {
            // The ownership bit tells the RepeatedFieldBuilder whether it may modify the list in
            // place or must copy it; items_ is then nulled so the builder alone holds the items.
            this.itemsBuilder_ = new RepeatedFieldBuilder(this.items_, (this.bitField & 2) == 2, getParentForChildren(), isClean());
            this.items_ = null;
        }
        return this.itemsBuilder_;
    }

    @Override
    public final Descriptor getDescriptorForType() {
        return ProtocolProto.responseDescriptor;
    }

    @Override
    public final Response getDefaultInstanceForType() {
        return Response.getDefaultInstance();
    }

    @Override
    public final ResponseBuilder clone() {
        // Cloning goes through buildPartial, which also freezes this builder's item list.
        return new ResponseBuilder().mergeFrom(buildPartial());
    }

    @Override
    public final ResponseBuilder mergeFrom(Message ex) {
        if (ex instanceof Response) {
            return mergeFrom((Response) ex);
        }
        super.mergeFrom(ex);
        return this;
    }

    @Override
    public final ResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
