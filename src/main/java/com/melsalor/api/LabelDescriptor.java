package com.melsalor.api;

/**
 * Label descriptor with a key, a value type and a description.
 */
public final class LabelDescriptor extends com.google.protobuf.GeneratedMessageLite<
    LabelDescriptor, LabelDescriptor.Builder> implements
    LabelDescriptorOrBuilder {
  /**
   * Strings start empty, never null, so the isEmpty checks in writeTo, getSerializedSize and VISIT
   * need no null test.
   */
  private LabelDescriptor() {
    key_ = "";
    description_ = "";
  }
  /**
   * Type of a label's value.
   */
  public enum ValueType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>STRING = 0;</code>
     */
    STRING(0),
    /**
     * <code>BOOL = 1;</code>
     */
    BOOL(1),
    /**
     * <code>INT64 = 2;</code>
     */
    INT64(2),
    /**
     * forNumber never returns UNRECOGNIZED. It comes only from getValueType, for stored numbers
     * outside 0 to 2. It has no _VALUE constant, and getNumber returns -1 for it.
     */
    UNRECOGNIZED(-1);

    /**
     * <code>STRING = 0;</code>
     */
    public static final int STRING_VALUE = 0;
    /**
     * <code>BOOL = 1;</code>
     */
    public static final int BOOL_VALUE = 1;
    /**
     * <code>INT64 = 2;</code>
     */
    public static final int INT64_VALUE = 2;


    @java.lang.Override
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ValueType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any number other than 0, 1 or 2, including -1. Callers must handle null.
     */
    public static ValueType forNumber(int value) {
      switch (value) {
        case 0: return STRING;
        case 1: return BOOL;
        case 2: return INT64;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ValueType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        ValueType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<ValueType>() {
            @java.lang.Override
            public ValueType findValueByNumber(int number) {
              return ValueType.forNumber(number);
            }
          };

    private final int value;

    private ValueType(int value) {
      this.value = value;
    }
  }

  public static final int KEY_FIELD_NUMBER = 1;
  private java.lang.String key_;
  /**
   * <pre>
   * The label key
   * </pre>
   *
   * <code>string key = 1;</code>
   * @return The key.
   */
  @java.lang.Override
  public final java.lang.String getKey() {
    return key_;
  }
  /**
   * <pre>
   * The label key
   * </pre>
   *
   * <code>string key = 1;</code>
   * @return The bytes for key.
   */
  @java.lang.Override
  public final com.google.protobuf.ByteString
      getKeyBytes() {
    // Encodes to a new ByteString on every call. The String is the stored form.
    return com.google.protobuf.ByteString.copyFromUtf8(key_);
  }
  /**
   * <pre>
   * The label key
   * </pre>
   *
   * <code>string key = 1;</code>
   * @param value The key to set.
   */
  private void setKey(
      java.lang.String value) {
    // Proto3 strings cannot be null. An empty string is the unset value.
    if (value == null) { throw new NullPointerException(); }

    key_ = value;
  }
  /**
   * <pre>
   * The label key
   * </pre>
   *
   * <code>string key = 1;</code>
   */
  private void clearKey() {

    // Resets to the default instance's key, which is the empty string.
    key_ = getDefaultInstance().getKey();
  }
  /**
   * <pre>
   * The label key
   * </pre>
   *
   * <code>string key = 1;</code>
   * @param value The bytes for key to set.
   */
  private void setKeyBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) { throw new NullPointerException(); }
    // Invalid UTF-8 is rejected before decoding, so bad bytes never reach the stored string.
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    key_ = value.toStringUtf8();
  }

  public static final int VALUE_TYPE_FIELD_NUMBER = 2;
  private int valueType_;
  /**
   * <code>ValueType value_type = 2;</code>
   * @return The enum numeric value on the wire for valueType.
   */
  @java.lang.Override
  public final int getValueTypeValue() {
    return valueType_;
  }
  /**
   * <code>ValueType value_type = 2;</code>
   * @return The valueType.
   */
  @java.lang.Override
  public final ValueType getValueType() {
    // Unknown stored numbers map to UNRECOGNIZED instead of null. getValueTypeValue still returns
    // the exact number.
    ValueType result = ValueType.forNumber(valueType_);
    return result == null ? ValueType.UNRECOGNIZED : result;
  }
  /**
   * <code>ValueType value_type = 2;</code>
   * @param value The enum numeric value on the wire for valueType to set.
   */
  private void setValueTypeValue(int value) {
    // There is no range check, so any int is stored as is.
    valueType_ = value;
  }
  /**
   * <code>ValueType value_type = 2;</code>
   * @param value The valueType to set.
   */
  private void setValueType(ValueType value) {
    // A null enum is rejected. Passing UNRECOGNIZED stores its number, -1.
    if (value == null) { throw new NullPointerException(); }

    valueType_ = value.getNumber();
  }
  /**
   * <code>ValueType value_type = 2;</code>
   */
  private void clearValueType() {

    // 0 is STRING, the default value type.
    valueType_ = 0;
  }

  public static final int DESCRIPTION_FIELD_NUMBER = 3;
  private java.lang.String description_;
  /**
   * <pre>
   * Description about the label
   * </pre>
   *
   * <code>string description = 3;</code>
   * @return The description.
   */
  @java.lang.Override
  public final java.lang.String getDescription() {
    return description_;
  }
  /**
   * <pre>
   * Description about the label
   * </pre>
   *
   * <code>string description = 3;</code>
   * @return The bytes for description.
   */
  @java.lang.Override
  public final com.google.protobuf.ByteString
      getDescriptionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(description_);
  }
  /**
   * <pre>
   * Description about the label
   * </pre>
   *
   * <code>string description = 3;</code>
   * @param value The description to set.
   */
  private void setDescription(
      java.lang.String value) {
    if (value == null) { throw new NullPointerException(); }

    description_ = value;
  }
  /**
   * <pre>
   * Description about the label
   * </pre>
   *
   * <code>string description = 3;</code>
   */
  private void clearDescription() {

    description_ = getDefaultInstance().getDescription();
  }
  /**
   * <pre>
   * Description about the label
   * </pre>
   *
   * <code>string description = 3;</code>
   * @param value The bytes for description to set.
   */
  private void setDescriptionBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) { throw new NullPointerException(); }
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    description_ = value.toStringUtf8();
  }

  @java.lang.Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
      throws java.io.IOException {
    // Fields at their proto3 default (empty string, or 0 for value_type) are not written. They are
    // written in field-number order 1, 2, 3.
    if (!key_.isEmpty()) {
      output.writeString(1, getKey());
    }
    // STRING is number 0, the default, so a STRING value type adds nothing to the output.
    if (valueType_ != ValueType.STRING.getNumber()) {
      output.writeEnum(2, valueType_);
    }
    if (!description_.isEmpty()) {
      output.writeString(3, getDescription());
    }
  }

  @java.lang.Override
  public final int getSerializedSize() {
    // A value of -1 means the size has not been computed yet. The conditions below must match
    // writeTo exactly, or the cached size will differ from the bytes written.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!key_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getKey());
    }
    if (valueType_ != ValueType.STRING.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(2, valueType_);
    }
    if (!description_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(3, getDescription());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static LabelDescriptor parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LabelDescriptor parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LabelDescriptor parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LabelDescriptor parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LabelDescriptor parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static LabelDescriptor parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LabelDescriptor parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input);
  }
  public static LabelDescriptor parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LabelDescriptor parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static LabelDescriptor parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(LabelDescriptor prototype) {
    return ((Builder) DEFAULT_INSTANCE.toBuilder())
        .mergeFrom(prototype);
  }

  /**
   * Builder for {@link LabelDescriptor}.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        LabelDescriptor, Builder> implements
      LabelDescriptorOrBuilder {
    // Construct using LabelDescriptor.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * The label key
     * </pre>
     *
     * <code>string key = 1;</code>
     * @return The key.
     */
    @java.lang.Override
    public final java.lang.String getKey() {
      return instance.getKey();
    }
    /**
     * <pre>
     * The label key
     * </pre>
     *
     * <code>string key = 1;</code>
     * @return The bytes for key.
     */
    @java.lang.Override
    public final com.google.protobuf.ByteString
        getKeyBytes() {
      return instance.getKeyBytes();
    }
    /**
     * <pre>
     * The label key
     * </pre>
     *
     * <code>string key = 1;</code>
     * @param value The key to set.
     * @return This builder for chaining.
     */
    public final Builder setKey(
        java.lang.String value) {
      // copyOnWrite() runs before each change so the change lands on this builder's own instance.
      // The null check follows in the private setter, after the copy.
      copyOnWrite();
      instance.setKey(value);
      return this;
    }
    /**
     * <pre>
     * The label key
     * </pre>
     *
     * <code>string key = 1;</code>
     * @return This builder for chaining.
     */
    public final Builder clearKey() {
      copyOnWrite();
      instance.clearKey();
      return this;
    }
    /**
     * <pre>
     * The label key
     * </pre>
     *
     * <code>string key = 1;</code>
     * @param value The bytes for key to set.
     * @return This builder for chaining.
     */
    public final Builder setKeyBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setKeyBytes(value);
      return this;
    }

    /**
     * <code>ValueType value_type = 2;</code>
     * @return The enum numeric value on the wire for valueType.
     */
    @java.lang.Override
    public final int getValueTypeValue() {
      return instance.getValueTypeValue();
    }
    /**
     * <code>ValueType value_type = 2;</code>
     * @param value The enum numeric value on the wire for valueType to set.
     * @return This builder for chaining.
     */
    public final Builder setValueTypeValue(int value) {
      copyOnWrite();
      // No validation is done here. Numbers outside the enum are kept and read back as
      // UNRECOGNIZED.
      instance.setValueTypeValue(value);
      return this;
    }
    /**
     * <code>ValueType value_type = 2;</code>
     * @return The valueType.
     */
    @java.lang.Override
    public final ValueType getValueType() {
      return instance.getValueType();
    }
    /**
     * <code>ValueType value_type = 2;</code>
     * @param value The valueType to set.
     * @return This builder for chaining.
     */
    public final Builder setValueType(ValueType value) {
      copyOnWrite();
      instance.setValueType(value);
      return this;
    }
    /**
     * <code>ValueType value_type = 2;</code>
     * @return This builder for chaining.
     */
    public final Builder clearValueType() {
      copyOnWrite();
      instance.clearValueType();
      return this;
    }

    /**
     * <pre>
     * Description about the label
     * </pre>
     *
     * <code>string description = 3;</code>
     * @return The description.
     */
    @java.lang.Override
    public final java.lang.String getDescription() {
      return instance.getDescription();
    }
    /**
     * <pre>
     * Description about the label
     * </pre>
     *
     * <code>string description = 3;</code>
     * @return The bytes for description.
     */
    @java.lang.Override
    public final com.google.protobuf.ByteString
        getDescriptionBytes() {
      return instance.getDescriptionBytes();
    }
    /**
     * <pre>
     * Description about the label
     * </pre>
     *
     * <code>string description = 3;</code>
     * @param value The description to set.
     * @return This builder for chaining.
     */
    public final Builder setDescription(
        java.lang.String value) {
      copyOnWrite();
      instance.setDescription(value);
      return this;
    }
    /**
     * <pre>
     * Description about the label
     * </pre>
     *
     * <code>string description = 3;</code>
     * @return This builder for chaining.
     */
    public final Builder clearDescription() {
      copyOnWrite();
      instance.clearDescription();
      return this;
    }
    /**
     * <pre>
     * Description about the label
     * </pre>
     *
     * <code>string description = 3;</code>
     * @param value The bytes for description to set.
     * @return This builder for chaining.
     */
    public final Builder setDescriptionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDescriptionBytes(value);
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new LabelDescriptor();
      }
      case IS_INITIALIZED: {
        // The message has no required fields, so this case always returns the same non-null value.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // All fields are Strings or an int, so there is nothing to freeze.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor = 
            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        LabelDescriptor other = (LabelDescriptor) arg1;
        // A field counts as set only when it is not at its default. When merging, a default value
        // in other never overwrites a value here.
        key_ = visitor.visitString(
            !key_.isEmpty(), key_,
            !other.key_.isEmpty(), other.key_);
        valueType_ = visitor.visitInt(
            valueType_ != 0, valueType_,
            other.valueType_ != 0, other.valueType_);
        description_ = visitor.visitString(
            !description_.isEmpty(), description_,
            !other.description_.isEmpty(), other.description_);
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          // no further state to merge
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = 
            (com.google.protobuf.CodedInputStream) arg0;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 is never a valid protobuf tag, so it marks the end of input and stops the
              // loop.
              case 0:
                done = true;
                break;
              // Tags are (field number << 3) | wire type: 10 = (1 << 3) | 2 for key, 16 = (2 << 3)
              // | 0 for value_type, and 26 = (3 << 3) | 2 for description.
              case 10: {
                java.lang.String s = input.readStringRequireUtf8();
                key_ = s;
                break;
              }
              case 16: {
                int rawValue = input.readEnum();

                // The raw number is stored unchecked, so enum numbers this version does not know
                // survive a parse and re-serialize, and read back as UNRECOGNIZED.
                valueType_ = rawValue;
                break;
              }
              case 26: {
                java.lang.String s = input.readStringRequireUtf8();
                description_ = s;
                break;
              }
              default: {
                // Unknown fields are skipped and not kept, so writing the message again drops
                // them. A false result ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse errors are wrapped in a RuntimeException, with the partly merged message
            // attached to the protocol exception.
            throw new java.lang.RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O errors are turned into a protocol exception first, so both paths carry the
            // unfinished message in the same way.
            throw new java.lang.RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // MERGE_FROM_STREAM has no return of its own and falls through to this case after its loop,
      // so a stream merge returns the default instance rather than this message.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked lazy init: PARSER is volatile and is read into a local once, then checked
        // again under the class lock, so only one parser is ever published.
        com.google.protobuf.Parser<LabelDescriptor> parser = PARSER;
        if (parser == null) {
          synchronized (LabelDescriptor.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
                      DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
    }
    // Any method value without a case above ends up here.
    throw new UnsupportedOperationException();
  }
  public static LabelDescriptor getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final LabelDescriptor DEFAULT_INSTANCE;
  static {
    // The default instance is made immutable before it is published. Its empty strings and 0 value
    // type are the proto3 defaults that the clear methods copy back.
    LabelDescriptor defaultInstance = new LabelDescriptor();
    defaultInstance.makeImmutable();
    DEFAULT_INSTANCE = defaultInstance;
  }

  private static volatile com.google.protobuf.Parser<LabelDescriptor> PARSER;

  public static com.google.protobuf.Parser<LabelDescriptor> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
