package com.melsalor.api;

/**
 * The read side of LabelDescriptor, shared by the message and its Builder.
 */
public interface LabelDescriptorOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    java.lang.String getKey();

    com.google.protobuf.ByteString getKeyBytes();

    int getValueTypeValue();

    LabelDescriptor.ValueType getValueType();

    java.lang.String getDescription();

    com.google.protobuf.ByteString getDescriptionBytes();
}
