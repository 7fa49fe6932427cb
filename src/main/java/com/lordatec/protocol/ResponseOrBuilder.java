package com.lordatec.protocol;

public interface ResponseOrBuilder extends MessageOrBuilder {
}
