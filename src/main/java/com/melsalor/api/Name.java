/*
 * Defines a message with a single UTF-8 string field, name (field 1), in the lite protobuf wire
 * format. The nested Builder starts from the shared immutable DEFAULT_INSTANCE, copies it on the
 * first write, and then applies the private setters to that copy. The protobuf runtime reaches
 * creation, merging, stream decoding and parser lookup through dynamicMethod. An empty name is the
 * default and is neither written nor counted in the size.
 */
package com.melsalor.api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public final class Name extends
    GeneratedMessageLite<Name, Name.Builder> implements
    NameOrBuilder {
  private Name() {
    // The field starts empty, so a new instance reports name as unset rather than null.
    name_ = "";
  }

  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;
  /**
   * <code>string name = 1;</code>
   */
  @Override
  public final String getName() {
    return name_;
  }
  /**
   * <code>string name = 1;</code>
   */
  @Override
  public final com.google.protobuf.ByteString
      getNameBytes() {
    // Encodes the string afresh on every call, so each call returns a new ByteString.
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  /**
   * <code>string name = 1;</code>
   */
  private void setName(
      String value) {
    // Refusing null keeps name_ non-null for the isEmpty checks in writeTo, getSerializedSize and
    // VISIT.
    if (value == null) {
      throw new NullPointerException();
    }
    
    name_ = value;
  }
  /**
   * <code>string name = 1;</code>
   */
  private void clearName() {
    
    // The default's name is the empty string, so after clearing, the field is omitted on write.
    name_ = getDefaultInstance().getName();
  }
  /**
   * <code>string name = 1;</code>
   */
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Rejects bytes that are not valid UTF-8 before decoding, so only well-formed text is stored.
    checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
    
  }

  /**
   * Each parseFrom overload decodes one complete message, using DEFAULT_INSTANCE as the template.
   */
  public static Name parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Name parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Name parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Name parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  /**
   * Consumes the stream to its end as one message; use parseDelimitedFrom for several messages on
   * one stream.
   */
  public static Name parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Name parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Name parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Name parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Wraps a Name instance; each setter first calls copyOnWrite, so the shared default and already
   * built messages stay unchanged.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Name, Name.Builder> implements
      NameOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string name = 1;</code>
     */
    @Override
    public final String getName() {
      return instance.getName();
    }
    /**
     * <code>string name = 1;</code>
     */
    @Override
    public final com.google.protobuf.ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <code>string name = 1;</code>
     */
    public final Name.Builder setName(
        String value) {
      // Must run before the mutation so that the change lands on the builder's own copy.
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <code>string name = 1;</code>
     */
    public final Name.Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    /**
     * <code>string name = 1;</code>
     */
    public final Name.Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }
  }
  
  /**
   * Dispatch point for GeneratedMessageLite's generic operations; any operation not listed throws
   * UnsupportedOperationException.
   */
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Name();
      }
      case IS_INITIALIZED: {
        // A non-null result marks the message as initialized; a single string field has nothing to
        // check.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Only an immutable string is held, so nothing needs freezing.
        return null;
      }
      case NEW_BUILDER: {
        return new Name.Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor =
            (GeneratedMessageLite.Visitor) arg0;
        Name other = (Name) arg1;
        // Non-empty counts as present; with the merge visitor, other's name wins only when
        // non-empty. Example: "x" merged with "" stays "x", and merged with "y" becomes "y".
        name_ = visitor.visitString(
            !name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        GeneratedMessageLite.MergeFromVisitor info = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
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
              // Tag 0 signals the end of input.
              case 0:
                done = true;
                break;
              // field 1, length-delimited
              case 10: {
                // Tag 10 is field 1 times 8 plus wire type 2; a later occurrence overwrites an
                // earlier one.
                name_ = input.readStringRequireUtf8();
                break;
              }
              default: {
                // Unknown fields are dropped; an end-group tag makes skipField return false and
                // also ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Errors propagate as a RuntimeException carrying this partly decoded message; IO
            // errors are wrapped in InvalidProtocolBufferException first.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // MERGE_FROM_STREAM falls through to this case after its loop, so it returns
      // DEFAULT_INSTANCE while the parsed name stays in this.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER builds a single shared parser on first
        // request.
        if (PARSER == null) {    synchronized (Name.class) {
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
    // memoizedSerializedSize caches the size, and -1 means it has not been computed yet.
    int i = this.memoizedSerializedSize;
    if (i != -1) return i;
    i = 0;
    if (!getName().isEmpty()) {
      // Example: name "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in total; an empty
      // name gives 0.
      i += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getName());
    }
    this.memoizedSerializedSize = i;
    return i;
  }

  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    // Uses the same empty-skip rule as getSerializedSize, so the byte count and the output agree.
    if (!getName().isEmpty()) {
      output.writeString(1, getName());
    }
  }
  /**
   * Shared empty message, assigned in the static block and used by parsers, builders and
   * clearName.
   */
  private static final Name DEFAULT_INSTANCE;

  public static Name getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Name> PARSER;

  public static com.google.protobuf.Parser<Name> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
  
  public static Builder newBuilder() {
    // The cast holds because NEW_BUILDER returns a Name.Builder.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(Name prototype) {
    // Copies a non-empty name from prototype onto a fresh builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  static {
    // Runs at class load, before any builder or parser reads the default.
    DEFAULT_INSTANCE = new Name();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Name parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix and then exactly that many bytes, so consecutive messages can
    // share a stream.
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static Name parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
}
