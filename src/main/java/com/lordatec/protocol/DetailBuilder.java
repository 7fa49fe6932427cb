package com.lordatec.protocol;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class DetailBuilder extends GeneratedMessage.Builder<DetailBuilder> {

    DetailBuilder(Object parent) {
        super(Response.toBuilderParent(parent));
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtocolProto.detailFieldAccessorTable.ensureFieldAccessorsInitialized(Detail.class, DetailBuilder.class);
    }

    @Override
    public final Detail getDefaultInstanceForType() {
        return Detail.getDefaultInstance();
    }

    public final DetailBuilder mergeFrom(Detail other) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final Detail build() {
        return buildPartial();
    }

    @Override
    public final Detail buildPartial() {
        Detail result = new Detail(this);
        onBuilt();
        return result;
    }

    @Override
    public final DetailBuilder clone() {
        return new DetailBuilder(null).mergeFrom(buildPartial());
    }
}
