/*
 * Wraps a single string field, a module name, as a lite protobuf message. Data enters through the
 * parseFrom overloads or a Builder and leaves through writeTo, which skips the field while it is
 * empty. The Builder wraps an instance, copies it before each change and then calls the private
 * setters. The protobuf runtime creates, merges and parses instances through dynamicMethod.
 * DEFAULT_INSTANCE is the prototype for all of these, and PARSER is built from it on first
 * request.
 */
package app.reply;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class ModuleName extends GeneratedMessageLite<ModuleName, ModuleName.Builder> implements ModuleNameOrBuilder {
  public static final int NAME_FIELD_NUMBER = 1;

  /**
   * <code>string name = 1;</code>
   */
  private String name_ = "";

  /**
   * Private, so instances come only from the default, dynamicMethod or parsing.
   */
  private ModuleName() {}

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
  public final ByteString getNameBytes() {
    // Builds a new UTF-8 ByteString on each call.
    return ByteString.copyFromUtf8(name_);
  }

  private void setName(String value) {
    // Null is refused, because an unset proto3 string is represented by the empty default; use
    // clearName for that.
    if (value == null) {
      throw new NullPointerException();
    }
    name_ = value;
  }

  private void clearName() {
    // Resets to the default instance's value, the empty string.
    name_ = getDefaultInstance().getName();
  }

  private void setNameBytes(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Throws before assignment if the bytes are not valid UTF-8, so name_ keeps its old value on
    // failure.
    AbstractMessageLite.checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
  }

  public static ModuleName parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // All parse overloads hand DEFAULT_INSTANCE to the runtime as the prototype for the new
    // message.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ModuleName parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ModuleName parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ModuleName parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ModuleName parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ModuleName parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ModuleName parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix and then only that many bytes, so messages written back to back
    // in one stream can be read in turn.
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ModuleName parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ModuleName parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ModuleName parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ModuleName prototype) {
    // Starts from the defaults and merges in the prototype's name if it is not empty.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static Parser<ModuleName> getParser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public final int getSerializedSize() {
    // -1 marks a size that has not been computed yet. Example: name "ui" gives 1 tag byte + 1
    // length byte + 2 bytes = 4.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!name_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, getName());
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Uses the same emptiness test as getSerializedSize, so the byte count written agrees with the
    // cached size.
    if (!name_.isEmpty()) {
      output.writeString(1, getName());
    }
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          ModuleName, Builder> implements
      ModuleNameOrBuilder {
    // Construct using app.reply.ModuleName.newBuilder()
    private Builder() {
      // Starts from the shared default; copyOnWrite replaces it with a mutable copy before the
      // first change.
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
    public final ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <code>string name = 1;</code>
     */
    public final Builder setName(
        String value) {
      // The copy has to happen first, otherwise the set would change an instance that other code
      // may share.
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <code>string name = 1;</code>
     */
    public final Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    /**
     * <code>string name = 1;</code>
     */
    public final Builder setNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Handles each runtime operation in its own case; any operation without a case reaches the
    // exception at the end.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ModuleName();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        ModuleName other = (ModuleName) arg1;
        // With the merge visitor, other's name replaces this one only when other's name is not
        // empty; an empty name in other keeps the current value.
        name_ = visitor.visitString(
            !name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
          GeneratedMessageLite.MergeFromVisitor merged = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        boolean done = false;
        // Loops until tag 0, the end of input, or until skipField returns false at an end-group
        // tag.
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped and dropped.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited string.
              case 10: {
                name_ = input.readStringRequireUtf8();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Rethrown unchecked, because dynamicMethod cannot declare checked exceptions; the
            // partly read message goes with it.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Other I/O errors are turned into an InvalidProtocolBufferException with the same
            // message.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The lock is taken only while PARSER is null; the second check stops two threads from
        // each creating a parser.
        if (PARSER == null) {    synchronized (ModuleName.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<ModuleName>(
                    DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final ModuleName DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ModuleName();
    // Made immutable before any use, so the shared prototype cannot be changed through a builder
    // or a merge.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ModuleName getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Volatile so that a parser assigned under the lock is visible to threads that do not lock.
   */
  private static volatile Parser<ModuleName> PARSER;
}
