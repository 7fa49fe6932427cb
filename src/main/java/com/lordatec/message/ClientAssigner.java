/*
 * Fills ClientProto's static fields once the protobuf runtime has built its file descriptor. Each
 * of the file's first three message types gets a descriptor and a reflection accessor table.
 */
package com.lordatec.message;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

final class ClientAssigner implements FileDescriptor.InternalDescriptorAssigner {
	@Override
	public final ExtensionRegistry assignDescriptors(FileDescriptor root) {
		// This must be stored first, because the lines below read it back through
		// ClientProto.getDescriptor().
		ClientProto.fileDescriptor = root;
		// Message types are fetched by position, so indexes 0, 1 and 2 follow the declaration
		// order inside ClientProto's serialized descriptor.
		ClientProto.clientDescriptor = ClientProto.getDescriptor().getMessageTypes().get(0);
		ClientProto.clientAccessorTable = new FieldAccessorTable(ClientProto.clientDescriptor, new String[] {
				// accessor names of Profile/ProfileBuilder for UniqueId, Uid, Keygen, Version, CityId, PlatFormCode, ModelId
				"Name", "Description", "Tag", "PageCount", "Offset", "Limit", "Timeout" });
		ClientProto.emptyDescriptor = ClientProto.getDescriptor().getMessageTypes().get(1);
		ClientProto.emptyAccessorTable = new FieldAccessorTable(ClientProto.emptyDescriptor, new String[] { "Content" });
		ClientProto.briefListDescriptor = ClientProto.getDescriptor().getMessageTypes().get(2);
		ClientProto.briefListAccessorTable = new FieldAccessorTable(ClientProto.briefListDescriptor, new String[] {
				"Items" }); // MsgBriefListProto
		// Returning null tells the runtime there are no extensions to register.
		return null;
	}
}
