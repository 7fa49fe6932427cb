package com.lordatec.message;

import com.lordatec.protocol.cw;
import com.lordatec.protocol.dh;
import com.lordatec.protocol.ee;

public final class MsgInfoProto {
	static cw msgInfoDescriptor;
	static ee msgInfoAccessorTable;
	static dh fileDescriptor;

	static {
		String descriptorData[] = {""};
		MsgInfoAssigner assigner = new MsgInfoAssigner();
		dh.a(descriptorData, new dh[] {}, assigner);
	}

	public static dh getDescriptor() {
		return fileDescriptor;
	}
}
