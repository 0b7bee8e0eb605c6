/*
 * Represents a protobuf lite message with two repeated sub-message fields. Field 3 is a list of
 * Batch.Item read through the Label accessors, and field 4 is a list of Filter2 read through the
 * Link accessors. Each list starts as the shared empty protobuf list and is swapped for a mutable
 * copy on first write, either by the ensure...IsMutable helpers or by stream parsing. The Builder
 * calls copyOnWrite and then one private mutator per change. Serialization writes all items before
 * any filter, and GeneratedMessageLite drives parsing, merging and freezing through dynamicMethod.
 */
package com.melsalor.api;

import com.google.protobuf.GeneratedMessageLite;

import java.util.List;

public final class MakeupEffect extends
    GeneratedMessageLite<
            MakeupEffect, MakeupEffect.Builder> implements
    com.melsalor.api.ResourceOrBuilder {
  /**
   * Both lists start as the shared empty protobuf list and are never null. That list cannot be
   * modified, which is why each mutator first goes through ensureItemsIsMutable or
   * ensureFiltersIsMutable.
   */
  private MakeupEffect() {
    items_ = emptyProtobufList();
    filters_ = emptyProtobufList();
  }
  public static final int ITEMS_FIELD_NUMBER = 3;
  private com.google.protobuf.Internal.ProtobufList<com.melsalor.api.Batch.Item> items_;
  @Override
  public final List<com.melsalor.api.Batch.Item> getLabelList() {
    // Returns the field's own list, not a copy. On the default instance, or after MAKE_IMMUTABLE,
    // that list rejects modification.
    return items_;
  }

  /**
   * Same list object as getLabelList. Batch.Item must stay a subtype of Batch.ItemOrBuilder for this return
   * to compile.
   */
  public final List<? extends com.melsalor.api.Batch.ItemOrBuilder> 
      getItemsOrBuilderList() {
    return items_;
  }
  @Override
  public final int getLabelCount() {
    return items_.size();
  }
  @Override
  public final com.melsalor.api.Batch.Item getLabel(int index) {
    // Valid indexes run from 0 to getLabelCount() - 1; any other index fails in the list's get
    // with IndexOutOfBoundsException.
    return items_.get(index);
  }

  public final com.melsalor.api.Batch.ItemOrBuilder getItemsOrBuilder(
      int index) {
    return items_.get(index);
  }
  /**
   * Every private mutator calls this first. items_ is replaced by GeneratedMessageLite.mutableCopy only when
   * items_.isModifiable() is false, so a new mutator must call it before touching the list.
   */
  private void ensureItemsIsMutable() {
    if (!items_.isModifiable()) {
      items_ = GeneratedMessageLite.mutableCopy(items_);
    }
  }
  private void setLabel(
      int index, com.melsalor.api.Batch.Item value) {
    // The null check runs before the list is copied, so a rejected value leaves items_ untouched.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureItemsIsMutable();
    // set replaces an existing element and does not grow the list, so index must already be below
    // the size.
    items_.set(index, value);
  }
  private void setLabel(
      int index, com.melsalor.api.Batch.Item.ItemBuilder builderForValue) {
    ensureItemsIsMutable();
    // builderForValue has no null check; its build() result is the Item that gets stored.
    items_.set(index, builderForValue.build());
  }
  private void addLabel(com.melsalor.api.Batch.Item value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureItemsIsMutable();
    items_.add(value);
  }
  private void addLabel(
      int index, com.melsalor.api.Batch.Item value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureItemsIsMutable();
    // Inserting shifts later elements right, and index may equal the size to append. For example,
    // [A, B] with add(1, C) becomes [A, C, B].
    items_.add(index, value);
  }
  private void addLabel(
      com.melsalor.api.Batch.Item.ItemBuilder builderForValue) {
    ensureItemsIsMutable();
    items_.add(builderForValue.build());
  }
  private void addLabel(
      int index, com.melsalor.api.Batch.Item.ItemBuilder builderForValue) {
    ensureItemsIsMutable();
    items_.add(index, builderForValue.build());
  }
  private void addAllLabel(
      Iterable<? extends com.melsalor.api.Batch.Item> values) {
    ensureItemsIsMutable();
    // The values are appended after the existing items, in iteration order.
    com.google.protobuf.AbstractMessageLite.addAll(values, items_);
  }
  private void clearLabel() {
    // Replaces the list with the shared empty one instead of clearing it in place, so the next add
    // copies again through ensureItemsIsMutable.
    items_ = emptyProtobufList();
  }
  private void removeLabel(int index) {
    ensureItemsIsMutable();
    // Later elements shift left: removing index 0 from [A, B, C] leaves [B, C].
    items_.remove(index);
  }

  /**
   * Field 4 arrives as tag (4 << 3) | 2 = 34, which is the case MERGE_FROM_STREAM matches for
   * filters_.
   */
  public static final int FILTERS_FIELD_NUMBER = 4;
  private com.google.protobuf.Internal.ProtobufList<com.melsalor.api.Filter2> filters_;
  @Override
  public final List<com.melsalor.api.Filter2> getLinkList() {
    // Like getLabelList, this returns the field's own list, not a copy.
    return filters_;
  }

  public final List<? extends com.melsalor.api.FilterOrBuilder> 
      getFiltersOrBuilderList() {
    return filters_;
  }
  @Override
  public final int getLinkCount() {
    return filters_.size();
  }
  @Override
  public final com.melsalor.api.Filter2 getLink(int index) {
    return filters_.get(index);
  }

  public final com.melsalor.api.FilterOrBuilder getFiltersOrBuilder(
      int index) {
    return filters_.get(index);
  }
  /**
   * Follows the same rule as ensureItemsIsMutable, but for filters_: it copies only when the
   * current list cannot be modified and must be called before any change.
   */
  private void ensureFiltersIsMutable() {
    if (!filters_.isModifiable()) {
      filters_ = GeneratedMessageLite.mutableCopy(filters_);
    }
  }
  private void setLink(
      int index, com.melsalor.api.Filter2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureFiltersIsMutable();
    filters_.set(index, value);
  }
  private void setLink(
      int index, com.melsalor.api.Filter2.FilterBuilder builderForValue) {
    ensureFiltersIsMutable();
    filters_.set(index, builderForValue.build());
  }
  private void addLink(com.melsalor.api.Filter2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureFiltersIsMutable();
    filters_.add(value);
  }
  private void addLink(
      int index, com.melsalor.api.Filter2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureFiltersIsMutable();
    filters_.add(index, value);
  }
  private void addLink(
      com.melsalor.api.Filter2.FilterBuilder builderForValue) {
    ensureFiltersIsMutable();
    filters_.add(builderForValue.build());
  }
  private void addLink(
      int index, com.melsalor.api.Filter2.FilterBuilder builderForValue) {
    ensureFiltersIsMutable();
    filters_.add(index, builderForValue.build());
  }
  private void addAllLink(
      Iterable<? extends com.melsalor.api.Filter2> values) {
    ensureFiltersIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(values, filters_);
  }
  private void clearLink() {
    // Like clearLabel, this swaps in the shared empty list, so the next change copies it first.
    filters_ = emptyProtobufList();
  }
  private void removeLink(int index) {
    ensureFiltersIsMutable();
    filters_.remove(index);
  }

  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // All items are written before any filter. Each element becomes its own field 3 or field 4
    // record, in list order, and an empty list writes nothing.
    for (int i = 0; i < items_.size(); i++) {
      output.writeMessage(3, items_.get(i));
    }
    for (int i = 0; i < filters_.size(); i++) {
      output.writeMessage(4, filters_.get(i));
    }
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    // A value of -1 means the size has not been computed yet; after the first call the stored size
    // is returned without visiting the lists.
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < items_.size(); i++) {
      // computeMessageSize counts the tag, the varint length and the sub-message's own size. Two
      // items of 5 bytes and one filter of 10 bytes give 2 × (1 + 1 + 5) + (1 + 1 + 10) = 26.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, items_.get(i));
    }
    for (int i = 0; i < filters_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, filters_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static MakeupEffect parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Parses through GeneratedMessageLite with DEFAULT_INSTANCE as the prototype, which fills the
    // new message through MERGE_FROM_STREAM below.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static MakeupEffect parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(MakeupEffect prototype) {
    // The prototype's lists are merged into the empty default copy, so the new builder starts with
    // the prototype's items and filters in their original order.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Every mutator calls copyOnWrite() before touching instance and returns this so calls can be chained. Keep
   * that order in new methods.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        MakeupEffect, MakeupEffect.Builder> implements
      com.melsalor.api.ResourceOrBuilder {
    // Construct using com.melsalor.api.MakeupEffect.newBuilder()
    private Builder() {
      // Wraps the shared, immutable DEFAULT_INSTANCE until copyOnWrite swaps in a mutable copy
      // before the first change.
      super(DEFAULT_INSTANCE);
    }

    @Override
    public final List<com.melsalor.api.Batch.Item> getLabelList() {
      // Returns a read-only view, so callers cannot change the list while bypassing copyOnWrite;
      // changes go through the builder methods instead.
      return java.util.Collections.unmodifiableList(
          ((MakeupEffect) instance).getLabelList());
    }
    @Override
    public final int getLabelCount() {
      // Counts and index reads go straight to the wrapped instance without copying it.
      return instance.getLabelCount();
    }
    @Override
    public final com.melsalor.api.Batch.Item getLabel(int index) {
      return instance.getLabel(index);
    }
    public final Builder setItems(
        int index, com.melsalor.api.Batch.Item value) {
      copyOnWrite();
      instance.setLabel(index, value);
      return this;
    }
    public final Builder setItems(
        int index, com.melsalor.api.Batch.Item.ItemBuilder builderForValue) {
      copyOnWrite();
      instance.setLabel(index, builderForValue);
      return this;
    }
    public final Builder addItems(com.melsalor.api.Batch.Item value) {
      copyOnWrite();
      instance.addLabel(value);
      return this;
    }
    public final Builder addItems(
        int index, com.melsalor.api.Batch.Item value) {
      copyOnWrite();
      instance.addLabel(index, value);
      return this;
    }
    public final Builder addItems(
        com.melsalor.api.Batch.Item.ItemBuilder builderForValue) {
      copyOnWrite();
      instance.addLabel(builderForValue);
      return this;
    }
    public final Builder addItems(
        int index, com.melsalor.api.Batch.Item.ItemBuilder builderForValue) {
      copyOnWrite();
      instance.addLabel(index, builderForValue);
      return this;
    }
    public final Builder addAllItems(
        Iterable<? extends com.melsalor.api.Batch.Item> values) {
      copyOnWrite();
      instance.addAllLabel(values);
      return this;
    }
    public final Builder clearItems() {
      copyOnWrite();
      // Clearing in the builder still copies first, then replaces the copy's list with the shared
      // empty list.
      instance.clearLabel();
      return this;
    }
    public final Builder removeItems(int index) {
      copyOnWrite();
      instance.removeLabel(index);
      return this;
    }

    @Override
    public final List<com.melsalor.api.Filter2> getLinkList() {
      // Gives the same read-only view for filters that getLabelList gives for items.
      return java.util.Collections.unmodifiableList(
          ((MakeupEffect) instance).getLinkList());
    }
    @Override
    public final int getLinkCount() {
      return instance.getLinkCount();
    }
    @Override
    public final com.melsalor.api.Filter2 getLink(int index) {
      return instance.getLink(index);
    }
    public final Builder setFilters(
        int index, com.melsalor.api.Filter2 value) {
      copyOnWrite();
      instance.setLink(index, value);
      return this;
    }
    public final Builder setFilters(
        int index, com.melsalor.api.Filter2.FilterBuilder builderForValue) {
      copyOnWrite();
      instance.setLink(index, builderForValue);
      return this;
    }
    public final Builder addFilters(com.melsalor.api.Filter2 value) {
      copyOnWrite();
      instance.addLink(value);
      return this;
    }
    public final Builder addFilters(
        int index, com.melsalor.api.Filter2 value) {
      copyOnWrite();
      instance.addLink(index, value);
      return this;
    }
    public final Builder addFilters(
        com.melsalor.api.Filter2.FilterBuilder builderForValue) {
      copyOnWrite();
      instance.addLink(builderForValue);
      return this;
    }
    public final Builder addFilters(
        int index, com.melsalor.api.Filter2.FilterBuilder builderForValue) {
      copyOnWrite();
      instance.addLink(index, builderForValue);
      return this;
    }
    public final Builder addAllFilters(
        Iterable<? extends com.melsalor.api.Filter2> values) {
      copyOnWrite();
      instance.addAllLink(values);
      return this;
    }
    public final Builder clearFilters() {
      copyOnWrite();
      instance.clearLink();
      return this;
    }
    public final Builder removeFilters(int index) {
      copyOnWrite();
      instance.removeLink(index);
      return this;
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  protected final java.lang.Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    // GeneratedMessageLite passes a MethodToInvoke here to create, freeze, merge or parse
    // instances. Values not handled below end in UnsupportedOperationException.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new MakeupEffect();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes both lists in place, so later changes through them are rejected. The mutators
        // cope with this by copying through their ensure...IsMutable helper.
        items_.makeImmutable();
        filters_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        MakeupEffect other = (MakeupEffect) arg1;
        // When merging, visitList keeps this list's elements and appends other's after them: [A]
        // merged with [B, C] gives [A, B, C].
        items_= visitor.visitList(items_, other.items_);
        filters_= visitor.visitList(filters_, other.filters_);
        GeneratedMessageLite.MergeFromVisitor defaultVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        // The registry is passed to each nested readMessage call, so Batch.Item and Filter2 are
        // parsed with the same extensions.
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 26 is (3 << 3) | 2: field 3 with length-delimited wire type, adding one
                // Batch.Item per occurrence.
                case 26: {
                  // Parsing may start on the shared empty list, so it is copied before the first
                  // add, just as ensureItemsIsMutable does.
                  if (!items_.isModifiable()) {
                    items_ = 
                        GeneratedMessageLite.mutableCopy(items_);
                  }
                  items_.add(
                      input.readMessage(com.melsalor.api.Batch.Item.parser(), extensionRegistry));

                  break;
                }
                // Tag 34 is (4 << 3) | 2: field 4, length-delimited. Each occurrence adds one
                // Filter2, appended in the order read.
                case 34: {
                  if (!filters_.isModifiable()) {
                    filters_ = 
                        GeneratedMessageLite.mutableCopy(filters_);
                  }
                  filters_.add(
                      input.readMessage(com.melsalor.api.Filter2.parser(), extensionRegistry));

                  break;
                }
                default: {
                  // Unknown tags are skipped and their data dropped. skipField returns false on an
                  // end-group tag, which ends the loop just as tag 0 does.
                  done = !input.skipField(tag);
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The error is wrapped as unchecked because dynamicMethod declares no checked
            // exceptions; the partly read message travels with it.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }

      // MERGE_FROM_STREAM has no return of its own, so after its loop, control falls into this
      // case and returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER means concurrent first calls still create
        // just one parser.
        if (PARSER == null) { synchronized (MakeupEffect.class) {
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


  private static final MakeupEffect DEFAULT_INSTANCE;
  static {
    // Created and frozen once at class load; builders, parse calls and getDefaultInstance all
    // share this instance.
    DEFAULT_INSTANCE = new MakeupEffect();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static MakeupEffect getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<MakeupEffect> PARSER;

  public static com.google.protobuf.Parser<MakeupEffect> parser() {
    // getParserForType reaches dynamicMethod's GET_PARSER case, which creates PARSER on first use.
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static MakeupEffect parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static MakeupEffect parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MakeupEffect parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Delegates the same way as the CodedInputStream overloads, starting from DEFAULT_INSTANCE.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static MakeupEffect parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MakeupEffect parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static MakeupEffect parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static MakeupEffect parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix first, then exactly that many bytes as one message, so several
    // messages can share one stream.
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static MakeupEffect parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

}
