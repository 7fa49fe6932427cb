package com.lordatec.protocol;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

// Descriptors of the messages of this package (Response, Options, Item, Detail)
public final class ProtocolProto {
    static Descriptor responseDescriptor;
    static FieldAccessorTable responseFieldAccessorTable;
    static Descriptor optionsDescriptor;
    static FieldAccessorTable optionsFieldAccessorTable;
    static Descriptor itemDescriptor;
    static FieldAccessorTable itemFieldAccessorTable;
    static Descriptor detailDescriptor;
    static FieldAccessorTable detailFieldAccessorTable;

    static {
        // FileDescriptorProto rebuilt from the fields the parsers read; Item and Detail have no known fields
        String[] descriptorData = {"\012\016Protocol.proto\022\025com.lordatec.protocol\"s\012\010" +
                "Response\022\014\012\004name\030\001 \001(\011\022*\012\005it" +
                "ems\030\002 \003(\0132\033.com.lordatec.protocol.Item\022-\012" +
                "\006detail\030\003 \001(\0132\035.com.lordatec.protocol.Detai" +
                "l\")\012\007Options\022\014\012\004page\030\001 \001(\005\022" +
                "\020\012\010pageSize\030\002 \001(\005\"\006\012\004Item\"\010" +
                "\012\006Detail"};
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0],
                new FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(FileDescriptor root) {
                        responseDescriptor = root.getMessageTypes().get(0);
                        responseFieldAccessorTable = new FieldAccessorTable(responseDescriptor, new String[] { "Name", "Items", "Detail" });
                        optionsDescriptor = root.getMessageTypes().get(1);
                        optionsFieldAccessorTable = new FieldAccessorTable(optionsDescriptor, new String[] { "Page", "PageSize" });
                        itemDescriptor = root.getMessageTypes().get(2);
                        itemFieldAccessorTable = new FieldAccessorTable(itemDescriptor, new String[0]);
                        detailDescriptor = root.getMessageTypes().get(3);
                        detailFieldAccessorTable = new FieldAccessorTable(detailDescriptor, new String[0]);
                        return null;
                    }
                });
    }
}
