package com.lordatec.message;

import com.google.protobuf.MessageOrBuilder;

public interface BatchOrBuilder extends MessageOrBuilder {
}
