package com.melsalor.api;

/**
 * The read side of ItemList, shared by the message and its Builder.
 */
public interface ItemListOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

}
