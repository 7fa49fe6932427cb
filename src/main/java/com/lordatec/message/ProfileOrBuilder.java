package com.lordatec.message;

import com.lordatec.protocol.MessageOrBuilder;

public interface ProfileOrBuilder
        extends MessageOrBuilder {
}
