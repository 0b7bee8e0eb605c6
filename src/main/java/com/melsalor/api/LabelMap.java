/*
 * Holds a message with one UTF-8 string, value (field 1), and a string-to-string map, entries
 * (field 2), wired into the protobuf lite runtime. Map reads on both the message and Builder go
 * through a read-only view. Writes happen only in Builder, which calls copyOnWrite and then
 * getMutableEntriesMap, so shared maps are copied before any change. On the wire each map pair is
 * a nested entry message under field 2, encoded and decoded through the single EntryDefaults
 * template. dynamicMethod lets the runtime create, freeze, merge and parse instances, and the
 * static parseFrom overloads all start from DEFAULT_INSTANCE.
 */
package com.melsalor.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

public final class LabelMap extends
    GeneratedMessageLite<LabelMap, LabelMap.Builder> implements
    LabelMapOrBuilder {
  private LabelMap() {
    value_ = "";
    // Starts with the shared empty map field, which is immutable, so the first write goes through
    // a mutable copy.
    entries_ = MapFieldLite.emptyMapField();
  }
  private int bitField0_;
  private MapFieldLite<String, String> entries_;

  /**
   * The JVM initializes this holder on first access, so DEFAULT_ENTRY is built only when a map
   * entry is first written, sized or parsed. Key and value both default to the empty string.
   */
  private static final class EntryDefaults {
    static final com.google.protobuf.MapEntryLite<String, String> DEFAULT_ENTRY =
        com.google.protobuf.MapEntryLite.newDefaultInstance(
        WireFormat.FieldType.STRING,
        "",
        WireFormat.FieldType.STRING,
        "");
  }

  public static final int VALUE_FIELD_NUMBER = 1;
  private String value_;
  @Override
  public final String getValue() {
    return value_;
  }
  @Override
  public final ByteString
      getValueBytes() {
    // Encodes on every call, and no bytes are cached.
    return ByteString.copyFromUtf8(value_);
  }
  private void setValue(
      String value) {
    if (value == null) { throw new NullPointerException(); }
    value_ = value;
  }
  private void clearValue() {
    // Resets to the default's value, the empty string, so writeTo then omits the field.
    value_ = getDefaultInstance().getValue();
  }
  private void setValueBytes(
      ByteString value) {
    if (value == null) { throw new NullPointerException(); }
    // Invalid UTF-8 throws IllegalArgumentException before value_ changes.
    checkByteStringIsUtf8(value);
    value_ = value.toStringUtf8();
  }

  public static final int ENTRIES_FIELD_NUMBER = 2;

  @Override
  public final int getEntriesCount() {
    return entries_.size();
  }
  @Override
  public final boolean containsEntries(
      String key) {
    // Null keys are rejected up front rather than passed to the map.
    if (key == null) { throw new NullPointerException(); }
    return entries_.containsKey(key);
  }
  /**
   * Use {@link #getEntriesMap()} instead.
   */
  @Override
  @Deprecated
  public final Map<String, String> getEntries() {
    return getEntriesMap();
  }
  @Override
  public final Map<String, String> getEntriesMap() {
    // Callers cannot change entries_ through the returned wrapper.
    return Collections.unmodifiableMap(
        entries_);
  }

  @Override
  public final String getEntriesOrDefault(
      String key,
      String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map =
        entries_;
    // containsKey is tested first, so a missing key yields defaultValue. For example, with
    // {"a":"1"}, key "b" and default "x", the result is "x".
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }

  @Override
  public final String getEntriesOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map =
        entries_;
    if (!map.containsKey(key)) {
      // A missing key throws IllegalArgumentException rather than returning null.
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }
  // Swaps a shared immutable map for a mutable copy before handing it out.
  private Map<String, String>
      getMutableEntriesMap() {
    // A frozen field, such as the shared empty map or one frozen by MAKE_IMMUTABLE, is replaced by
    // a mutable copy. The caller then mutates that copy, never the frozen one.
    if (!entries_.isMutable()) {
      entries_ = entries_.mutableCopy();
    }
    return entries_;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
      throws IOException {
    if (!value_.isEmpty()) {
      output.writeString(1, getValue());
    }
    // Each pair goes out as its own field-2 entry message holding key and value, so a map with
    // three keys writes three field-2 records.
    for (Map.Entry<String, String> entry
         : entries_.entrySet()) {
      EntryDefaults.DEFAULT_ENTRY.serializeTo(
          output, 2, entry.getKey(), entry.getValue());
    }
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means not yet computed. The cached total is reused afterwards, which relies on nothing
    // changing after the first call.
    if (size != -1) return size;

    size = 0;
    if (!value_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, getValue());
    }
    for (Map.Entry<String, String> entry
         : entries_.entrySet()) {
      // Each entry adds its tag, length prefix and encoded entry message, matching what writeTo
      // emits.
      size += EntryDefaults.DEFAULT_ENTRY.computeMessageSize(
          2, entry.getKey(), entry.getValue());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static LabelMap parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Each overload parses with DEFAULT_INSTANCE as the template. Errors come back as
    // InvalidProtocolBufferException or IOException.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static LabelMap parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LabelMap parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static LabelMap parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LabelMap parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static LabelMap parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LabelMap parseDelimitedFrom(InputStream input)
      throws IOException {
    // Expects a varint length before the message bytes, so several messages can share one stream.
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static LabelMap parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LabelMap parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static LabelMap parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(LabelMap prototype) {
    // Merging the prototype into an empty builder copies its non-empty value and all its entries.
    return (Builder) DEFAULT_INSTANCE.toBuilder()
        .mergeFrom(prototype);
  }

  /**
   * Getters read through instance.getEntriesMap(). Every mutator calls copyOnWrite before touching
   * the map, so the built or default message it started from stays unchanged.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        LabelMap, Builder> implements
      LabelMapOrBuilder {
    // Construct using newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public final String getValue() {
      return instance.getValue();
    }
    @Override
    public final ByteString
        getValueBytes() {
      return instance.getValueBytes();
    }
    public final Builder setValue(
        String value) {
      copyOnWrite();
      instance.setValue(value);
      return this;
    }
    public final Builder clearValue() {
      copyOnWrite();
      instance.clearValue();
      return this;
    }
    public final Builder setValueBytes(
        ByteString value) {
      copyOnWrite();
      instance.setValueBytes(value);
      return this;
    }

    @Override
    public final int getEntriesCount() {
      return instance.getEntriesMap().size();
    }
    @Override
    public final boolean containsEntries(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return instance.getEntriesMap().containsKey(key);
    }
    /**
     * Use {@link #getEntriesMap()} instead.
     */
    @Override
    @Deprecated
    public final Map<String, String> getEntries() {
      return getEntriesMap();
    }
    @Override
    public final Map<String, String> getEntriesMap() {
      return Collections.unmodifiableMap(
          instance.getEntriesMap());
    }

    @Override
    public final String getEntriesOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          instance.getEntriesMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public final String getEntriesOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          instance.getEntriesMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    public final Builder clearEntries() {
      copyOnWrite();
      // copyOnWrite gives the builder its own instance, and getMutableEntriesMap then gives that
      // instance its own map. Both steps are needed because a copied instance may still hold a
      // frozen map.
      instance.getMutableEntriesMap().clear();
      return this;
    }

    public final Builder removeEntries(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      // Removing an absent key leaves the map unchanged.
      instance.getMutableEntriesMap().remove(key);
      return this;
    }
    public final Builder putEntries(
        String key,
        String value) {
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      copyOnWrite();
      // An existing key's value is replaced, so the last put for a key wins.
      instance.getMutableEntriesMap().put(key, value);
      return this;
    }
    public final Builder putAllEntries(
        Map<String, String> values) {
      copyOnWrite();
      // Each pair is copied in, replacing the values of keys already present.
      instance.getMutableEntriesMap().putAll(values);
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
        return new LabelMap();
      }
      case IS_INITIALIZED: {
        // Returns a non-null value for every instance, since no field is required.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the map, so later writes must go through getMutableEntriesMap's copy. The string
        // needs no freezing.
        entries_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        LabelMap other = (LabelMap) arg1;
        // value_ counts as present only when non-empty, so merging in an empty value keeps the
        // current one.
        value_ = visitor.visitString(
            !value_.isEmpty(), value_,
            !other.value_.isEmpty(), other.value_);
        // When merging, other's pairs are added to this map and win on equal keys.
        entries_= visitor.visitMap(
            entries_, other.entries_);
        if (visitor == MergeFromVisitor.INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        // The registry is passed on to entry parsing.
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Tag 10 is field 1 and tag 18 is field 2, both wire type 2 (field number times 8,
            // plus 2).
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped and dropped, and a false return ends parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                String s = input.readStringRequireUtf8();

                value_ = s;
                break;
              }
              case 18: {
                // The map may still be the shared empty field or a frozen one, so it is made
                // mutable before parseInto adds to it.
                if (!entries_.isMutable()) {
                  entries_ =
                      entries_.mutableCopy();
                }
                // Reads one length-delimited entry and puts its pair into the map, so a key seen
                // again later in the stream overwrites the earlier value. A key or value missing
                // from the entry falls back to the empty string.
                EntryDefaults.DEFAULT_ENTRY.parseInto(
                    entries_, input, extensionRegistry);
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so errors are wrapped in
            // RuntimeException, and the partly parsed message travels with the error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // MERGE_FROM_STREAM falls through to here after its loop, so it returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Creates the shared parser lazily, using double-checked locking on the volatile PARSER,
        // so only one instance is stored.
        com.google.protobuf.Parser<LabelMap> parser = PARSER;
        if (parser == null) {
          synchronized (LabelMap.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<LabelMap>(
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


  private static final LabelMap DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new LabelMap();
    // Freezes the shared default, including its map, so builders derived from it copy before
    // writing.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static LabelMap getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<LabelMap> PARSER;

  public static com.google.protobuf.Parser<LabelMap> parser() {
    // Goes through GET_PARSER, so the first call creates the parser.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
