package com.melsalor.api;

/**
 * The read side of Filter2, shared by the message and its builder.
 */
public interface FilterOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
