/*
 * Supplies Profile.PARSER: parsePartialFrom runs Profile's stream constructor, and AbstractParser
 * builds its parseFrom variants and their initialization check on top of it.
 */
package com.lordatec.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ProfileParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Profile(input, extensionRegistry, (byte) 0);
    }
}
