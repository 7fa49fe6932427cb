package com.lordatec.message;

import com.lordatec.protocol.CodedInputStream;
import com.lordatec.protocol.ExtensionRegistry;
import com.lordatec.protocol.InvalidProtocolBufferException;

final class ProfileParser extends com.lordatec.protocol.AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistry extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Profile(input, extensionRegistry, (byte) 0);
    }
}
