/*
 * Defines a protocol buffers lite message that holds two ordered lists of entries; each entry
 * holds a list of name strings and one description string. Callers read messages through getters
 * and change them only through builders: each builder method calls copyOnWrite and then a private
 * mutator on the message, which first swaps a shared read-only list for a modifiable copy.
 * Encoding writes every field 1 (primary) entry before any field 2 (secondary) entry, and an entry
 * writes its names as field 1 and a non-empty description as field 3. Every static parse and
 * builder method starts from the shared immutable default instance, and decoding runs through the
 * stream case of dynamicMethod.
 */
package com.melsalor.api;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Callers get instances that are already frozen: the static block freezes the default instance,
 * and building a message runs the MAKE_IMMUTABLE case. The private mutators below are therefore
 * reached only through a builder's own working copy.
 */
public final class Catalog extends GeneratedMessageLite<Catalog, Catalog.CatalogBuilder> implements CatalogOrBuilder {
  public static final int PRIMARY_ENTRIES_FIELD_NUMBER = 1;
  public static final int SECONDARY_ENTRIES_FIELD_NUMBER = 2;
  /**
   * Shared empty message set up in the static block. It is the prototype for every builder, parser
   * and parseFrom call in this class, and several dynamicMethod cases return it.
   */
  private static final Catalog DEFAULT_INSTANCE;
  /**
   * Volatile so that the double-checked locking in the GET_PARSER case publishes a fully built
   * parser to other threads.
   */
  private static volatile Parser<Catalog> PARSER;
  /**
   * Starts as the library's shared empty list, which is not modifiable;
   * ensurePrimaryEntriesIsMutable replaces it with a private copy before the first write.
   */
  private Internal.ProtobufList<Entry> primaryEntries = GeneratedMessageLite.emptyProtobufList();
  private Internal.ProtobufList<Entry> secondaryEntries = GeneratedMessageLite.emptyProtobufList();

  /**
   * Every primary-list mutator must call this first, because the current list may be the shared
   * empty list or one frozen by MAKE_IMMUTABLE. After the first copy, isModifiable is true and
   * later calls do nothing.
   */
  private void ensurePrimaryEntriesIsMutable() {
    if (!this.primaryEntries.isModifiable()) {
      this.primaryEntries = GeneratedMessageLite.mutableCopy(this.primaryEntries);
    }
  }

  private void ensureSecondaryEntriesIsMutable() {
    if (!this.secondaryEntries.isModifiable()) {
      this.secondaryEntries = GeneratedMessageLite.mutableCopy(this.secondaryEntries);
    }
  }

  public static Catalog getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static CatalogBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Parser<Catalog> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private Catalog() {
  }

  @Override
  public final List<Entry> getPrimaryEntriesList() {
    return this.primaryEntries;
  }

  public final List<? extends EntryOrBuilder> getPrimaryEntriesOrBuilderList() {
    return this.primaryEntries;
  }

  @Override
  public final Entry getPrimaryEntries(int index) {
    return this.primaryEntries.get(index);
  }

  @Override
  public final int getPrimaryEntriesCount() {
    return this.primaryEntries.size();
  }

  public final EntryOrBuilder getPrimaryEntriesOrBuilder(int index) {
    return this.primaryEntries.get(index);
  }

  @Override
  public final List<Entry> getSecondaryEntriesList() {
    return this.secondaryEntries;
  }

  public final List<? extends EntryOrBuilder> getSecondaryEntriesOrBuilderList() {
    return this.secondaryEntries;
  }

  @Override
  public final int getSecondaryEntriesCount() {
    return this.secondaryEntries.size();
  }

  public final EntryOrBuilder getSecondaryEntriesOrBuilder(int index) {
    return this.secondaryEntries.get(index);
  }

  @Override
  public final Entry getSecondaryEntries(int index) {
    return this.secondaryEntries.get(index);
  }

  /**
   * The null check comes before the copy, so a null value throws NullPointerException and leaves
   * the list untouched. The index must already exist (0 to size-1).
   */
  private void setPrimaryEntries(int index, Entry value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePrimaryEntriesIsMutable();
    this.primaryEntries.set(index, value);
  }

  private void setPrimaryEntries(int index, Entry.EntryBuilder builderForValue) {
    ensurePrimaryEntriesIsMutable();
    this.primaryEntries.set(index, builderForValue.build());
  }

  private void addPrimaryEntries(Entry value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePrimaryEntriesIsMutable();
    this.primaryEntries.add(value);
  }

  /**
   * Inserts at the index and shifts later entries up; the index may equal size, which appends.
   */
  private void addPrimaryEntries(int index, Entry value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePrimaryEntriesIsMutable();
    this.primaryEntries.add(index, value);
  }

  private void addPrimaryEntries(Entry.EntryBuilder builderForValue) {
    ensurePrimaryEntriesIsMutable();
    this.primaryEntries.add(builderForValue.build());
  }

  private void addPrimaryEntries(int index, Entry.EntryBuilder builderForValue) {
    ensurePrimaryEntriesIsMutable();
    this.primaryEntries.add(index, builderForValue.build());
  }

  /**
   * Copies the list once up front, then hands the whole iterable to the library helper, which
   * appends in iteration order.
   */
  private void addAllPrimaryEntries(Iterable<? extends Entry> values) {
    ensurePrimaryEntriesIsMutable();
    AbstractMessageLite.addAll(values, this.primaryEntries);
  }

  /**
   * Reassigns the shared empty list instead of clearing in place. No copy is made, and any list
   * this message shared with another instance stays untouched.
   */
  private void clearPrimaryEntries() {
    this.primaryEntries = GeneratedMessageLite.emptyProtobufList();
  }

  /**
   * Shifts later entries down by one; an index outside 0 to size-1 throws from the list.
   */
  private void removePrimaryEntries(int index) {
    ensurePrimaryEntriesIsMutable();
    this.primaryEntries.remove(index);
  }

  /**
   * The secondary-list mutators from here to removeSecondaryEntries work exactly like the primary
   * ones above, applied to field 2.
   */
  private void setSecondaryEntries(int index, Entry value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSecondaryEntriesIsMutable();
    this.secondaryEntries.set(index, value);
  }

  private void setSecondaryEntries(int index, Entry.EntryBuilder builderForValue) {
    ensureSecondaryEntriesIsMutable();
    this.secondaryEntries.set(index, builderForValue.build());
  }

  private void addSecondaryEntries(Entry value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSecondaryEntriesIsMutable();
    this.secondaryEntries.add(value);
  }

  private void addSecondaryEntries(int index, Entry value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSecondaryEntriesIsMutable();
    this.secondaryEntries.add(index, value);
  }

  private void addSecondaryEntries(Entry.EntryBuilder builderForValue) {
    ensureSecondaryEntriesIsMutable();
    this.secondaryEntries.add(builderForValue.build());
  }

  private void addSecondaryEntries(int index, Entry.EntryBuilder builderForValue) {
    ensureSecondaryEntriesIsMutable();
    this.secondaryEntries.add(index, builderForValue.build());
  }

  private void addAllSecondaryEntries(Iterable<? extends Entry> values) {
    ensureSecondaryEntriesIsMutable();
    AbstractMessageLite.addAll(values, this.secondaryEntries);
  }

  private void clearSecondaryEntries() {
    this.secondaryEntries = GeneratedMessageLite.emptyProtobufList();
  }

  private void removeSecondaryEntries(int index) {
    ensureSecondaryEntriesIsMutable();
    this.secondaryEntries.remove(index);
  }

  /**
   * Writes entries in list order, all of field 1 first and then all of field 2, each as a
   * length-prefixed nested message. An empty list writes nothing, so an empty catalog encodes to
   * zero bytes.
   */
  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    for (int i = 0; i < this.primaryEntries.size(); i++) {
      output.writeMessage(1, this.primaryEntries.get(i));
    }
    for (int i2 = 0; i2 < this.secondaryEntries.size(); i2++) {
      output.writeMessage(2, this.secondaryEntries.get(i2));
    }
  }

  /**
   * The sum matches what writeTo emits: for each entry, computeMessageSize counts a one-byte tag,
   * the varint length and the entry's own size. For example, one primary entry of size 4 gives 1 +
   * 1 + 4 = 6.
   */
  @Override
  public final int getSerializedSize() {
    // A value of -1 means the size has not been computed yet; once it has been stored at the end
    // of this method, later calls return it straight away.
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    int size = 0;
    for (int i2 = 0; i2 < this.primaryEntries.size(); i2++) {
      size += CodedOutputStream.computeMessageSize(1, this.primaryEntries.get(i2));
    }
    for (i = 0; i < this.secondaryEntries.size(); i++) {
      size += CodedOutputStream.computeMessageSize(2, this.secondaryEntries.get(i));
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  /**
   * Each parseFrom overload hands DEFAULT_INSTANCE to the library, which uses it to make a fresh
   * instance and fill it from the input. The overloads differ only in the input type and whether
   * an extension registry is passed on.
   */
  public static Catalog parseFrom(CodedInputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Catalog parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Catalog parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Catalog parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Catalog parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Catalog parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Catalog parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Catalog parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and then exactly that many bytes as one catalog, so several
   * catalogs can follow one another on a single stream.
   */
  public static Catalog parseDelimitedFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static Catalog parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Starts from an empty builder and merges the prototype into it, so the result begins with
   * copies of both of the prototype's lists.
   */
  public static CatalogBuilder newBuilder(Catalog prototype) {
    return ((CatalogBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
  }

  /**
   * The library calls this single entry point to create, freeze, merge, parse and describe
   * instances; the switch chooses the behaviour from the requested operation.
   */
  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      // A new instance has both lists as the shared empty list, which the ensure methods or the
      // stream case copy on first write.
      case NEW_MUTABLE_INSTANCE:
        return new Catalog();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      // Freezes both lists so that the message can be shared. Any later write goes through the
      // ensure methods, which copy a frozen list rather than changing it.
      case MAKE_IMMUTABLE:
        this.primaryEntries.makeImmutable();
        this.secondaryEntries.makeImmutable();
        return null;
      case NEW_BUILDER:
        return new CatalogBuilder();
      // Combines each of this message's lists with the matching list of other through the visitor,
      // keeping the result in this message, which is then returned.
      case VISIT:
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        Catalog other = (Catalog) arg1;
        this.primaryEntries = visitor.visitList(this.primaryEntries, other.primaryEntries);
        this.secondaryEntries = visitor.visitList(this.secondaryEntries, other.secondaryEntries);
        GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      // Reads tags until the end of input. Each field 1 or field 2 tag decodes one nested entry
      // and appends it, so repeated tags build up a list in wire order. Any other tag is skipped.
      case MERGE_FROM_STREAM:
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Tag 10 is field 1, tag 18 is field 2; tag 0 marks the end of the input.
            int tag = input.readTag();
            if (tag != 0) {
              if (tag == 10) {
                if (!this.primaryEntries.isModifiable()) {
                  this.primaryEntries = GeneratedMessageLite.mutableCopy(this.primaryEntries);
                }
                this.primaryEntries.add(input.readMessage(Entry.parser(), extensionRegistry));
              } else if (tag != 18) {
                // skipField returns false for an end-group tag, which also ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
              } else {
                if (!this.secondaryEntries.isModifiable()) {
                  this.secondaryEntries = GeneratedMessageLite.mutableCopy(this.secondaryEntries);
                }
                this.secondaryEntries.add(input.readMessage(Entry.parser(), extensionRegistry));
              }
            } else {
              done = true;
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        break;
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      // Creates the parser lazily, at most once, under the class lock; the second null check stops
      // two threads that both saw null from each creating one.
      case GET_PARSER:
        if (PARSER == null) {
          synchronized (Catalog.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();
    }
    // Reached only after the stream case has finished merging into this instance.
    return DEFAULT_INSTANCE;
  }

  static {
    // The instance is assigned to DEFAULT_INSTANCE before makeImmutable runs, and makeImmutable
    // works through dynamicMethod's MAKE_IMMUTABLE case.
    Catalog defaultInstance = new Catalog();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.makeImmutable();
  }

  /**
   * Holds a working copy in instance; each mutating method calls copyOnWrite first, so a message
   * already returned from build() is not changed by later edits. Each method returns this, so
   * calls can be chained.
   */
  public static final class CatalogBuilder extends GeneratedMessageLite.Builder<Catalog, CatalogBuilder>
      implements CatalogOrBuilder {
    private CatalogBuilder() {
      super(Catalog.DEFAULT_INSTANCE);
    }

    /**
     * Wraps the list so that callers cannot change the builder's list except through the builder's
     * methods.
     */
    @Override
    public final List<Entry> getPrimaryEntriesList() {
      return Collections.unmodifiableList(((Catalog) this.instance).getPrimaryEntriesList());
    }

    @Override
    public final int getPrimaryEntriesCount() {
      return this.instance.getPrimaryEntriesCount();
    }

    @Override
    public final Entry getPrimaryEntries(int index) {
      return this.instance.getPrimaryEntries(index);
    }

    /**
     * Null checking and index rules come from the message's private setter after copyOnWrite has
     * run.
     */
    public final CatalogBuilder setPrimaryEntries(int index, Entry value) {
      copyOnWrite();
      this.instance.setPrimaryEntries(index, value);
      return this;
    }

    public final CatalogBuilder setPrimaryEntries(int index, Entry.EntryBuilder builderForValue) {
      copyOnWrite();
      this.instance.setPrimaryEntries(index, builderForValue);
      return this;
    }

    public final CatalogBuilder addPrimaryEntries(Entry value) {
      copyOnWrite();
      this.instance.addPrimaryEntries(value);
      return this;
    }

    public final CatalogBuilder addPrimaryEntries(int index, Entry value) {
      copyOnWrite();
      this.instance.addPrimaryEntries(index, value);
      return this;
    }

    public final CatalogBuilder addPrimaryEntries(Entry.EntryBuilder builderForValue) {
      copyOnWrite();
      this.instance.addPrimaryEntries(builderForValue);
      return this;
    }

    public final CatalogBuilder addPrimaryEntries(int index, Entry.EntryBuilder builderForValue) {
      copyOnWrite();
      this.instance.addPrimaryEntries(index, builderForValue);
      return this;
    }

    public final CatalogBuilder addAllPrimaryEntries(Iterable<? extends Entry> values) {
      copyOnWrite();
      this.instance.addAllPrimaryEntries(values);
      return this;
    }

    public final CatalogBuilder clearPrimaryEntries() {
      copyOnWrite();
      this.instance.clearPrimaryEntries();
      return this;
    }

    public final CatalogBuilder removePrimaryEntries(int index) {
      copyOnWrite();
      this.instance.removePrimaryEntries(index);
      return this;
    }

    /**
     * The secondary getters and mutators from here to the end of the builder work like the primary
     * ones above, applied to field 2.
     */
    @Override
    public final List<Entry> getSecondaryEntriesList() {
      return Collections.unmodifiableList(((Catalog) this.instance).getSecondaryEntriesList());
    }

    @Override
    public final int getSecondaryEntriesCount() {
      return this.instance.getSecondaryEntriesCount();
    }

    @Override
    public final Entry getSecondaryEntries(int index) {
      return this.instance.getSecondaryEntries(index);
    }

    public final CatalogBuilder setSecondaryEntries(int index, Entry value) {
      copyOnWrite();
      this.instance.setSecondaryEntries(index, value);
      return this;
    }

    public final CatalogBuilder setSecondaryEntries(int index, Entry.EntryBuilder builderForValue) {
      copyOnWrite();
      this.instance.setSecondaryEntries(index, builderForValue);
      return this;
    }

    public final CatalogBuilder addSecondaryEntries(Entry value) {
      copyOnWrite();
      this.instance.addSecondaryEntries(value);
      return this;
    }

    public final CatalogBuilder addSecondaryEntries(int index, Entry value) {
      copyOnWrite();
      this.instance.addSecondaryEntries(index, value);
      return this;
    }

    public final CatalogBuilder addSecondaryEntries(Entry.EntryBuilder builderForValue) {
      copyOnWrite();
      this.instance.addSecondaryEntries(builderForValue);
      return this;
    }

    public final CatalogBuilder addSecondaryEntries(int index, Entry.EntryBuilder builderForValue) {
      copyOnWrite();
      this.instance.addSecondaryEntries(index, builderForValue);
      return this;
    }

    public final CatalogBuilder addAllSecondaryEntries(Iterable<? extends Entry> values) {
      copyOnWrite();
      this.instance.addAllSecondaryEntries(values);
      return this;
    }

    public final CatalogBuilder clearSecondaryEntries() {
      copyOnWrite();
      this.instance.clearSecondaryEntries();
      return this;
    }

    public final CatalogBuilder removeSecondaryEntries(int index) {
      copyOnWrite();
      this.instance.removeSecondaryEntries(index);
      return this;
    }
  }

  /**
   * Nested message holding repeated strings in field 1 and one string in field 3. It follows the
   * same frozen-instance and copy-before-write rules as Catalog.
   */
  public static final class Entry extends GeneratedMessageLite<Entry, Entry.EntryBuilder> implements EntryOrBuilder {
    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    private static final Entry DEFAULT_INSTANCE;
    public static final int NAMES_FIELD_NUMBER = 1;
    private static volatile Parser<Entry> PARSER;
    private int bitField0_;
    /**
     * The empty string doubles as the unset value: writeTo and getSerializedSize skip it, and
     * VISIT treats it as absent.
     */
    private String description_ = "";
    private Internal.ProtobufList<String> names_ = GeneratedMessageLite.emptyProtobufList();

    private void ensureNamesIsMutable() {
      if (!this.names_.isModifiable()) {
        this.names_ = GeneratedMessageLite.mutableCopy(this.names_);
      }
    }

    @Override
    public final List<String> getNamesList() {
      return this.names_;
    }

    @Override
    public final int getNamesCount() {
      return this.names_.size();
    }

    @Override
    public final String getNames(int index) {
      return this.names_.get(index);
    }

    /**
     * Encodes the string each time it is called and returns a new ByteString; it does not cache a
     * byte form.
     */
    @Override
    public final ByteString getNamesBytes(int index) {
      return ByteString.copyFromUtf8(this.names_.get(index));
    }

    /**
     * Like getNamesBytes, this encodes the current description on every call.
     */
    @Override
    public final ByteString getDescriptionBytes() {
      return ByteString.copyFromUtf8(this.description_);
    }

    @Override
    public final String getDescription() {
      return this.description_;
    }

    private void setNames(int index, String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureNamesIsMutable();
      this.names_.set(index, value);
    }

    private void addNames(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureNamesIsMutable();
      this.names_.add(value);
    }

    private void addAllNames(Iterable<String> values) {
      ensureNamesIsMutable();
      AbstractMessageLite.addAll(values, this.names_);
    }

    private void clearNames() {
      this.names_ = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * Checks the bytes before copying the list, so invalid UTF-8 throws and leaves the list
     * unchanged.
     */
    private void addNamesBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureNamesIsMutable();
      this.names_.add(value.toStringUtf8());
    }

    private void setDescription(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.description_ = value;
    }

    /**
     * Resets to the default instance's description, which is the empty string, so the field is
     * treated as unset again.
     */
    private void clearDescription() {
      this.description_ = getDefaultInstance().getDescription();
    }

    /**
     * Rejects bytes that are not valid UTF-8 before storing the decoded string.
     */
    private void setDescriptionBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.description_ = value.toStringUtf8();
    }

    /**
     * Names are written in list order as field 1, including empty strings. The description is
     * written as field 3 only when it is not empty, so an empty description and a missing one
     * encode the same way.
     */
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
      for (int i = 0; i < this.names_.size(); i++) {
        output.writeString(1, this.names_.get(i));
      }
      if (!this.description_.isEmpty()) {
        output.writeString(3, getDescription());
      }
    }

    /**
     * Counts the names without tags and then adds the tags. For example, names ["ab"] and
     * description "xyz" give (1 length byte + 2) + 1 tag = 4 for the names, then 1 tag + 1 length
     * + 3 = 5 for the description, 9 in all.
     */
    @Override
    public final int getSerializedSize() {
      int i = this.memoizedSerializedSize;
      if (i != -1) {
        return i;
      }
      int dataSize = 0;
      for (int i2 = 0; i2 < this.names_.size(); i2++) {
        dataSize += CodedOutputStream.computeStringSizeNoTag(this.names_.get(i2));
      }
      // Adds one byte per name because the tag for field 1 with a length-delimited payload (10)
      // fits in a single varint byte.
      int size = 0 + dataSize + (getNamesList().size() * 1);
      if (!this.description_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(3, getDescription());
      }
      this.memoizedSerializedSize = size;
      return size;
    }

    public static Entry parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Entry parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Entry parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Entry parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Entry parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Entry parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Entry parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Entry parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Entry parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Entry parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Entry getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static EntryBuilder newBuilder(Entry prototype) {
      return ((EntryBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static EntryBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<Entry> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Serves the same operations as Catalog.dynamicMethod, applied to the names list and the
     * description string.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Entry();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          this.names_.makeImmutable();
          return null;
        case NEW_BUILDER:
          return new EntryBuilder();
        case VISIT:
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Entry other = (Entry) arg1;
          // The presence flags count an empty string as unset on either side, so the visitor can
          // tell which side's value to keep.
          this.description_ = visitor.visitString(!this.description_.isEmpty(), this.description_,
              !other.description_.isEmpty(), other.description_);
          this.names_ = visitor.visitList(this.names_, other.names_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            this.bitField0_ |= other.bitField0_;
          }
          return this;
        case MERGE_FROM_STREAM:
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          while (!done) {
            try {
              // Tag 10 is field 1 (names), tag 26 is field 3 (description); tag 0 marks the end of the input.
              int tag = input.readTag();
              if (tag != 0) {
                if (tag == 10) {
                  // A name that is not valid UTF-8 throws InvalidProtocolBufferException, which
                  // the catch below wraps.
                  String s = input.readStringRequireUtf8();
                  if (!this.names_.isModifiable()) {
                    this.names_ = GeneratedMessageLite.mutableCopy(this.names_);
                  }
                  this.names_.add(s);
                } else if (tag != 26) {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                } else {
                  // When field 3 appears more than once, each read overwrites the last, so the
                  // final value on the wire is kept.
                  this.description_ = input.readStringRequireUtf8();
                }
              } else {
                done = true;
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          break;
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Entry.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    static {
      Entry defaultInstance = new Entry();
      DEFAULT_INSTANCE = defaultInstance;
      defaultInstance.makeImmutable();
    }

    /**
     * Same copyOnWrite-then-delegate pattern as CatalogBuilder: getters read the working copy, and
     * mutators return this.
     */
    public static final class EntryBuilder extends GeneratedMessageLite.Builder<Entry, EntryBuilder>
        implements EntryOrBuilder {
      private EntryBuilder() {
        super(Entry.DEFAULT_INSTANCE);
      }

      @Override
      public final List<String> getNamesList() {
        return Collections.unmodifiableList(((Entry) this.instance).getNamesList());
      }

      @Override
      public final int getNamesCount() {
        return this.instance.getNamesCount();
      }

      @Override
      public final String getNames(int index) {
        return this.instance.getNames(index);
      }

      @Override
      public final ByteString getNamesBytes(int index) {
        return this.instance.getNamesBytes(index);
      }

      public final EntryBuilder setNames(int index, String value) {
        copyOnWrite();
        this.instance.setNames(index, value);
        return this;
      }

      public final EntryBuilder addNames(String value) {
        copyOnWrite();
        this.instance.addNames(value);
        return this;
      }

      public final EntryBuilder addAllNames(Iterable<String> values) {
        copyOnWrite();
        this.instance.addAllNames(values);
        return this;
      }

      public final EntryBuilder clearNames() {
        copyOnWrite();
        this.instance.clearNames();
        return this;
      }

      public final EntryBuilder addNamesBytes(ByteString value) {
        copyOnWrite();
        this.instance.addNamesBytes(value);
        return this;
      }

      @Override
      public final ByteString getDescriptionBytes() {
        return this.instance.getDescriptionBytes();
      }

      @Override
      public final String getDescription() {
        return this.instance.getDescription();
      }

      public final EntryBuilder setDescription(String value) {
        copyOnWrite();
        this.instance.setDescription(value);
        return this;
      }

      public final EntryBuilder clearDescription() {
        copyOnWrite();
        this.instance.clearDescription();
        return this;
      }

      public final EntryBuilder setDescriptionBytes(ByteString value) {
        copyOnWrite();
        this.instance.setDescriptionBytes(value);
        return this;
      }
    }
  }

  /**
   * Read-only accessors shared by Entry and EntryBuilder, so that code can read either one without
   * caring which it holds.
   */
  public interface EntryOrBuilder extends MessageLiteOrBuilder {
    ByteString getDescriptionBytes();

    String getDescription();

    List<String> getNamesList();

    int getNamesCount();

    String getNames(int i);

    ByteString getNamesBytes(int i);
  }
}
