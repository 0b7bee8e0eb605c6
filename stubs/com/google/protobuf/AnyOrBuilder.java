// Stand-in for google.protobuf.AnyOrBuilder (see Any.java: not served for protobuf-lite 3.0.1).
package com.google.protobuf;

public interface AnyOrBuilder extends MessageLiteOrBuilder {
  String getTypeUrl();

  ByteString getTypeUrlBytes();

  ByteString getValue();
}
