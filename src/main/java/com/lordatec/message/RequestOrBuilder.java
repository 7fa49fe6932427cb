/*
 * Implemented by RequestBuilder; adds no members to MessageOrBuilder.
 */
package com.lordatec.message;

import com.google.protobuf.MessageOrBuilder;

public interface RequestOrBuilder
        extends MessageOrBuilder {
}
