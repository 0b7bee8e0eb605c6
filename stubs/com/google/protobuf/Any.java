// Stand-in for google.protobuf.Any of the well-known types for the protobuf-lite 3.0.1 runtime
// (firebase protolite-well-known-types is not served; protobuf-javalite 3.8+ ships it, but its
// GeneratedMessageLite has no VISIT / MERGE_FROM_STREAM, which every message of this tree uses).
// Same fields and wire form as the real one: string type_url = 1, bytes value = 2.
package com.google.protobuf;

import java.io.IOException;

public final class Any extends GeneratedMessageLite<Any, Any.Builder> implements AnyOrBuilder {
  public static final int TYPE_URL_FIELD_NUMBER = 1;
  public static final int VALUE_FIELD_NUMBER = 2;
  private static final Any DEFAULT_INSTANCE;
  private static volatile Parser<Any> PARSER;
  private String typeUrl_ = "";
  private ByteString value_ = ByteString.EMPTY;

  private Any() {
  }

  @Override
  public String getTypeUrl() {
    return typeUrl_;
  }

  @Override
  public ByteString getTypeUrlBytes() {
    return ByteString.copyFromUtf8(typeUrl_);
  }

  @Override
  public ByteString getValue() {
    return value_;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (!typeUrl_.isEmpty()) {
      output.writeString(1, typeUrl_);
    }
    if (!value_.isEmpty()) {
      output.writeBytes(2, value_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if (!typeUrl_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, typeUrl_);
    }
    if (!value_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(2, value_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Any getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Any> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(Any prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<Any, Builder>
          implements AnyOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public String getTypeUrl() {
      return instance.getTypeUrl();
    }

    @Override
    public ByteString getTypeUrlBytes() {
      return instance.getTypeUrlBytes();
    }

    public Builder setTypeUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      copyOnWrite();
      instance.typeUrl_ = value;
      return this;
    }

    @Override
    public ByteString getValue() {
      return instance.getValue();
    }

    public Builder setValue(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      copyOnWrite();
      instance.value_ = value;
      return this;
    }
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Any();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Any other = (Any) arg1;
        typeUrl_ = visitor.visitString(!typeUrl_.isEmpty(), typeUrl_, !other.typeUrl_.isEmpty(), other.typeUrl_);
        value_ = visitor.visitByteString(!value_.isEmpty(), value_, !other.value_.isEmpty(), other.value_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10:
                typeUrl_ = input.readStringRequireUtf8();
                break;
              case 18:
                value_ = input.readBytes();
                break;
              default:
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        if (PARSER == null) {
          synchronized (Any.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    DEFAULT_INSTANCE = new Any();
    DEFAULT_INSTANCE.makeImmutable();
  }
}
