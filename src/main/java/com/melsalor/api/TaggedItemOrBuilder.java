package com.melsalor.api;

/**
 * The read side of TaggedItem, shared by the message and its builder.
 */
public interface TaggedItemOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
