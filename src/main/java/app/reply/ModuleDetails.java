/*
 * Holds a module's name, title and enabled flag as a lite protobuf message with fields 1, 2 and 3,
 * and reads them from bytes or streams. It writes only fields whose values differ from their
 * defaults. Built instances are not changed directly: the nested Builder copies its wrapped
 * instance before each change and then calls the private setters. dynamicMethod is the hook the
 * protobuf runtime calls to create instances and builders, merge two messages and read wire data.
 * The static DEFAULT_INSTANCE is the prototype for every parse and builder, and PARSER is created
 * lazily from it.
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

public final class ModuleDetails extends GeneratedMessageLite<ModuleDetails, ModuleDetails.Builder> implements ModuleDetailsOrBuilder {
  public static final int NAME_FIELD_NUMBER = 1;
  /**
   * <code>string name = 1;</code>
   */
  private String name_ = "";

  /**
   * Private, so instances come only from DEFAULT_INSTANCE, the NEW_MUTABLE_INSTANCE case of
   * dynamicMethod, or parsing.
   */
  private ModuleDetails() {}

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
  public final ByteString
      getNameBytes() {
    // Encodes the string again on every call, so each call returns a new ByteString.
    return ByteString.copyFromUtf8(name_);
  }

  private void setName(String value) {
    // Null is rejected because a proto3 string field cannot be absent; clearName is the way back
    // to the default.
    if (value == null) {
      throw new NullPointerException();
    }
    name_ = value;
  }

  private void clearName() {
    // Takes the value from the immutable default instance, which is the empty string.
    name_ = getDefaultInstance().getName();
  }

  private void setNameBytes(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Throws for bytes that are not valid UTF-8 instead of decoding them with replacement
    // characters.
    AbstractMessageLite.checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
  }

  public static ModuleDetails parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    // Every parse overload delegates to the runtime with DEFAULT_INSTANCE as the prototype; the
    // registry variants accept an extension registry, though ProtoUtil registers no extensions.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ModuleDetails parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ModuleDetails parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ModuleDetails parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ModuleDetails parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ModuleDetails parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ModuleDetails parseDelimitedFrom(InputStream input)
      throws IOException {
    // The delimited form first reads a varint length and then exactly that many bytes, so several
    // messages can be read one after another from one stream.
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ModuleDetails parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ModuleDetails parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ModuleDetails parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ModuleDetails prototype) {
    // Starts from all defaults and then merges in the prototype's fields that are not empty or
    // false.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static Parser<ModuleDetails> getParser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public final int getSerializedSize() {
    // -1 means the size has not been computed yet. Caching it is sound because a built message no
    // longer changes. Example: name "core", empty title and enabled true give 1 tag byte + 1
    // length byte + 4 bytes = 6 for name, plus 2 for the bool, so 8 in total.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!name_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, getName());
    }
    if (!title_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(2, getTitle());
    }
    if (enabled_) {
      size += CodedOutputStream
        .computeBoolSize(3, enabled_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Writes in field-number order and uses the same emptiness tests as getSerializedSize, so the
    // number of bytes written matches the computed size.
    if (!name_.isEmpty()) {
      output.writeString(1, getName());
    }
    if (!title_.isEmpty()) {
      output.writeString(2, getTitle());
    }
    if (enabled_) {
      output.writeBool(3, enabled_);
    }
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          ModuleDetails, Builder> implements
      ModuleDetailsOrBuilder {
    // Construct using app.reply.ModuleDetails.newBuilder()
    private Builder() {
      // Begins wrapping the shared default; copyOnWrite swaps in a private mutable copy before the
      // first change, so the default itself is never modified.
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

    /**
     * <code>string title = 2;</code>
     */
    @Override
    public final String getTitle() {
      return instance.getTitle();
    }
    /**
     * <code>string title = 2;</code>
     */
    @Override
    public final ByteString
        getTitleBytes() {
      return instance.getTitleBytes();
    }
    /**
     * <code>string title = 2;</code>
     */
    public final Builder setTitle(
        String value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }
    /**
     * <code>string title = 2;</code>
     */
    public final Builder clearTitle() {
      copyOnWrite();
      instance.clearTitle();
      return this;
    }
    /**
     * <code>string title = 2;</code>
     */
    public final Builder setTitleBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTitleBytes(value);
      return this;
    }

    /**
     * <code>bool enabled = 3;</code>
     */
    @Override
    public final boolean isEnabled() {
      return instance.isEnabled();
    }
    /**
     * <code>bool enabled = 3;</code>
     */
    public final Builder setEnabled(boolean value) {
      copyOnWrite();
      // Assigns the field directly because there is no private setter for it; both boolean values
      // are valid.
      instance.enabled_ = value;
      return this;
    }
    /**
     * <code>bool enabled = 3;</code>
     */
    public final Builder clearEnabled() {
      copyOnWrite();
      instance.clearEnabled();
      return this;
    }
  }
  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Each MethodToInvoke value the runtime passes is handled by one case; any other value falls
    // through to the exception at the end.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ModuleDetails();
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
        ModuleDetails other = (ModuleDetails) arg1;
        // For strings, the non-empty tests serve as presence flags. With the merge visitor, a
        // non-empty value in other replaces this one: this.name "a" and other.name "" keep "a",
        // while other.name "b" gives "b".
        name_ = visitor.visitString(
            !name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        title_ = visitor.visitString(
            !title_.isEmpty(), title_,
            !other.title_.isEmpty(), other.title_);
        // The boolean itself serves as its presence flag, so with the merge visitor only a true
        // value in other overrides this one.
        enabled_ = visitor.visitBoolean(enabled_, enabled_,
            other.enabled_, other.enabled_);
          GeneratedMessageLite.MergeFromVisitor merged = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        boolean done = false;
        // Reads tags until tag 0, the end of input, or until skipField returns false, which it
        // does for an end-group tag.
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Fields with unknown tags are skipped and not kept in the message.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited string; 18 is
              // field 2 the same way; 24 is field 3 with varint wire type 0.
              case 10: {
                // Throws InvalidProtocolBufferException if the bytes are not valid UTF-8.
                name_ = input.readStringRequireUtf8();
                break;
              }
              case 18: {
                title_ = input.readStringRequireUtf8();
                break;
              }
              case 24: {

                enabled_ = input.readBool();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wrapped in a RuntimeException because dynamicMethod cannot declare checked
            // exceptions; the partly filled message is attached to the exception.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Any other I/O failure is turned into an InvalidProtocolBufferException that carries
            // the same message text.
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
        // Double-checked locking: the lock is taken only while PARSER is still null, and the
        // volatile field lets other threads see the parser once it is assigned.
        if (PARSER == null) {    synchronized (ModuleDetails.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<ModuleDetails>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final ModuleDetails DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ModuleDetails();
    // Freezes the shared prototype. This static initializer runs before any parseFrom or
    // newBuilder call can use DEFAULT_INSTANCE.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ModuleDetails getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Volatile so that the lazy creation in GET_PARSER is published safely.
   */
  private static volatile Parser<ModuleDetails> PARSER;

  public static final int TITLE_FIELD_NUMBER = 2;
  /**
   * Second string field, handled exactly like name: empty by default and skipped on write while
   * empty.
   */
  private String title_ = "";
  /**
   * <code>string title = 2;</code>
   */
  @Override
  public final String getTitle() {
    return title_;
  }
  /**
   * <code>string title = 2;</code>
   */
  @Override
  public final ByteString
      getTitleBytes() {
    return ByteString.copyFromUtf8(title_);
  }

  private void setTitle(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    title_ = value;
  }

  private void clearTitle() {
    // Resets to the default instance's title, the empty string.
    title_ = getDefaultInstance().getTitle();
  }

  private void setTitleBytes(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    AbstractMessageLite.checkByteStringIsUtf8(value);
    // Same UTF-8 check as for name; invalid bytes throw before title_ changes.
    title_ = value.toStringUtf8();
  }

  public static final int ENABLED_FIELD_NUMBER = 3;
  /**
   * Defaults to false, and false is never written.
   */
  private boolean enabled_;
  /**
   * <code>bool enabled = 3;</code>
   */
  @Override
  public final boolean isEnabled() {
    return enabled_;
  }

  private void clearEnabled() {
    enabled_ = false;
  }
}
