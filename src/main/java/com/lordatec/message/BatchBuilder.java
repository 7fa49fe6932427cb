package com.lordatec.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BatchBuilder extends GeneratedMessage.Builder<BatchBuilder> implements BatchOrBuilder {
	// repeated MsgInfo MsgBriefListProto = 1;
	private List items = Collections.emptyList();
	private boolean itemsMutable;

	BatchBuilder() {
	}

	BatchBuilder(Object parent, byte marker) {
		super(MsgInfo.toBuilderParent(parent));
	}

	static BatchBuilder create() {
		return new BatchBuilder();
	}

	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return ClientProto.briefListAccessorTable.ensureFieldAccessorsInitialized(Batch.class, BatchBuilder.class);
	}

	@Override
	public Batch getDefaultInstanceForType() {
		return Batch.getDefaultInstance();
	}

	@Override
	public Batch build() {
		Batch result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	@Override
	public Batch buildPartial() {
		Batch result = new Batch(this, (byte) 0);
		if (itemsMutable) {
			items = Collections.unmodifiableList(items);
			itemsMutable = false;
		}
		result.items = items;
		onBuilt();
		return result;
	}

	@Override
	public BatchBuilder clone() {
		return new BatchBuilder().mergeFrom(buildPartial());
	}

	public BatchBuilder mergeFrom(Batch other) {
		if (other == Batch.getDefaultInstance())
			return this;
		if (!other.items.isEmpty()) {
			ensureItemsMutable();
			items.addAll(other.items);
			onChanged();
		}
		mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	@Override
	public BatchBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		Batch parsedMessage = null;
		try {
			parsedMessage = (Batch) Batch.PARSER.parsePartialFrom(input, extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			parsedMessage = (Batch) e.getUnfinishedMessage();
			throw e;
		} finally {
			if (parsedMessage != null) {
				mergeFrom(parsedMessage);
			}
		}
		return this;
	}

	private void ensureItemsMutable() {
		if (!itemsMutable) {
			items = new ArrayList(items);
			itemsMutable = true;
		}
	}

	// accessors by field name (GeneratedMessage.FieldAccessorTable finds them by reflection)
	public List getItemsList() {
		return Collections.unmodifiableList(items);
	}

	public MsgInfo getItems(int index) {
		return (MsgInfo) items.get(index);
	}

	public int getItemsCount() {
		return items.size();
	}

	public BatchBuilder setItems(int index, MsgInfo value) {
		ensureItemsMutable();
		items.set(index, value);
		onChanged();
		return this;
	}

	public BatchBuilder addItems(MsgInfo value) {
		if (value == null) {
			throw new NullPointerException();
		}
		ensureItemsMutable();
		items.add(value);
		onChanged();
		return this;
	}

	public BatchBuilder clearItems() {
		items = Collections.emptyList();
		itemsMutable = false;
		onChanged();
		return this;
	}
}
