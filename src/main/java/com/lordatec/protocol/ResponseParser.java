/*
 * Parses a Response by running its stream constructor, which attaches any partly read message to a
 * thrown InvalidProtocolBufferException.
 */
package com.lordatec.protocol;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class ResponseParser extends AbstractParser {
    ResponseParser() {
    }

    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new Response(input, extensionRegistry, (byte) 0);
    }
}
