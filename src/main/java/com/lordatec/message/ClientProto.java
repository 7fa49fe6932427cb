package com.lordatec.message;

import com.lordatec.protocol.cw;
import com.lordatec.protocol.dh;
import com.lordatec.protocol.ee;

public final class ClientProto {
	static cw clientDescriptor;
	static ee clientAccessorTable;
	static cw emptyDescriptor;
	static ee emptyAccessorTable;
	static cw briefListDescriptor;
	static ee briefListAccessorTable;
	static dh fileDescriptor;

	static {
		String descriptorData[] = {""};
		ClientAssigner assigner = new ClientAssigner();
		dh.a(descriptorData, new dh[] { MsgInfoProto.getDescriptor() }, assigner);
	}

	public static dh getDescriptor() {
		return fileDescriptor;
	}
}
