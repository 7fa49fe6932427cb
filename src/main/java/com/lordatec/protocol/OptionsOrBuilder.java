/*
 * Adds nothing to protobuf's MessageOrBuilder; it declares no members of its own.
 */
package com.lordatec.protocol;

import com.google.protobuf.MessageOrBuilder;

public interface OptionsOrBuilder extends MessageOrBuilder {
}
