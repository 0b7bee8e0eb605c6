package com.melsalor.api;

import com.google.protobuf.ByteString;

/**
 * The read side of MediaPart, shared by the message and its Builder.
 */
public interface MediaPartOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getContentType();

    ByteString getContentTypeBytes();

    ByteString getData();
}
