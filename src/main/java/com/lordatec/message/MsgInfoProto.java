/*
 * Holds the MsgInfo file descriptor, message descriptor and accessor table. They are filled during
 * class loading, when the static initializer hands the serialized descriptor to the protobuf
 * runtime and the runtime calls MsgInfoAssigner.
 */
package com.lordatec.message;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class MsgInfoProto {
	static Descriptor msgInfoDescriptor;
	static FieldAccessorTable msgInfoAccessorTable;
	static FileDescriptor fileDescriptor;

	static {
		// FileDescriptorProto of the .proto, rebuilt from the fields the parsers read
		String descriptorData[] = {"\012\015MsgInfo.proto\022\024com.lordatec.message\"v\012\007M" +
			"sgInfo\022\015\012\005MsgId\030\001 \002(\011\022\017\012\007" +
			"MsgType\030\002 \002(\005\022\021\012\011MsgDigest\030\003 \002" +
			"(\011\022\020\012\010MsgSound\030\004 \001(\011\022\024\012\014" +
			"TransferTime\030\005 \001(\003\022\020\012\010Priority\030\006" +
			" \001(\005"};
		MsgInfoAssigner assigner = new MsgInfoAssigner();
		// The empty array means this file imports no other descriptor; ClientProto depends on this
		// one instead.
		FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[] {}, assigner);
	}

	public static FileDescriptor getDescriptor() {
		return fileDescriptor;
	}
}
