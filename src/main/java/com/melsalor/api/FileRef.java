/*
 * Represents a protobuf lite message with two UTF-8 string fields, numbers 1 and 2. The fields are
 * held in name_ and path_ and read through getLabel and getPath. Outside code changes them only
 * through the nested Builder, which copies its wrapped instance before calling the private setters
 * here. Both serialization methods skip empty strings, so an all-default message encodes to zero
 * bytes. GeneratedMessageLite drives parsing, merging and freezing by calling back into
 * dynamicMethod.
 */
package com.melsalor.api;

import com.google.protobuf.GeneratedMessageLite;

public final class FileRef extends
    GeneratedMessageLite<
        FileRef, FileRef.Builder> implements
    LocatorOrBuilder {
  /**
   * Both fields start as the empty string, so neither is ever null. writeTo, getSerializedSize and
   * the VISIT merge call isEmpty on them without a null check, and they treat the empty string as
   * "absent".
   */
  private FileRef() {
    name_ = "";
    path_ = "";
  }
  /**
   * Strings use wire type 2, so field 1 arrives as tag (1 << 3) | 2 = 10, which is the case
   * MERGE_FROM_STREAM matches for name_.
   */
  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;
  @Override
  public final String getLabel() {
    return name_;
  }
  @Override
  public final com.google.protobuf.ByteString
      getLabelBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  private void setLabel(
      String value) {
    // The null check runs before the assignment, so a rejected call leaves name_ unchanged and the
    // field is never null.
    if (value == null) {
      throw new NullPointerException();
    }
    
    name_ = value;
  }
  private void clearLabel() {

    // The default instance's label is the empty string, so clearing makes the field absent:
    // writeTo skips it and getSerializedSize counts nothing for it.
    name_ = getDefaultInstance().getLabel();
  }
  /**
   * com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value) runs before the assignment, so if it throws, name_ keeps its
   * previous value.
   */
  private void setLabelBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
  }

  public static final int PATH_FIELD_NUMBER = 2;
  private String path_;
  @Override
  public final String getPath() {
    return path_;
  }
  @Override
  public final com.google.protobuf.ByteString
      getPathBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(path_);
  }
  private void setPath(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    path_ = value;
  }
  private void clearPath() {

    path_ = getDefaultInstance().getPath();
  }
  private void setPathBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    path_ = value.toStringUtf8();
  }

  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // An empty string is never written, so a field set to "" and a field never set produce the
    // same bytes. For name "a" and path "", only field 1 is written: tag byte 10, length 1, then
    // one byte, for three bytes in total.
    if (!name_.isEmpty()) {
      output.writeString(1, getLabel());
    }
    if (!path_.isEmpty()) {
      output.writeString(2, getPath());
    }
  }

  @Override
  public final int getSerializedSize() {
    // A value of -1 means the size has not been computed yet; after the first computation the
    // stored value is returned without walking the fields.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!name_.isEmpty()) {
      // computeStringSize counts the tag, the varint length and the UTF-8 bytes. For name "ab"
      // that is 1 + 1 + 2 = 4, and adding path "c" brings the total to 4 + 3 = 7.
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getLabel());
    }
    if (!path_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getPath());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static FileRef parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Each parseFrom overload hands its input to GeneratedMessageLite with DEFAULT_INSTANCE as the
    // prototype. Malformed input surfaces as InvalidProtocolBufferException or, for streams, as
    // IOException.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FileRef parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FileRef parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FileRef parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FileRef parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static FileRef parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FileRef parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static FileRef parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FileRef parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static FileRef parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(FileRef prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          FileRef, FileRef.Builder> implements
      LocatorOrBuilder {
    // Construct using com.melsalor.api.FileRef.newBuilder()
    private Builder() {
      // The builder starts out wrapping the shared, immutable DEFAULT_INSTANCE. copyOnWrite swaps
      // in a mutable copy before the first write, so the default instance itself is not modified.
      super(DEFAULT_INSTANCE);
    }

    /**
     * Reads pass straight through to instance, and every setter calls copyOnWrite() before writing.
     */
    @Override
    public final String getLabel() {
      return ((FileRef) instance).getLabel();
    }
    @Override
    public final com.google.protobuf.ByteString
        getLabelBytes() {
      return ((FileRef) instance).getLabelBytes();
    }
    public final Builder setLabel(
        String value) {
      copyOnWrite();
      instance.setLabel(value);
      return this;
    }
    public final Builder clearLabel() {
      copyOnWrite();
      instance.clearLabel();
      return this;
    }
    public final Builder setLabelBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLabelBytes(value);
      return this;
    }

    @Override
    public final String getPath() {
      return ((FileRef) instance).getPath();
    }
    @Override
    public final com.google.protobuf.ByteString
        getPathBytes() {
      return ((FileRef) instance).getPathBytes();
    }
    public final Builder setPath(
        String value) {
      copyOnWrite();
      instance.setPath(value);
      return this;
    }
    public final Builder clearPath() {
      copyOnWrite();
      instance.clearPath();
      return this;
    }
    public final Builder setPathBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPathBytes(value);
      return this;
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  protected final java.lang.Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    // GeneratedMessageLite calls this with a MethodToInvoke to create, freeze, merge, parse or
    // describe instances. Any value not handled below ends in UnsupportedOperationException.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new FileRef();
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
        FileRef other = (FileRef) arg1;
        // visitString receives whether each side is non-empty plus both values. When merging,
        // other's value replaces this one only if it is non-empty: name "x" merged with "" stays
        // "x", and merged with "y" becomes "y".
        name_= visitor.visitString(!name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        path_= visitor.visitString(!path_.isEmpty(), path_,
            !other.path_.isEmpty(), other.path_);
        GeneratedMessageLite.MergeFromVisitor defaultVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        
        boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10: {
                  // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid UTF-8.
                  // If field 1 appears twice, the later value overwrites the earlier one.
                  String s = input.readStringRequireUtf8();
                  

                  name_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();
                  

                  path_ = s;
                  break;
                }
                default: {
                  // Any other tag is skipped and its data is discarded. skipField returns false on
                  // an end-group tag, which also ends the loop.
                  done = !input.skipField(tag);
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The failure is wrapped in an unchecked RuntimeException because dynamicMethod
            // declares no checked exceptions. setUnfinishedMessage attaches the partly filled
            // message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }

      // MERGE_FROM_STREAM has no return of its own, so after its loop ends, control falls into
      // this case and returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile PARSER is read once without the lock, then checked
        // again under the class lock so only one parser is created.
        if (PARSER == null) { synchronized (FileRef.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final FileRef DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FileRef();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static FileRef getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<FileRef> PARSER;

  public static com.google.protobuf.Parser<FileRef> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
