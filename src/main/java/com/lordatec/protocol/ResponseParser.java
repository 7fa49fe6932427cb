package com.lordatec.protocol;

final class ResponseParser extends AbstractParser {
    ResponseParser() {
    }

    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistry extensionRegistry) {
        return new Response(input, extensionRegistry, (byte) 0);
    }
}
