package com.lordatec.message;

import com.lordatec.protocol.cw;
import com.lordatec.protocol.dh;
import com.lordatec.protocol.di;
import com.lordatec.protocol.dp;
import com.lordatec.protocol.ee;

final class MsgInfoAssigner implements di {
	@Override
	public final dp a(dh root) {
		MsgInfoProto.fileDescriptor = root;
		MsgInfoProto.msgInfoDescriptor = (cw) MsgInfoProto.getDescriptor().d().get(0);
		MsgInfoProto.msgInfoAccessorTable = new ee(MsgInfoProto.msgInfoDescriptor, new String[] {
				"MsgId", "MsgType", "MsgDigest", "MsgSound", "TransferTime", "Priority" });
		return null;
	}
}
