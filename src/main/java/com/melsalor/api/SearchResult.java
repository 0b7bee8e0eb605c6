/*
 * Defines a protobuf-lite message holding two repeated lists of Entry messages, written as field 1
 * and field 2, and a nested Entry message carrying one string and a repeated string list. Callers
 * read through the getters of an immutable message or of its Builder, and all writes go through a
 * Builder, whose public mutators call copyOnWrite() and then the message's private setters.
 * Parsing enters through the static parseFrom overloads, which hand DEFAULT_INSTANCE to the
 * library; the library then calls back into dynamicMethod to create instances, read tags and
 * freeze lists. Serialization runs getSerializedSize and writeTo, which must visit the fields in
 * the same order.
 */
package com.melsalor.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class SearchResult extends GeneratedMessageLite<SearchResult, SearchResult.Builder> implements ResultListOrBuilder {
  /**
   * Shared, frozen, empty message built in the static block. Every parse and every newBuilder()
   * starts from it, so it must never be mutated.
   */
  private static final SearchResult DEFAULT_INSTANCE;
  /**
   * Created lazily in the GET_PARSER branch. It is volatile so that the double-checked lock there
   * publishes a fully built parser to other threads.
   */
  private static volatile com.google.protobuf.Parser<SearchResult> PARSER;
  public static final int ITEMS_FIELD_NUMBER = 1;
  /**
   * Field 1 on the wire (tag 10), read back through the getMatches* getters. It starts as the
   * library's shared immutable empty list, so every write must go through ensureItemsIsMutable
   * first.
   */
  private com.google.protobuf.Internal.ProtobufList<SearchResult.Entry> items = emptyProtobufList();

  /**
   * Copy-on-first-write guard. A frozen list (the shared empty one, or one frozen by
   * MAKE_IMMUTABLE) is replaced by a mutable copy before any set, add or remove, because writing
   * to it directly would throw.
   */
  private void ensureItemsIsMutable() {
      if (!this.items.isModifiable()) {
       this.items = GeneratedMessageLite.mutableCopy(this.items);
      }
   }

  @Override
  public List<SearchResult.Entry> getMatchesList() {
      // Returns the backing list itself, not a copy. On a built message that list is frozen; the
      // Builder wraps it as unmodifiable because its instance may still hold a mutable list.
      return this.items;
   }

  @Override
  public int getMatchesCount() {
      return this.items.size();
   }

  @Override
  public SearchResult.Entry getMatches(int index) {
      return this.items.get(index);
   }

  /**
   * Same list as getMatchesList, typed as the read-only Entry view.
   */
  public List<? extends SearchResult.EntryOrBuilder> getItemsOrBuilderList() {
      return this.items;
   }

  public SearchResult.EntryOrBuilder getItemsOrBuilder(int index) {
      return this.items.get(index);
   }

  /**
   * Null is rejected before the copy-on-write step, so a failed call leaves the list untouched. An
   * index outside 0..size-1 throws from the list.
   */
  private void setItems(int index, SearchResult.Entry value) {
      if (value == null) {
         throw new NullPointerException();
      }
      ensureItemsIsMutable();
      this.items.set(index, value);
   }

  /**
   * There is no explicit null check: a null builder fails with NullPointerException at build().
   * The stored value is the built snapshot, so later changes to the builder are not seen here.
   */
  private void setItems(int index, SearchResult.Entry.Builder builderForValue) {
      ensureItemsIsMutable();
      this.items.set(index, builderForValue.build());
   }

  /**
   * Appends to the end, so entries keep the order in which they were added. Duplicates are kept.
   */
  private void addItems(SearchResult.Entry value) {
      if (value == null) {
         throw new NullPointerException();
      }
      ensureItemsIsMutable();
      this.items.add(value);
   }

  /**
   * Inserts at index and shifts later entries right. Index may equal size, which appends.
   */
  private void addItems(int index, SearchResult.Entry value) {
      if (value == null) {
         throw new NullPointerException();
      }
      ensureItemsIsMutable();
      this.items.add(index, value);
   }

  private void addItems(SearchResult.Entry.Builder builderForValue) {
      ensureItemsIsMutable();
      this.items.add(builderForValue.build());
   }

  private void addItems(int index, SearchResult.Entry.Builder builderForValue) {
      ensureItemsIsMutable();
      this.items.add(index, builderForValue.build());
   }

  /**
   * Makes the list mutable first, then copies the iterable's elements onto the end of items
   * through the library helper.
   */
  private void addAllItems(Iterable<? extends SearchResult.Entry> values) {
      ensureItemsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(values, this.items);
   }

  /**
   * Replaces the list with the shared empty one instead of clearing in place, so a list shared
   * with a frozen message is never modified.
   */
  private void clearItems() {
      this.items = emptyProtobufList();
   }

  /**
   * Removes the entry and shifts later ones left. An out-of-range index throws, possibly after the
   * list has already been copied.
   */
  private void removeItems(int index) {
      ensureItemsIsMutable();
      this.items.remove(index);
   }

  public static final int GROUPS_FIELD_NUMBER = 2;
  /**
   * Field 2 on the wire (tag 18), read back through the getEntries* getters. It follows the same
   * copy-on-write rule as items.
   */
  private com.google.protobuf.Internal.ProtobufList<SearchResult.Entry> groups = emptyProtobufList();

  /**
   * Same copy-on-first-write guard as ensureItemsIsMutable, applied to groups.
   */
  private void ensureGroupsIsMutable() {
      if (!this.groups.isModifiable()) {
       this.groups = GeneratedMessageLite.mutableCopy(this.groups);
      }
   }

  @Override
  public List<SearchResult.Entry> getEntriesList() {
      return this.groups;
   }

  @Override
  public int getEntriesCount() {
      return this.groups.size();
   }

  @Override
  public SearchResult.Entry getEntries(int index) {
      return this.groups.get(index);
   }

  public List<? extends SearchResult.EntryOrBuilder> getGroupsOrBuilderList() {
      return this.groups;
   }

  public SearchResult.EntryOrBuilder getGroupsOrBuilder(int index) {
      return this.groups.get(index);
   }

  /**
   * Mirrors setItems for groups: null check first, then copy-on-write, then replacement at index.
   */
  private void setGroups(int index, SearchResult.Entry value) {
      if (value == null) {
         throw new NullPointerException();
      }
      ensureGroupsIsMutable();
      this.groups.set(index, value);
   }

  private void setGroups(int index, SearchResult.Entry.Builder builderForValue) {
      ensureGroupsIsMutable();
      this.groups.set(index, builderForValue.build());
   }

  /**
   * Appends to groups in call order. The wire keeps this order because writeTo walks the list by
   * index.
   */
  private void addGroups(SearchResult.Entry value) {
      if (value == null) {
         throw new NullPointerException();
      }
      ensureGroupsIsMutable();
      this.groups.add(value);
   }

  private void addGroups(int index, SearchResult.Entry value) {
      if (value == null) {
         throw new NullPointerException();
      }
      ensureGroupsIsMutable();
      this.groups.add(index, value);
   }

  private void addGroups(SearchResult.Entry.Builder builderForValue) {
      ensureGroupsIsMutable();
      this.groups.add(builderForValue.build());
   }

  private void addGroups(int index, SearchResult.Entry.Builder builderForValue) {
      ensureGroupsIsMutable();
      this.groups.add(index, builderForValue.build());
   }

  private void addAllGroups(Iterable<? extends SearchResult.Entry> values) {
      ensureGroupsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(values, this.groups);
   }

  /**
   * Resets to the shared empty list, as clearItems does.
   */
  private void clearGroups() {
      this.groups = emptyProtobufList();
   }

  private void removeGroups(int index) {
      ensureGroupsIsMutable();
      this.groups.remove(index);
   }

  @Override
  public int getSerializedSize() {
      // The size is cached in memoizedSerializedSize, where -1 means not yet computed. The first
      // call sums both lists and stores the result.
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         int dataSize = 0;
         int i = 0;

         while(i < this.items.size()) {
            // computeMessageSize counts the tag, the length prefix and the nested Entry's own
            // size. For example, an Entry of 4 bytes as field 1 costs 1 tag byte + 1 length byte +
            // 4 = 6.
            dataSize += CodedOutputStream.computeMessageSize(1, this.items.get(i));
            ++i;
         }

         // Groups are counted after items, matching the order in which writeTo emits them.
         for(i = 0; i < this.groups.size(); ++i) {
            dataSize += CodedOutputStream.computeMessageSize(2, this.groups.get(i));
         }

         this.memoizedSerializedSize = dataSize;
         return dataSize;
      }
   }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      // Writes every items entry as field 1, then every groups entry as field 2; an empty message
      // writes nothing. The bytes written must match getSerializedSize, because a nested message's
      // length prefix is taken from that size.
      for(int i = 0; i < this.items.size(); ++i) {
         output.writeMessage(1, this.items.get(i));
      }

      for(int i = 0; i < this.groups.size(); ++i) {
         output.writeMessage(2, this.groups.get(i));
      }

   }

  /**
   * Returns the lazily created parser from the GET_PARSER branch.
   */
  public static com.google.protobuf.Parser<SearchResult> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

  private SearchResult() {
   }

  public static SearchResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

  /**
   * Each parseFrom overload hands DEFAULT_INSTANCE to the library. The library builds a new
   * instance through NEW_MUTABLE_INSTANCE, fills it through MERGE_FROM_STREAM and freezes it.
   * Malformed input surfaces as InvalidProtocolBufferException.
   */
  public static SearchResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

  public static SearchResult parseFrom(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

  public static SearchResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

  public static SearchResult parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

  public static SearchResult parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

  public static SearchResult parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

  /**
   * Reads a varint length first and then only that many bytes, so several messages can follow each
   * other in one stream.
   */
  public static SearchResult parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

  public static SearchResult parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

  public static SearchResult parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

  public static SearchResult parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

  /**
   * Starts from the empty default, so a fresh builder has both lists empty.
   */
  public static SearchResult.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

  /**
   * Copies the prototype's lists into a new builder. Repeated fields are appended to the builder's
   * empty lists rather than replaced.
   */
  public static SearchResult.Builder newBuilder(SearchResult prototype) {
      return ((SearchResult.Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
   }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      // Single dispatch point the library calls for per-type work. Each branch returns, except
      // MERGE_FROM_STREAM, which falls through to the next case once parsing ends.
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new SearchResult();
         case IS_INITIALIZED:
            // Returns a non-null value without checking any field.
            return DEFAULT_INSTANCE;
         case MAKE_IMMUTABLE:
            // Freezes both lists so that getters on a built message hand out lists that reject
            // writes. A later setter call first copies them through its ensure...IsMutable guard.
            this.items.makeImmutable();
            this.groups.makeImmutable();
            return null;
         case NEW_BUILDER:
            return new SearchResult.Builder();
         case VISIT:
            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
            SearchResult other = (SearchResult)arg1;
            // visitList lets the library's visitor decide how the two lists combine. With the
            // merge visitor, the other message's entries are appended after this one's.
            this.items = visitor.visitList(this.items, other.items);
            this.groups = visitor.visitList(this.groups, other.groups);
            GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
            return this;
         case MERGE_FROM_STREAM:
            com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream)arg0;
            com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite)arg1;
            boolean done = false;

            while(!done)
               try {
                  // readTag returns 0 at the end of input, which ends the loop. Tag 10 is field 1
                  // with wire type 2 (1 << 3 | 2 = 10), and tag 18 is field 2 with wire type 2 (2
                  // << 3 | 2 = 18).
                  int tag = input.readTag();
                  if (tag != 0) {
                     if (tag == 10) {
                        // Parsing may merge into a message whose list is still frozen, so the same
                        // copy-on-write check as ensureItemsIsMutable runs before each append.
                        if (!this.items.isModifiable()) {
                           this.items = GeneratedMessageLite.mutableCopy(this.items);
                        }

                        // Each occurrence of field 1 adds one Entry, parsed by Entry's own parser
                        // from a length-delimited slice. Repeated occurrences accumulate in stream
                        // order.
                        this.items.add(input.readMessage(SearchResult.Entry.parser(), extensionRegistry));
                        continue;
                     }

                     if (tag == 18) {
                        if (!this.groups.isModifiable()) {
                           this.groups = GeneratedMessageLite.mutableCopy(this.groups);
                        }

                        this.groups.add(input.readMessage(SearchResult.Entry.parser(), extensionRegistry));
                        continue;
                     }

                     // Unknown fields are skipped and dropped. skipField returns false on an
                     // end-group tag, which also ends the loop.
                     if (input.skipField(tag)) {
                        continue;
                     }
                  }

                  done = true;
               } catch (InvalidProtocolBufferException e) {
                  // dynamicMethod cannot throw checked exceptions, so the error is wrapped in a
                  // RuntimeException with the partly filled message attached.
                  throw new RuntimeException(e.setUnfinishedMessage(this));
               } catch (IOException e) {
                  // Plain I/O failures are first turned into InvalidProtocolBufferException, so
                  // callers see a single exception type.
                  throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
               }
         // Reached both directly and by fall-through from MERGE_FROM_STREAM once its loop ends.
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            // Double-checked locking: the unsynchronized read skips the lock after the first call,
            // and the second check under the lock keeps two threads from both building a parser.
            if (PARSER == null) {
               synchronized(SearchResult.class) {
                  if (PARSER == null) {
                     PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                  }
               }
            }

            return PARSER;
         default:
            // Any other MethodToInvoke value is not supported by this type.
            throw new UnsupportedOperationException();
      }
   }

  static {
      // Built with both lists at the shared empty value and frozen before any caller can reach it.
      DEFAULT_INSTANCE = new SearchResult();
      DEFAULT_INSTANCE.makeImmutable();
   }

  /**
   * Every method forwards to the message held in instance and returns this so calls can be chained.
   * Each mutator calls copyOnWrite() before forwarding.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<SearchResult, SearchResult.Builder> implements ResultListOrBuilder {
      /**
       * Starts from DEFAULT_INSTANCE. copyOnWrite swaps in a private mutable copy on the first
       * mutation, so the shared default is never written.
       */
      private Builder() {
         super(SearchResult.DEFAULT_INSTANCE);
      }

      @Override
      public List<SearchResult.Entry> getMatchesList() {
         // Wrapped as unmodifiable because the builder's instance may hold a mutable list that
         // later builder calls still change. The view reflects those changes.
         return Collections.unmodifiableList(((SearchResult)this.instance).getMatchesList());
      }

      @Override
      public int getMatchesCount() {
         return ((SearchResult)this.instance).getMatchesCount();
      }

      @Override
      public SearchResult.Entry getMatches(int index) {
         return ((SearchResult)this.instance).getMatches(index);
      }

      public SearchResult.Builder setItems(int index, SearchResult.Entry value) {
         // copyOnWrite must run before the forwarding call so that a message already returned by
         // build() keeps its contents.
         this.copyOnWrite();
         ((SearchResult)this.instance).setItems(index, value);
         return this;
      }

      public SearchResult.Builder setItems(int index, SearchResult.Entry.Builder builderForValue) {
         this.copyOnWrite();
         ((SearchResult)this.instance).setItems(index, builderForValue);
         return this;
      }

      public SearchResult.Builder addItems(SearchResult.Entry value) {
         this.copyOnWrite();
         ((SearchResult)this.instance).addItems(value);
         return this;
      }

      public SearchResult.Builder addItems(int index, SearchResult.Entry value) {
         this.copyOnWrite();
         ((SearchResult)this.instance).addItems(index, value);
         return this;
      }

      public SearchResult.Builder addItems(SearchResult.Entry.Builder builderForValue) {
         this.copyOnWrite();
         ((SearchResult)this.instance).addItems(builderForValue);
         return this;
      }

      public SearchResult.Builder addItems(int index, SearchResult.Entry.Builder builderForValue) {
         this.copyOnWrite();
         ((SearchResult)this.instance).addItems(index, builderForValue);
         return this;
      }

      /**
       * After one copy-on-write, all elements land on the builder's instance in iteration order.
       */
      public SearchResult.Builder addAllItems(Iterable<? extends SearchResult.Entry> values) {
         this.copyOnWrite();
         ((SearchResult)this.instance).addAllItems(values);
         return this;
      }

      /**
       * Resets items to the shared empty list; groups are left as they are.
       */
      public SearchResult.Builder clearItems() {
         this.copyOnWrite();
         ((SearchResult)this.instance).clearItems();
         return this;
      }

      /**
       * An out-of-range index throws from the list after copyOnWrite has already run.
       */
      public SearchResult.Builder removeItems(int index) {
         this.copyOnWrite();
         ((SearchResult)this.instance).removeItems(index);
         return this;
      }

      @Override
      public List<SearchResult.Entry> getEntriesList() {
         // Unmodifiable view for the same reason as getMatchesList above.
         return Collections.unmodifiableList(((SearchResult)this.instance).getEntriesList());
      }

      @Override
      public int getEntriesCount() {
         return ((SearchResult)this.instance).getEntriesCount();
      }

      @Override
      public SearchResult.Entry getEntries(int index) {
         return ((SearchResult)this.instance).getEntries(index);
      }

      /**
       * The group mutators mirror the items ones but act on field 2.
       */
      public SearchResult.Builder setGroups(int index, SearchResult.Entry value) {
         this.copyOnWrite();
         ((SearchResult)this.instance).setGroups(index, value);
         return this;
      }

      public SearchResult.Builder setGroups(int index, SearchResult.Entry.Builder builderForValue) {
         this.copyOnWrite();
         ((SearchResult)this.instance).setGroups(index, builderForValue);
         return this;
      }

      public SearchResult.Builder addGroups(SearchResult.Entry value) {
         this.copyOnWrite();
         ((SearchResult)this.instance).addGroups(value);
         return this;
      }

      public SearchResult.Builder addGroups(int index, SearchResult.Entry value) {
         this.copyOnWrite();
         ((SearchResult)this.instance).addGroups(index, value);
         return this;
      }

      public SearchResult.Builder addGroups(SearchResult.Entry.Builder builderForValue) {
         this.copyOnWrite();
         ((SearchResult)this.instance).addGroups(builderForValue);
         return this;
      }

      public SearchResult.Builder addGroups(int index, SearchResult.Entry.Builder builderForValue) {
         this.copyOnWrite();
         ((SearchResult)this.instance).addGroups(index, builderForValue);
         return this;
      }

      public SearchResult.Builder addAllGroups(Iterable<? extends SearchResult.Entry> values) {
         this.copyOnWrite();
         ((SearchResult)this.instance).addAllGroups(values);
         return this;
      }

      /**
       * Resets groups only; items are left as they are.
       */
      public SearchResult.Builder clearGroups() {
         this.copyOnWrite();
         ((SearchResult)this.instance).clearGroups();
         return this;
      }

      public SearchResult.Builder removeGroups(int index) {
         this.copyOnWrite();
         ((SearchResult)this.instance).removeGroups(index);
         return this;
      }
   }

  /**
   * One element of either list: a string text (field 1) and a repeated string tags (field 2). It
   * uses the same default-instance, parser and Builder scheme as the outer message.
   */
  public static final class Entry extends GeneratedMessageLite<SearchResult.Entry, SearchResult.Entry.Builder> implements SearchResult.EntryOrBuilder {
      private static final SearchResult.Entry DEFAULT_INSTANCE;
      private static volatile com.google.protobuf.Parser<SearchResult.Entry> PARSER;
      /**
       * Only touched in the VISIT branch, where a merge ORs in the other message's bits.
       */
      private int bitField0;
      public static final int TEXT_FIELD_NUMBER = 1;
      /**
       * An empty text is treated as absent. getSerializedSize and writeTo skip it, and VISIT
       * passes emptiness as its has-value flag.
       */
      private String text = "";
      public static final int TAGS_FIELD_NUMBER = 2;
      /**
       * Field 2 (tag 18). It starts as the shared immutable empty list and is copied on first
       * write by ensureTagsIsMutable.
       */
      private com.google.protobuf.Internal.ProtobufList<String> tags = emptyProtobufList();

      private void ensureTagsIsMutable() {
         if (!this.tags.isModifiable()) {
          this.tags = GeneratedMessageLite.mutableCopy(this.tags);
         }
      }

     @Override
     public String getText() {
         return this.text;
      }

     @Override
     public ByteString getTextBytes() {
         // Encodes the string as UTF-8 on every call, so each call returns a new ByteString.
         return ByteString.copyFromUtf8(this.text);
      }

     /**
      * Rejects null. Any non-null string, including an empty one, is stored as is.
      */
     private void setText(String value) {
         if (value == null) {
            throw new NullPointerException();
         }
         this.text = value;
      }

     private void clearText() {
         // Resets text to the default instance's text, which is the field's initial value.
         this.text = getDefaultInstance().getText();
      }

     /**
      * The bytes are checked for valid UTF-8 before decoding, so invalid input throws and leaves
      * text unchanged.
      */
     private void setTextBytes(ByteString value) {
         if (value == null) {
            throw new NullPointerException();
         }
         com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
         this.text = value.toStringUtf8();
      }

     @Override
     public List<String> getTagsList() {
         return this.tags;
      }

     @Override
     public int getTagsCount() {
         return this.tags.size();
      }

     @Override
     public String getTags(int index) {
         // The list holds String values, so the cast only restates the element type.
         return (String)this.tags.get(index);
      }

     @Override
     public ByteString getTagsBytes(int index) {
         // Encodes the tag at index as UTF-8 on each call. An out-of-range index throws from the
         // list.
         return ByteString.copyFromUtf8((String)this.tags.get(index));
      }

     private void setTags(int index, String value) {
         if (value == null) {
            throw new NullPointerException();
         }
         ensureTagsIsMutable();
         this.tags.set(index, value);
      }

     /**
      * Appends in call order. Duplicate and empty strings are kept.
      */
     private void addTags(String value) {
         if (value == null) {
            throw new NullPointerException();
         }
         ensureTagsIsMutable();
         this.tags.add(value);
      }

     private void addAllTags(Iterable<String> values) {
         ensureTagsIsMutable();
         com.google.protobuf.AbstractMessageLite.addAll(values, this.tags);
      }

     /**
      * Resets to the shared empty list rather than clearing in place.
      */
     private void clearTags() {
         this.tags = emptyProtobufList();
      }

     /**
      * Checks UTF-8 before the copy-on-write step, so invalid bytes leave tags unchanged.
      */
     private void addTagsBytes(ByteString value) {
         if (value == null) {
            throw new NullPointerException();
         }
         com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
         ensureTagsIsMutable();
         this.tags.add(value.toStringUtf8());
      }

     @Override
     public int getSerializedSize() {
         // Uses the same -1 cache convention as the outer getSerializedSize.
         int size = this.memoizedSerializedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.text.isEmpty()) {
               // computeStringSize counts the tag, the length varint and the UTF-8 bytes. For
               // example, text "hi" gives 1 + 1 + 2 = 4.
               size += CodedOutputStream.computeStringSize(1, this.getText());
            }

            int dataSize = 0;

            int i;
            for(i = 0; i < this.tags.size(); ++i) {
               // Sums only each tag's length prefix and UTF-8 bytes; the tag byte for each element
               // is added below.
               dataSize += CodedOutputStream.computeStringSizeNoTag((String)this.tags.get(i));
            }

            size += dataSize;
            // Adds one byte per element for tag 18, since a field number below 16 gives a one-byte
            // tag. For example, tags ["ab", "c"] give (1 + 2) + (1 + 1) = 5 from the loop, plus 2
            // tag bytes, for 7.
            size += this.getTagsList().size() * 1;
            this.memoizedSerializedSize = size;
            return size;
         }
      }

     @Override
     public void writeTo(CodedOutputStream output) throws IOException {
         // Written in the same order, and under the same emptiness rule, that getSerializedSize
         // counts.
         if (!this.text.isEmpty()) {
            output.writeString(1, this.getText());
         }

         for(int i = 0; i < this.tags.size(); ++i) {
            // Each tag is written as its own field 2 record, so reading appends the tags back in
            // order.
            output.writeString(2, (String)this.tags.get(i));
         }

      }

     public static com.google.protobuf.Parser<SearchResult.Entry> parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

     private Entry() {
      }

     public static SearchResult.Entry getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

     /**
      * The Entry parse overloads mirror the outer parseFrom family, using Entry's
      * DEFAULT_INSTANCE.
      */
     public static SearchResult.Entry parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

     public static SearchResult.Entry parseFrom(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

     public static SearchResult.Entry parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

     public static SearchResult.Entry parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

     public static SearchResult.Entry parseFrom(InputStream input) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

     public static SearchResult.Entry parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

     public static SearchResult.Entry parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

     public static SearchResult.Entry parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

     public static SearchResult.Entry parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

     public static SearchResult.Entry parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

     public static SearchResult.Entry.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

     public static SearchResult.Entry.Builder newBuilder(SearchResult.Entry prototype) {
         return ((SearchResult.Entry.Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
      }

     @Override
     protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE:
               return new SearchResult.Entry();
            case IS_INITIALIZED:
               // No field is checked, as in the outer IS_INITIALIZED branch.
               return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
               // Only tags needs freezing, since text is an immutable String.
               this.tags.makeImmutable();
               return null;
            case NEW_BUILDER:
               return new SearchResult.Entry.Builder();
            case VISIT:
               GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
               SearchResult.Entry other = (SearchResult.Entry)arg1;
               // Emptiness stands in for presence. With the merge visitor, a non-empty other.text
               // replaces this.text, while an empty one keeps the current value.
               this.text = visitor.visitString(!this.text.isEmpty(), this.text, !other.text.isEmpty(), other.text);
               this.tags = visitor.visitList(this.tags, other.tags);
               if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                  this.bitField0 |= other.bitField0;
               }

               return this;
            case MERGE_FROM_STREAM:
               com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream)arg0;
               boolean done = false;

               while(!done)
                  try {
                     int tag = input.readTag();
                     if (tag != 0) {
                        if (tag == 10) {
                           // A repeated field 1 overwrites the earlier value, so the last
                           // occurrence in the stream wins. readStringRequireUtf8 rejects invalid
                           // UTF-8.
                           this.text = input.readStringRequireUtf8();
                           continue;
                        }

                        if (tag == 18) {
                           // The string is read before the list is copied, so a failed read leaves
                           // tags unmodified.
                           String s = input.readStringRequireUtf8();
                           if (!this.tags.isModifiable()) {
                            this.tags = GeneratedMessageLite.mutableCopy(this.tags);
                           }

                          this.tags.add(s);
                           continue;
                        }

                        if (input.skipField(tag)) {
                           continue;
                        }
                     }

                     done = true;
                  } catch (InvalidProtocolBufferException e) {
                     // Wrapped with the partly parsed Entry attached, as in the outer message.
                     throw new RuntimeException(e.setUnfinishedMessage(this));
                  } catch (IOException e) {
                     throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                  }
            case GET_DEFAULT_INSTANCE:
               return DEFAULT_INSTANCE;
            case GET_PARSER:
               if (PARSER == null) {
                  // Locks on Entry's class, which is a separate lock from the outer parser's.
                  synchronized(SearchResult.Entry.class) {
                     if (PARSER == null) {
                        PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                     }
                  }
               }

               return PARSER;
            default:
               throw new UnsupportedOperationException();
         }
      }

      static {
         // Frozen at class load, like the outer default.
         DEFAULT_INSTANCE = new SearchResult.Entry();
         DEFAULT_INSTANCE.makeImmutable();
      }

      /**
       * Same pattern as the outer Builder: forwarding to the Entry in instance, with copyOnWrite() called before
       * each mutation.
       */
      public static final class Builder extends GeneratedMessageLite.Builder<SearchResult.Entry, SearchResult.Entry.Builder> implements SearchResult.EntryOrBuilder {
         /**
          * Starts from Entry's default; the first mutation copies it.
          */
         private Builder() {
            super(SearchResult.Entry.DEFAULT_INSTANCE);
         }

         @Override
         public String getText() {
            return ((SearchResult.Entry)this.instance).getText();
         }

         @Override
         public ByteString getTextBytes() {
            return ((SearchResult.Entry)this.instance).getTextBytes();
         }

         /**
          * copyOnWrite runs before forwarding so that messages already built from this builder are
          * not changed.
          */
         public SearchResult.Entry.Builder setText(String value) {
            this.copyOnWrite();
            ((SearchResult.Entry)this.instance).setText(value);
            return this;
         }

         public SearchResult.Entry.Builder clearText() {
            this.copyOnWrite();
            ((SearchResult.Entry)this.instance).clearText();
            return this;
         }

         public SearchResult.Entry.Builder setTextBytes(ByteString value) {
            this.copyOnWrite();
            ((SearchResult.Entry)this.instance).setTextBytes(value);
            return this;
         }

         @Override
         public List<String> getTagsList() {
            // Unmodifiable view over the builder's possibly mutable list.
            return Collections.unmodifiableList(((SearchResult.Entry)this.instance).getTagsList());
         }

         @Override
         public int getTagsCount() {
            return ((SearchResult.Entry)this.instance).getTagsCount();
         }

         @Override
         public String getTags(int index) {
            return ((SearchResult.Entry)this.instance).getTags(index);
         }

         @Override
         public ByteString getTagsBytes(int index) {
            return ((SearchResult.Entry)this.instance).getTagsBytes(index);
         }

         public SearchResult.Entry.Builder setTags(int index, String value) {
            this.copyOnWrite();
            ((SearchResult.Entry)this.instance).setTags(index, value);
            return this;
         }

         public SearchResult.Entry.Builder addTags(String value) {
            this.copyOnWrite();
            ((SearchResult.Entry)this.instance).addTags(value);
            return this;
         }

         /**
          * After one copy-on-write, all strings are appended in iteration order.
          */
         public SearchResult.Entry.Builder addAllTags(Iterable<String> values) {
            this.copyOnWrite();
            ((SearchResult.Entry)this.instance).addAllTags(values);
            return this;
         }

         public SearchResult.Entry.Builder clearTags() {
            this.copyOnWrite();
            ((SearchResult.Entry)this.instance).clearTags();
            return this;
         }

         /**
          * Validation happens in the message setter after copyOnWrite, so an invalid value throws
          * after the copy but before tags change.
          */
         public SearchResult.Entry.Builder addTagsBytes(ByteString value) {
            this.copyOnWrite();
            ((SearchResult.Entry)this.instance).addTagsBytes(value);
            return this;
         }
      }

  }

  /**
   * Read-only view shared by Entry and its Builder, so callers can accept either one.
   */
  public interface EntryOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
      String getText();

      ByteString getTextBytes();

      List<String> getTagsList();

      int getTagsCount();

      String getTags(int index);

      ByteString getTagsBytes(int index);
   }
}
