package com.melsalor.api;

/**
 * The read side of Section, shared by the message and its builder.
 */
public interface SectionOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
