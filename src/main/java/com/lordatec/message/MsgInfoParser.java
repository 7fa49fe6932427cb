/*
 * Parser behind MsgInfo.PARSER. Each call builds a new MsgInfo from the stream without checking
 * required fields, a check that AbstractParser's parseFrom methods add.
 */
package com.lordatec.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class MsgInfoParser extends AbstractParser {
	@Override
	public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
		return new MsgInfo(input, extensionRegistry, (byte) 0);
	}
}
