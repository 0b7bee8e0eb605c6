package com.melsalor.api;

import com.google.protobuf.ByteString;

/**
 * The read side of ContactRecord, shared by the message and its Builder.
 */
public interface ContactRecordOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getName();

    ByteString getNameBytes();

    String getTitle();

    ByteString getTitleBytes();

    String getCode();

    ByteString getCodeBytes();
}
