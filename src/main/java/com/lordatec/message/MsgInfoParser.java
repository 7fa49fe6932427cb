package com.lordatec.message;

import com.lordatec.protocol.ds;

final class MsgInfoParser extends com.lordatec.a.f {
	@Override
	public final Object a(com.lordatec.a.j input, ds extensionRegistry) {
		return new MsgInfo(input, extensionRegistry, (byte) 0);
	}
}
