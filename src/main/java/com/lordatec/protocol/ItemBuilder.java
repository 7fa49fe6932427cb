package com.lordatec.protocol;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class ItemBuilder extends GeneratedMessage.Builder<ItemBuilder> {

    ItemBuilder(Object parent) {
        super(Response.toBuilderParent(parent));
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtocolProto.itemFieldAccessorTable.ensureFieldAccessorsInitialized(Item.class, ItemBuilder.class);
    }

    @Override
    public final Item getDefaultInstanceForType() {
        return Item.getDefaultInstance();
    }

    public final ItemBuilder mergeFrom(Item other) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final Item build() {
        return buildPartial();
    }

    @Override
    public final Item buildPartial() {
        Item result = new Item(this);
        onBuilt();
        return result;
    }

    @Override
    public final ItemBuilder clone() {
        return new ItemBuilder(null).mergeFrom(buildPartial());
    }
}
