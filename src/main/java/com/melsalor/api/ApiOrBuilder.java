package com.melsalor.api;

/**
 * The read side of Api, shared by the message and its Builder.
 */
public interface ApiOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

}
