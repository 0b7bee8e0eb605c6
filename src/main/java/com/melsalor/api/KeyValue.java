/*
 * Defines a message with two UTF-8 string fields, key (field 1) and value (field 2), in the lite
 * protobuf wire format. Callers build instances through the nested Builder. It starts from the
 * shared immutable DEFAULT_INSTANCE, copies it on the first write, and then calls the private
 * setters on that copy. The protobuf runtime reaches creation, merging, stream decoding and parser
 * lookup through dynamicMethod. Empty strings are the defaults and are neither written nor
 * counted, so getSerializedSize and writeTo must use the same skip rule.
 */
package com.melsalor.api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public  final class KeyValue extends
    GeneratedMessageLite<KeyValue, KeyValue.Builder> implements
    KeyValueOrBuilder {
  private KeyValue() {
    // Both fields start empty, so a fresh instance reports them as unset rather than null.
    key_ = "";
    value_ = "";
  }

  public static final int KEY_FIELD_NUMBER = 1;
  private String key_;
  /**
   * <code>string key = 1;</code>
   */
  @Override
  public final String getKey() {
    return key_;
  }
  /**
   * <code>string key = 1;</code>
   */
  @Override
  public final com.google.protobuf.ByteString
      getKeyBytes() {
    // Encodes the current string on each call, so each call builds a new ByteString.
    return com.google.protobuf.ByteString.copyFromUtf8(key_);
  }
  /**
   * <code>string key = 1;</code>
   */
  private void setKey(
      String value) {
    // Rejecting null keeps key_ non-null, which the isEmpty calls in writeTo, getSerializedSize
    // and VISIT rely on.
    if (value == null) {
      throw new NullPointerException();
    }
    
    key_ = value;
  }
  /**
   * <code>string key = 1;</code>
   */
  private void clearKey() {
    
    // The default instance's key is the empty string, so a cleared key is skipped again on write.
    key_ = getDefaultInstance().getKey();
  }
  /**
   * <code>string key = 1;</code>
   */
  private void setKeyBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Rejects byte strings that are not valid UTF-8 before decoding, so only well-formed text is
    // stored.
    checkByteStringIsUtf8(value);
    key_ = value.toStringUtf8();
    
  }

  public static final int VALUE_FIELD_NUMBER = 2;
  private String value_;
  /**
   * <code>string value = 2;</code>
   */
  @Override
  public final String getValue() {
    return value_;
  }
  /**
   * <code>string value = 2;</code>
   */
  @Override
  public final com.google.protobuf.ByteString
      getValueBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(value_);
  }
  /**
   * <code>string value = 2;</code>
   */
  private void setValue(
      String value) {
    // Same null rule as setKey, since value_ is also read with isEmpty during writing and merging.
    if (value == null) {
      throw new NullPointerException();
    }
    
    value_ = value;
  }
  /**
   * <code>string value = 2;</code>
   */
  private void clearValue() {
    
    value_ = getDefaultInstance().getValue();
  }
  /**
   * <code>string value = 2;</code>
   */
  private void setValueBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    value_ = value.toStringUtf8();
    
  }

  /**
   * Every parseFrom overload decodes one whole message from its source, using DEFAULT_INSTANCE as
   * the template for the result.
   */
  public static KeyValue parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static KeyValue parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static KeyValue parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static KeyValue parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  /**
   * Treats the stream up to its end as a single message; parseDelimitedFrom handles several
   * messages on one stream.
   */
  public static KeyValue parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static KeyValue parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static KeyValue parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static KeyValue parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Mutable wrapper around a KeyValue instance; every setter calls copyOnWrite before delegating,
   * so the shared default and messages already built are not changed.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        KeyValue, KeyValue.Builder> implements
      KeyValueOrBuilder {
    private Builder() {
      // Begins on the immutable default; the first setter call replaces it with a private copy.
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string key = 1;</code>
     */
    @Override
    public final String getKey() {
      return instance.getKey();
    }
    /**
     * <code>string key = 1;</code>
     */
    @Override
    public final com.google.protobuf.ByteString
        getKeyBytes() {
      return instance.getKeyBytes();
    }
    /**
     * <code>string key = 1;</code>
     */
    public final KeyValue.Builder setKey(
        String value) {
      // Must come before the mutation, so that the change lands on the builder's own copy rather
      // than a shared instance.
      copyOnWrite();
      instance.setKey(value);
      return this;
    }
    /**
     * <code>string key = 1;</code>
     */
    public final KeyValue.Builder clearKey() {
      copyOnWrite();
      instance.clearKey();
      return this;
    }
    /**
     * <code>string key = 1;</code>
     */
    public final KeyValue.Builder setKeyBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setKeyBytes(value);
      return this;
    }

    /**
     * <code>string value = 2;</code>
     */
    @Override
    public final String getValue() {
      return instance.getValue();
    }
    /**
     * <code>string value = 2;</code>
     */
    @Override
    public final com.google.protobuf.ByteString
        getValueBytes() {
      return instance.getValueBytes();
    }
    /**
     * <code>string value = 2;</code>
     */
    public final KeyValue.Builder setValue(
        String value) {
      copyOnWrite();
      instance.setValue(value);
      return this;
    }
    /**
     * <code>string value = 2;</code>
     */
    public final KeyValue.Builder clearValue() {
      copyOnWrite();
      instance.clearValue();
      return this;
    }
    /**
     * <code>string value = 2;</code>
     */
    public final KeyValue.Builder setValueBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setValueBytes(value);
      return this;
    }
  }
  
  /**
   * Single dispatch point that GeneratedMessageLite calls for each generic operation; an unlisted
   * operation throws UnsupportedOperationException.
   */
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new KeyValue();
      }
      case IS_INITIALIZED: {
        // Any non-null answer reports the message as initialized; both fields are plain strings,
        // so there is nothing to check.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Nothing to freeze: the message holds only immutable strings, with no repeated or nested
        // fields.
        return null;
      }
      case NEW_BUILDER: {
        return new KeyValue.Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor =
            (GeneratedMessageLite.Visitor) arg0;
        KeyValue other = (KeyValue) arg1;
        // A field counts as present when it is non-empty. With the merge visitor, a non-empty
        // field in other replaces this one and an empty one leaves it alone. Example: this key "a"
        // merged with other key "" stays "a", and with other key "b" becomes "b".
        key_ = visitor.visitString(
            !key_.isEmpty(), key_,
            !other.key_.isEmpty(), other.key_);
        value_ = visitor.visitString(
            !value_.isEmpty(), value_,
            !other.value_.isEmpty(), other.value_);
        GeneratedMessageLite.MergeFromVisitor info = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        boolean done = false;
        while (!done) {
          try {
            // A tag of 0 signals that the input has no more bytes.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // field 1, length-delimited
              case 10: {
                // Tag 10 is field number 1 times 8 plus wire type 2, and tag 18 is 2 times 8 plus
                // 2; a repeated occurrence overwrites the earlier value.
                key_ = input.readStringRequireUtf8();
                break;
              }
              // field 2, length-delimited
              case 18: {
                value_ = input.readStringRequireUtf8();
                break;
              }
              default: {
                // Unknown fields are skipped and not kept; skipField returns false on an end-group
                // tag, which also ends this message.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Failures leave as a RuntimeException that carries this partly filled message; plain
            // IO errors are first wrapped in InvalidProtocolBufferException.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // MERGE_FROM_STREAM falls through here once its loop ends, so it returns DEFAULT_INSTANCE
      // while the decoded fields stay in this.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER creates one shared parser the first time
        // it is asked for.
        if (PARSER == null) {    synchronized (KeyValue.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  @Override
  public final int getSerializedSize() {
    // The size is cached in memoizedSerializedSize, where -1 means not yet computed.
    int i = this.memoizedSerializedSize;
    if (i != -1) return i;
    i = 0;
    if (!getKey().isEmpty()) {
      // Example: key "ab" costs one tag byte, one length byte and two data bytes, 4 in all; an
      // empty value adds 0, so the total is 4.
      i += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getKey());
    }
    if (!getValue().isEmpty()) {
      i += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getValue());
    }
    this.memoizedSerializedSize = i;
    return i;
  }

  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    // Writes fields in number order and skips empty ones, matching exactly what getSerializedSize
    // counts.
    if (!getKey().isEmpty()) {
      output.writeString(1, getKey());
    }
    if (!getValue().isEmpty()) {
      output.writeString(2, getValue());
    }
  }
  /**
   * Shared empty message, assigned in the static block; parsers, builders and the clear methods
   * all read from it.
   */
  private static final KeyValue DEFAULT_INSTANCE;

  public static KeyValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<KeyValue> PARSER;

  public static com.google.protobuf.Parser<KeyValue> parser() {
    // getParserForType reaches the GET_PARSER case, so every caller gets the same lazily created
    // parser.
    return DEFAULT_INSTANCE.getParserForType();
  }
  
  public static Builder newBuilder() {
    // The cast holds because the NEW_BUILDER case returns a KeyValue.Builder.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(KeyValue prototype) {
    // Starts from the empty default and merges in the non-empty fields of prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  static {
    // Runs at class load, before any builder, parser or clear method can read the default.
    DEFAULT_INSTANCE = new KeyValue();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static KeyValue parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix and then exactly that many bytes as one message, so several
    // messages can follow each other on one stream.
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static KeyValue parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
}
