/*
 * Holds the descriptors and accessor tables of the three message types in its file. They stay null
 * until the static initializer hands the serialized descriptor to the protobuf runtime and
 * ClientAssigner stores the results.
 */
package com.lordatec.message;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class ClientProto {
	static Descriptor clientDescriptor;
	static FieldAccessorTable clientAccessorTable;
	static Descriptor emptyDescriptor;
	static FieldAccessorTable emptyAccessorTable;
	static Descriptor briefListDescriptor;
	static FieldAccessorTable briefListAccessorTable;
	static FileDescriptor fileDescriptor;

	static {
		// FileDescriptorProto of the .proto, rebuilt from the fields the parsers read
		String descriptorData[] = {"\012\014Client.proto\022\024com.lordatec.message\032\015MsgIn" +
			"fo.proto\"\177\012\006Client\022\020\012\010UniqueId\030\001 " +
			"\002(\011\022\013\012\003Uid\030\002 \001(\011\022\016\012\006" +
			"Keygen\030\003 \002(\011\022\017\012\007Version\030\004 \002(" +
			"\005\022\016\012\006CityId\030\005 \002(\005\022\024\012\014P" +
			"latFormCode\030\006 \002(\005\022\017\012\007ModelId\030\007 " +
			"\001(\005\"\032\012\007Request\022\017\012\007Content\030\001" +
			" \002(\011\"E\012\011BriefList\0228\012\021MsgBriefListProto\030" +
			"\001 \003(\0132\035.com.lordatec.message.MsgInfo"};
		// The dependency array calls MsgInfoProto.getDescriptor(), which loads MsgInfoProto first,
		// so the MsgInfo type referenced by this file can be resolved. The runtime calls the
		// assigner before returning, so getDescriptor is set once class loading finishes.
		ClientAssigner assigner = new ClientAssigner();
		FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[] { MsgInfoProto.getDescriptor() }, assigner);
	}

	public static FileDescriptor getDescriptor() {
		return fileDescriptor;
	}
}
