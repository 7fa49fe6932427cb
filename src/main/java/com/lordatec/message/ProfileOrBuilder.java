/*
 * Shared by Profile and ProfileBuilder; declares nothing beyond MessageOrBuilder.
 */
package com.lordatec.message;

import com.google.protobuf.MessageOrBuilder;

public interface ProfileOrBuilder
        extends MessageOrBuilder {
}
