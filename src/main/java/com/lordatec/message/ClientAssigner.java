package com.lordatec.message;

import com.lordatec.protocol.cw;
import com.lordatec.protocol.dh;
import com.lordatec.protocol.di;
import com.lordatec.protocol.dp;
import com.lordatec.protocol.ee;

final class ClientAssigner implements di {
	@Override
	public final dp a(dh root) {
		ClientProto.fileDescriptor = root;
		ClientProto.clientDescriptor = (cw) ClientProto.getDescriptor().d().get(0);
		ClientProto.clientAccessorTable = new ee(ClientProto.clientDescriptor, new String[] {
				"UniqueId", "Uid", "Keygen", "Version", "CityId", "PlatFormCode", "ModelId" });
		ClientProto.emptyDescriptor = (cw) ClientProto.getDescriptor().d().get(1);
		ClientProto.emptyAccessorTable = new ee(ClientProto.emptyDescriptor, new String[] { "" });
		ClientProto.briefListDescriptor = (cw) ClientProto.getDescriptor().d().get(2);
		ClientProto.briefListAccessorTable = new ee(ClientProto.briefListDescriptor, new String[] {
				"MsgBriefListProto" });
		return null;
	}
}
