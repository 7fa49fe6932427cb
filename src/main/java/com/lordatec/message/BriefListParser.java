package com.lordatec.message;

import com.lordatec.protocol.ds;

final class BriefListParser extends com.lordatec.a.f {
	@Override
	public final Object a(com.lordatec.a.j input, ds extensionRegistry) {
		return new BriefList(input, extensionRegistry, (byte) 0);
	}
}
