/*
 * Stores MsgInfoProto's file descriptor, its single message type and that type's accessor table
 * when the protobuf runtime builds the file.
 */
package com.lordatec.message;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

final class MsgInfoAssigner implements FileDescriptor.InternalDescriptorAssigner {
	@Override
	public final ExtensionRegistry assignDescriptors(FileDescriptor root) {
		MsgInfoProto.fileDescriptor = root;
		MsgInfoProto.msgInfoDescriptor = MsgInfoProto.getDescriptor().getMessageTypes().get(0);
		// The runtime finds accessors by reflection from these names, so each must match methods
		// such as getMsgId and setMsgId on MsgInfo and MsgInfoBuilder.
		MsgInfoProto.msgInfoAccessorTable = new FieldAccessorTable(MsgInfoProto.msgInfoDescriptor, new String[] {
				"MsgId", "MsgType", "MsgDigest", "MsgSound", "TransferTime", "Priority" });
		return null;
	}
}
