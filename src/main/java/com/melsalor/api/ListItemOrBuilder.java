package com.melsalor.api;

/**
 * The read side of ListItem, shared by the message and its builder.
 */
public interface ListItemOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
