/*
 * Holds a message of three UTF-8 string fields, name, title and code (field numbers 1 to 3), and
 * plugs it into the protobuf lite runtime. Reads go through the getters, and writes go only
 * through Builder, whose setters call copyOnWrite and then the private setters on the builder's
 * own instance. The runtime drives creation, merging, stream parsing and parser lookup through
 * dynamicMethod. Every static parseFrom overload hands DEFAULT_INSTANCE to GeneratedMessageLite as
 * the template. writeTo and getSerializedSize skip empty strings, so a record whose fields are all
 * empty encodes to zero bytes.
 */
package com.melsalor.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public final class ContactRecord extends
    GeneratedMessageLite<ContactRecord, ContactRecord.Builder> implements
    ContactRecordOrBuilder {
  /**
   * Fields start as empty strings rather than null, and every isEmpty check below and the
   * null-rejecting setters rely on that.
   */
  private ContactRecord() {
    name_ = "";
    title_ = "";
    code_ = "";
  }
  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;
  @Override
  public final String getName() {
    return name_;
  }
  @Override
  public final ByteString
      getNameBytes() {
    // Encodes name_ as UTF-8 on each call. Nothing is cached, so a caller in a loop pays for the
    // copy every time.
    return ByteString.copyFromUtf8(name_);
  }
  /**
   * Private, so only Builder.setName reaches it, after copyOnWrite. A null value throws before
   * name_ is touched, which keeps the never-null rule.
   */
  private void setName(
      String value) {
    if (value == null) { throw new NullPointerException(); }
    name_ = value;
  }
  private void clearName() {
    // The default instance's name is the empty string, so clearing leaves name_ empty and writeTo
    // then leaves the field out.
    name_ = getDefaultInstance().getName();
  }
  private void setNameBytes(
      ByteString value) {
    if (value == null) { throw new NullPointerException(); }
    // Bytes that are not valid UTF-8 throw IllegalArgumentException before name_ changes.
    checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
  }

  public static final int TITLE_FIELD_NUMBER = 2;
  private String title_;
  @Override
  public final String getTitle() {
    return title_;
  }
  @Override
  public final ByteString
      getTitleBytes() {
    return ByteString.copyFromUtf8(title_);
  }
  private void setTitle(
      String value) {
    if (value == null) { throw new NullPointerException(); }
    title_ = value;
  }
  private void clearTitle() {
    title_ = getDefaultInstance().getTitle();
  }
  private void setTitleBytes(
      ByteString value) {
    if (value == null) { throw new NullPointerException(); }
    checkByteStringIsUtf8(value);
    title_ = value.toStringUtf8();
  }

  public static final int CODE_FIELD_NUMBER = 3;
  private String code_;
  @Override
  public final String getCode() {
    return code_;
  }
  @Override
  public final ByteString
      getCodeBytes() {
    return ByteString.copyFromUtf8(code_);
  }
  private void setCode(
      String value) {
    if (value == null) { throw new NullPointerException(); }
    code_ = value;
  }
  private void clearCode() {
    code_ = getDefaultInstance().getCode();
  }
  private void setCodeBytes(
      ByteString value) {
    if (value == null) { throw new NullPointerException(); }
    checkByteStringIsUtf8(value);
    code_ = value.toStringUtf8();
  }

  @Override
  public final void writeTo(CodedOutputStream output)
      throws IOException {
    // An empty string is the field's default and is not written. A parser reading the result sees
    // the field absent and leaves it empty, so nothing is lost.
    if (!name_.isEmpty()) {
      output.writeString(1, getName());
    }
    if (!title_.isEmpty()) {
      output.writeString(2, getTitle());
    }
    if (!code_.isEmpty()) {
      output.writeString(3, getCode());
    }
  }

  @Override
  public final int getSerializedSize() {
    // memoizedSerializedSize is -1 until first computed. After that the stored value is returned
    // without walking the fields, which relies on the fields not changing once the size has been
    // taken.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!name_.isEmpty()) {
      // Example: name "Al" adds 4 bytes, made of one tag byte, one length byte and two bytes of
      // text.
      size += CodedOutputStream
        .computeStringSize(1, getName());
    }
    if (!title_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(2, getTitle());
    }
    if (!code_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(3, getCode());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ContactRecord parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Each overload delegates with DEFAULT_INSTANCE as the prototype. Malformed input surfaces as
    // InvalidProtocolBufferException or, for streams, IOException.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ContactRecord parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ContactRecord parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ContactRecord parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ContactRecord parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ContactRecord parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, so records written back to back on one stream can be read
   * one at a time.
   */
  public static ContactRecord parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ContactRecord parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ContactRecord parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ContactRecord parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // The first setter on the returned builder copies before writing, so the shared default is not
    // changed.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ContactRecord prototype) {
    // Starts from defaults and merges the prototype in, so each non-empty field of the prototype
    // replaces the builder's value.
    return (Builder) DEFAULT_INSTANCE.toBuilder()
        .mergeFrom(prototype);
  }

  /**
   * Mutable front end. Getters read the wrapped instance directly, and each setter or clear calls
   * copyOnWrite first, so a message that is already built or shared is copied rather than altered.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ContactRecord, Builder> implements
      ContactRecordOrBuilder {
    // Construct using newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public final String getName() {
      return instance.getName();
    }
    @Override
    public final ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    public final Builder setName(
        String value) {
      // Must come before the instance write. Without it the change would land on DEFAULT_INSTANCE
      // or on a message returned by an earlier build.
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    public final Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    public final Builder setNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }

    @Override
    public final String getTitle() {
      return instance.getTitle();
    }
    @Override
    public final ByteString
        getTitleBytes() {
      return instance.getTitleBytes();
    }
    public final Builder setTitle(
        String value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }
    public final Builder clearTitle() {
      copyOnWrite();
      instance.clearTitle();
      return this;
    }
    public final Builder setTitleBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTitleBytes(value);
      return this;
    }

    @Override
    public final String getCode() {
      return instance.getCode();
    }
    @Override
    public final ByteString
        getCodeBytes() {
      return instance.getCodeBytes();
    }
    public final Builder setCode(
        String value) {
      copyOnWrite();
      instance.setCode(value);
      return this;
    }
    public final Builder clearCode() {
      copyOnWrite();
      instance.clearCode();
      return this;
    }
    public final Builder setCodeBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCodeBytes(value);
      return this;
    }
  }
  // Hook through which GeneratedMessageLite creates, merges and parses instances.
  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ContactRecord();
      }
      case IS_INITIALIZED: {
        // Returns a non-null value for every instance, since none of the three fields is required.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Strings are immutable, so there is nothing to freeze here.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        ContactRecord other = (ContactRecord) arg1;
        // Each visitString call gets a presence flag for both sides, where present means
        // non-empty. When merging, other's value is taken only if other's flag is true, so merging
        // in an empty name keeps the current one.
        name_ = visitor.visitString(
            !name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        title_ = visitor.visitString(
            !title_.isEmpty(), title_,
            !other.title_.isEmpty(), other.title_);
        code_ = visitor.visitString(
            !code_.isEmpty(), code_,
            !other.code_.isEmpty(), other.code_);
        if (visitor == MergeFromVisitor.INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        boolean done = false;
        while (!done) {
          try {
            // A tag packs field number and wire type as number*8+type. Strings use type 2, so
            // field 1 reads as 10, field 2 as 18 and field 3 as 26.
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 marks the end of input.
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped and dropped. skipField returns false on an end-group
                // tag, which also ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // Invalid UTF-8 throws InvalidProtocolBufferException. A repeated field number
                // overwrites the earlier value, so the last occurrence wins.
                String s = input.readStringRequireUtf8();

                name_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                title_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                code_ = s;
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so errors leave wrapped in
            // RuntimeException, carrying this partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures are first turned into InvalidProtocolBufferException, so callers
            // see one exception type.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // MERGE_FROM_STREAM falls through to here once its loop ends, so it also returns
      // DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The volatile read outside the lock avoids synchronizing after the first call. Re-reading
        // inside the lock means only one parser is ever stored.
        com.google.protobuf.Parser<ContactRecord> parser = PARSER;
        if (parser == null) {
          synchronized (ContactRecord.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ContactRecord>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final ContactRecord DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ContactRecord();
    // The shared default is frozen, so any builder started from it must copy before mutating.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ContactRecord getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ContactRecord> PARSER;

  public static com.google.protobuf.Parser<ContactRecord> parser() {
    // Goes through GET_PARSER, so the first call creates the parser.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
