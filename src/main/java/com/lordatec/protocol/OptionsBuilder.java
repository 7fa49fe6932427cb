/*
 * Builds Options messages with two optional int fields, page and pageSize, whose presence is
 * tracked in bitField bits 1 and 2. Values arrive in one of two ways. Merging another Options
 * overwrites only the fields that are set in the source. Parsing a stream first parses a whole
 * Options, then merges it the same way. buildPartial copies the values and presence bits into a
 * new Options; build adds the initialization check, which always passes here since isInitialized
 * returns true.
 */
package com.lordatec.protocol;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

public final class OptionsBuilder extends GeneratedMessage.Builder<OptionsBuilder> implements OptionsOrBuilder {
    private int bitField;
    private int page;
    private int pageSize;

    /**
     * The byte argument is ignored; it only gives this package-visible constructor a signature
     * distinct from the private one.
     */
    OptionsBuilder(Object parent, byte b) {
        this(parent);
    }

    private OptionsBuilder(Object parent) {
        // The parent is cast to BuilderParent, so passing any other object fails with
        // ClassCastException.
        super(Response.toBuilderParent(parent));
        boolean useFieldBuilders = Response.useFieldBuilders();
    }

    OptionsBuilder() {
        boolean useFieldBuilders = Response.useFieldBuilders();
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtocolProto.optionsFieldAccessorTable.ensureFieldAccessorsInitialized(Options.class, OptionsBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    public final OptionsBuilder mergeFrom(Options other) {
        // Merging the default instance changes nothing, so it returns before onChanged can fire.
        if (other == Options.getDefaultInstance()) {
            return this;
        }
        if (other.hasPage()) {
            int i = other.getPage();
            // Setting the bit marks page as present; without it buildPartial would copy the value
            // but leave its presence bit clear.
            this.bitField |= 1;
            this.page = i;
            onChanged();
        }
        if (other.hasPageSize()) {
            int i = other.getPageSize();
            this.bitField |= 2;
            this.pageSize = i;
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    private OptionsBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        Options options = null;
        Options options2;
        try {
            options2 = (Options) Options.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable th) {
            // keep whatever was parsed before the failure
            if (th instanceof InvalidProtocolBufferException) {
                options = (Options) ((InvalidProtocolBufferException) th).getUnfinishedMessage();
            }
            if (options != null) {
                // On a parse error the partial message attached to the exception is merged first,
                // so fields read before the error stay in this builder.
                mergeFrom(options);
            }
            throw sneakyThrow(th);
        }
        if (options2 != null) {
            mergeFrom(options2);
        }
        return this;
    }

    @Override
    public final Options build() {
        Options result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    @Override
    public final Options buildPartial() {
        int to_bitField = 0;
        Options result = new Options(this, (byte) 0);
        int from_bitField = this.bitField;
        // Only the presence bits are conditional; page and pageSize are copied either way, so an
        // unset field carries the builder's stored value, which is zero unless it was set.
        if ((from_bitField & 1) == 1) {
            to_bitField = 0 | 1;
        }
        result.page = this.page;
        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }
        result.pageSize = this.pageSize;
        result.bitField = to_bitField;
        onBuilt();
        return result;
    }

    @Override
    public final Descriptor getDescriptorForType() {
        return ProtocolProto.optionsDescriptor;
    }

    @Override
    public final Options getDefaultInstanceForType() {
        return Options.getDefaultInstance();
    }

    @Override
    public final OptionsBuilder clone() {
        // Cloning round-trips through buildPartial, so the copy shares nothing with this builder
        // beyond the built values.
        return new OptionsBuilder().mergeFrom(buildPartial());
    }

    @Override
    public final OptionsBuilder mergeFrom(Message ex) {
        if (ex instanceof Options) {
            return mergeFrom((Options) ex);
        }
        super.mergeFrom(ex);
        return this;
    }

    @Override
    public final OptionsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
