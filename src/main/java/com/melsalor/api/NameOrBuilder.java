package com.melsalor.api;

/**
 * Read-only view shared by Name and its Builder, so callers can read either.
 */
public  interface NameOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string name = 1;</code>
   */
  String getName();
  /**
   * <code>string name = 1;</code>
   */
  com.google.protobuf.ByteString
      getNameBytes();
}
