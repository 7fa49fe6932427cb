package com.lordatec.protocol;

public interface ExtraOrBuilder extends MessageOrBuilder {
}
