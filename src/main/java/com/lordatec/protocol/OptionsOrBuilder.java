package com.lordatec.protocol;

public interface OptionsOrBuilder extends MessageOrBuilder {
}
