/*
 * Defines a protocol buffer lite message that holds a repeated list of nested item messages, each
 * with one name string and a repeated list of tag strings, plus builders that edit them. Builders
 * call copyOnWrite and then the message's private mutators, which replace a shared or frozen list
 * with a modifiable copy before the first change. The library drives instance creation, parsing,
 * merging and freezing through dynamicMethod, while writeTo and getSerializedSize encode the
 * fields by hand and must agree byte for byte. Each class keeps one frozen default instance that
 * parsers, builders and clears start from.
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
 * Callers only read a Batch; every change goes through BatchBuilder, which calls the private
 * mutators below.
 */
public final class Batch extends GeneratedMessageLite<Batch, Batch.BatchBuilder> implements BatchOrBuilder {
   /**
    * Holds the items in wire order; it starts as the shared empty list and is replaced by a
    * modifiable copy on the first write.
    */
   private Internal.ProtobufList<Batch.Item> items;
   /**
    * Field 8 with the length-delimited wire type gives the one-byte tag that MERGE_FROM_STREAM
    * matches: (8 << 3) | 2 = 66.
    */
   public static final int ITEMS_FIELD_NUMBER = 8;
   /**
    * Shared empty message that parsers, builders and dynamicMethod return or start from; the
    * static block below freezes it.
    */
   private static final Batch DEFAULT_INSTANCE = new Batch();
   /**
    * Created lazily under a lock in GET_PARSER; volatile so a thread that sees it non-null also
    * sees it fully built.
    */
   private static volatile Parser<Batch> PARSER;

   private Batch() {
      this.items = emptyProtobufList();
   }

   @Override
   public List<Batch.Item> getItemsList() {
      // Returns the internal list itself, not a copy, so once the message is frozen any write
      // through it fails.
      return this.items;
   }

   public List<? extends Batch.ItemOrBuilder> getItemsOrBuilderList() {
      return this.items;
   }

   @Override
   public int getItemsCount() {
      return this.items.size();
   }

   @Override
   public Batch.Item getItems(int index) {
      return (Batch.Item)this.items.get(index);
   }

   public Batch.ItemOrBuilder getItemsOrBuilder(int index) {
      return (Batch.ItemOrBuilder)this.items.get(index);
   }

   /**
    * Parsed, default and frozen lists may be shared or unmodifiable, so every mutator calls this
    * before touching items.
    */
   private void ensureItemsIsMutable() {
      if (!this.items.isModifiable()) {
         this.items = mutableCopy(this.items);
      }

   }

   private void setItems(int index, Batch.Item value) {
      if (value == null) {
         // throw null raises a NullPointerException, so a null item is rejected before the list is
         // copied or changed.
         throw null;
      }
      this.ensureItemsIsMutable();
      this.items.set(index, value);
   }

   /**
    * Builds the builder's state at the time of the call; later changes to that builder don't reach
    * the stored item.
    */
   private void setItems(int index, Batch.Item.ItemBuilder builderForValue) {
      this.ensureItemsIsMutable();
      this.items.set(index, builderForValue.build());
   }

   private void addItems(Batch.Item value) {
      if (value == null) {
         throw null;
      }
      this.ensureItemsIsMutable();
      this.items.add(value);
   }

   private void addItems(int index, Batch.Item value) {
      if (value == null) {
         throw null;
      }
      this.ensureItemsIsMutable();
      this.items.add(index, value);
   }

   private void addItems(Batch.Item.ItemBuilder builderForValue) {
      this.ensureItemsIsMutable();
      this.items.add(builderForValue.build());
   }

   private void addItems(int index, Batch.Item.ItemBuilder builderForValue) {
      this.ensureItemsIsMutable();
      this.items.add(index, builderForValue.build());
   }

   private void addAllItems(Iterable<? extends Batch.Item> values) {
      this.ensureItemsIsMutable();
      // The list is made modifiable first, then addAll appends the values in iteration order.
      AbstractMessageLite.addAll(values, this.items);
   }

   private void clearItems() {
      // Points back at the shared empty list instead of clearing in place, so a list obtained
      // earlier from getItemsList keeps its contents.
      this.items = emptyProtobufList();
   }

   private void removeItems(int index) {
      this.ensureItemsIsMutable();
      this.items.remove(index);
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Each item becomes its own field 8 entry in list order; an empty list writes nothing, so an
      // empty batch encodes to zero bytes.
      for(int i = 0; i < this.items.size(); ++i) {
         output.writeMessage(8, this.items.get(i));
      }

   }

   @Override
   public int getSerializedSize() {
      // The memo holds -1 until the first computation; later calls return the stored total without
      // walking the items.
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;

         for(int i = 0; i < this.items.size(); ++i) {
            // Each entry costs the tag byte, the varint length and the item's own size, e.g. an
            // item of 10 bytes adds 1 + 1 + 10 = 12.
            size += CodedOutputStream.computeMessageSize(8, this.items.get(i));
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   public static Batch parseFrom(ByteString data) throws InvalidProtocolBufferException {
      // Each parseFrom overload hands its input to the library with DEFAULT_INSTANCE as the
      // prototype, and the library fills a new instance through dynamicMethod.
      return (Batch)parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Batch parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Batch)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Batch parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (Batch)parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Batch parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Batch)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Batch parseFrom(InputStream input) throws IOException {
      return (Batch)parseFrom(DEFAULT_INSTANCE, input);
   }

   public static Batch parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (Batch)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first, then exactly that many bytes as one batch, so several
    * messages can follow each other on one stream.
    */
   public static Batch parseDelimitedFrom(InputStream input) throws IOException {
      return (Batch)parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static Batch parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (Batch)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Batch parseFrom(CodedInputStream input) throws IOException {
      return (Batch)parseFrom(DEFAULT_INSTANCE, input);
   }

   public static Batch parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (Batch)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Batch.BatchBuilder newBuilder() {
      // Starts from the frozen default instance; the builder copies it before the first change.
      return (Batch.BatchBuilder)DEFAULT_INSTANCE.toBuilder();
   }

   public static Batch.BatchBuilder newBuilder(Batch prototype) {
      // Merges the prototype into a fresh builder, so its items are appended onto an empty list.
      return (Batch.BatchBuilder)((Batch.BatchBuilder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
   }

   public static Batch getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<Batch> parser() {
      // Goes through dynamicMethod GET_PARSER, so every call shares one lazily created parser.
      return DEFAULT_INSTANCE.getParserForType();
   }

   /**
    * Each setter calls copyOnWrite first so a message already returned by build stays unchanged,
    * then delegates to the private mutator on the held instance.
    */
   public static final class BatchBuilder extends GeneratedMessageLite.Builder<Batch, Batch.BatchBuilder> implements BatchOrBuilder {
      @Override
      public List<Batch.Item> getItemsList() {
         // Wrapped so callers can't edit the list directly and bypass copyOnWrite.
         return Collections.unmodifiableList(((Batch)this.instance).getItemsList());
      }

      @Override
      public int getItemsCount() {
         return ((Batch)this.instance).getItemsCount();
      }

      @Override
      public Batch.Item getItems(int index) {
         return ((Batch)this.instance).getItems(index);
      }

      public Batch.BatchBuilder setItems(int index, Batch.Item value) {
         this.copyOnWrite();
         ((Batch)this.instance).setItems(index, value);
         return this;
      }

      public Batch.BatchBuilder setItems(int index, Batch.Item.ItemBuilder builderForValue) {
         this.copyOnWrite();
         ((Batch)this.instance).setItems(index, builderForValue);
         return this;
      }

      public Batch.BatchBuilder addItems(Batch.Item value) {
         this.copyOnWrite();
         ((Batch)this.instance).addItems(value);
         return this;
      }

      public Batch.BatchBuilder addItems(int index, Batch.Item value) {
         this.copyOnWrite();
         ((Batch)this.instance).addItems(index, value);
         return this;
      }

      public Batch.BatchBuilder addItems(Batch.Item.ItemBuilder builderForValue) {
         this.copyOnWrite();
         ((Batch)this.instance).addItems(builderForValue);
         return this;
      }

      public Batch.BatchBuilder addItems(int index, Batch.Item.ItemBuilder builderForValue) {
         this.copyOnWrite();
         ((Batch)this.instance).addItems(index, builderForValue);
         return this;
      }

      public Batch.BatchBuilder addAllItems(Iterable<? extends Batch.Item> values) {
         this.copyOnWrite();
         ((Batch)this.instance).addAllItems(values);
         return this;
      }

      public Batch.BatchBuilder clearItems() {
         this.copyOnWrite();
         ((Batch)this.instance).clearItems();
         return this;
      }

      public Batch.BatchBuilder removeItems(int index) {
         this.copyOnWrite();
         ((Batch)this.instance).removeItems(index);
         return this;
      }

      /**
       * Package-visible constructor that NEW_BUILDER uses; the byte value is ignored.
       */
      BatchBuilder(byte ignored) {
         this();
      }

      private BatchBuilder() {
         super(Batch.DEFAULT_INSTANCE);
      }
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new Batch();
      case IS_INITIALIZED:
         // No field is required, so this returns the default instance without checking any field.
         return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
         // Freezes the list, so later adds through getItemsList fail and the mutators must copy it
         // first.
         this.items.makeImmutable();
         return null;
      case NEW_BUILDER:
         return new Batch.BatchBuilder((byte)0);
      case VISIT: {
         GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
         Batch other = (Batch)arg1;
         // visitList keeps or combines the two lists depending on the visitor; when merging, the
         // other message's items are appended after this one's.
         this.items = visitor.visitList(this.items, other.items);
         GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
         return this;
      }
      case MERGE_FROM_STREAM: {
         CodedInputStream input = (CodedInputStream)arg0;
         ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
         boolean done = false;

         while(!done) {
            try {
               // readTag returns 0 at the end of input, which ends the loop.
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               // Each occurrence of field 8 adds one item, so repeated entries accumulate in
               // stream order instead of replacing each other.
               case 66:
                  // The list may still be the shared empty list or a frozen one, so it is copied
                  // before the first add.
                  if (!this.items.isModifiable()) {
                     this.items = mutableCopy(this.items);
                  }

                  // readMessage reads the length prefix and parses exactly that many bytes as an
                  // Item through Item's parser, passing the registry along.
                  this.items.add(input.readMessage(Batch.Item.parser(), extensionRegistry));
                  break;
               default:
                  // Unknown fields are skipped; a failed skip ends the message.
                  done = !input.skipField(tag);
               }
            } catch (InvalidProtocolBufferException e) {
               // dynamicMethod can't throw checked exceptions, so the failure is wrapped after the
               // partly filled message is attached to it.
               throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
               // Plain I/O failures become InvalidProtocolBufferException with the same message,
               // so both paths carry the unfinished message.
               throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
            }
         }
         break;
      }
      case GET_DEFAULT_INSTANCE:
         break;
      case GET_PARSER:
         // The lock is taken only while PARSER is still null, and the second check stops two
         // threads from each creating a parser.
         if (PARSER == null) {
            synchronized(Batch.class) {
               if (PARSER == null) {
                  PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
               }
            }
         }

         return PARSER;
      default:
         // Any other method value is not handled by this message.
         throw new UnsupportedOperationException();
      }

      return DEFAULT_INSTANCE;
   }

   static {
      // Freezes the shared default so nobody can change it through getItemsList; it runs after
      // DEFAULT_INSTANCE is assigned above.
      DEFAULT_INSTANCE.makeImmutable();
   }
   /**
    * Nested message with a name string in field 1 and a repeated tag string list in field 2, built
    * and frozen the same way as Batch.
    */
   public static final class Item extends GeneratedMessageLite<Batch.Item, Batch.Item.ItemBuilder> implements Batch.ItemOrBuilder {
      private int bitField0_;
      public static final int NAME_FIELD_NUMBER = 1;
      /**
       * Never null: the constructor and clearName set the default, setName and setNameBytes reject
       * null, and parsing stores only strings read from the stream.
       */
      private String name;
      public static final int TAGS_FIELD_NUMBER = 2;
      /**
       * Same copy-on-first-write scheme as Batch.items.
       */
      private Internal.ProtobufList<String> tags;
      private static final Batch.Item DEFAULT_INSTANCE = new Batch.Item();
      private static volatile Parser<Batch.Item> PARSER;

      private Item() {
         this.name = "";
         this.tags = emptyProtobufList();
      }

      @Override
      public String getName() {
         return this.name;
      }

      @Override
      public ByteString getNameBytes() {
         // Encodes the string to UTF-8 on each call, giving a new ByteString every time.
         return ByteString.copyFromUtf8(this.name);
      }

      private void setName(String value) {
         if (value == null) {
            throw null;
         } else {
            this.name = value;
         }
      }

      private void clearName() {
         // Takes the default instance's name, which is the value writeTo treats as unset and
         // leaves out of the output.
         this.name = getDefaultInstance().getName();
      }

      private void setNameBytes(ByteString value) {
         if (value == null) {
            throw null;
         }
         // Rejects bytes that aren't valid UTF-8 before storing anything, so a failed call leaves
         // name unchanged.
         AbstractMessageLite.checkByteStringIsUtf8(value);
         this.name = value.toStringUtf8();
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
         return (String)this.tags.get(index);
      }

      @Override
      public ByteString getTagsBytes(int index) {
         // Same per-call UTF-8 encoding as getNameBytes, for the tag at index.
         return ByteString.copyFromUtf8((String)this.tags.get(index));
      }

      private void ensureTagsIsMutable() {
         if (!this.tags.isModifiable()) {
            this.tags = mutableCopy(this.tags);
         }

      }

      private void setTags(int index, String value) {
         if (value == null) {
            throw null;
         }
         this.ensureTagsIsMutable();
         this.tags.set(index, value);
      }

      private void addTags(String value) {
         if (value == null) {
            throw null;
         }
         this.ensureTagsIsMutable();
         this.tags.add(value);
      }

      private void addAllTags(Iterable<String> values) {
         this.ensureTagsIsMutable();
         AbstractMessageLite.addAll(values, this.tags);
      }

      private void clearTags() {
         // Like Batch.clearItems, swaps in the shared empty list instead of clearing in place.
         this.tags = emptyProtobufList();
      }

      private void addTagsBytes(ByteString value) {
         if (value == null) {
            throw null;
         }
         // UTF-8 is checked before ensureTagsIsMutable, so a rejected value neither stores
         // anything nor copies the list.
         AbstractMessageLite.checkByteStringIsUtf8(value);
         this.ensureTagsIsMutable();
         this.tags.add(value.toStringUtf8());
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         // A name equal to the default is left out, matching getSerializedSize; a reader then sees
         // no field 1 and keeps the default.
         if (!this.name.isEmpty()) {
            output.writeString(1, this.getName());
         }

         // Every tag is written as its own field 2 entry in list order, empty strings included.
         for(int i = 0; i < this.tags.size(); ++i) {
            output.writeString(2, (String)this.tags.get(i));
         }

      }

      @Override
      public int getSerializedSize() {
         int size = this.memoizedSerializedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.name.isEmpty()) {
               // Name costs tag byte plus varint length plus UTF-8 bytes, e.g. a one-byte name
               // gives 1 + 1 + 1 = 3.
               size += CodedOutputStream.computeStringSize(1, this.getName());
            }

            int dataSize = 0;

            int i;
            for(i = 0; i < this.tags.size(); ++i) {
               // dataSize counts only each tag's length prefix and UTF-8 bytes, e.g. tags "ab" and
               // "c" give (1 + 2) + (1 + 1) = 5.
               dataSize += CodedOutputStream.computeStringSizeNoTag((String)this.tags.get(i));
            }

            size = size + dataSize;
            // Adds one key byte per tag because tag 18, field 2 with wire type 2, fits in one
            // varint byte; for the two tags above 5 + 2 = 7, and with the three-byte name the
            // total is 10.
            i = 1 * this.getTagsList().size();
            size += i;
            this.memoizedSerializedSize = size;
            return size;
         }
      }

      public static Batch.Item parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (Batch.Item)parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Batch.Item parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Batch.Item)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Batch.Item parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (Batch.Item)parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Batch.Item parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Batch.Item)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Batch.Item parseFrom(InputStream input) throws IOException {
         return (Batch.Item)parseFrom(DEFAULT_INSTANCE, input);
      }

      public static Batch.Item parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Batch.Item)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Batch.Item parseDelimitedFrom(InputStream input) throws IOException {
         return (Batch.Item)parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static Batch.Item parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Batch.Item)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Batch.Item parseFrom(CodedInputStream input) throws IOException {
         return (Batch.Item)parseFrom(DEFAULT_INSTANCE, input);
      }

      public static Batch.Item parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Batch.Item)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Batch.Item.ItemBuilder newBuilder() {
         return (Batch.Item.ItemBuilder)DEFAULT_INSTANCE.toBuilder();
      }

      public static Batch.Item.ItemBuilder newBuilder(Batch.Item prototype) {
         return (Batch.Item.ItemBuilder)((Batch.Item.ItemBuilder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
      }

      public static Batch.Item getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Batch.Item> parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

      /**
       * Same copyOnWrite-then-delegate pattern as BatchBuilder, for the name and tags of one item.
       */
      public static final class ItemBuilder extends GeneratedMessageLite.Builder<Batch.Item, Batch.Item.ItemBuilder> implements Batch.ItemOrBuilder {
         @Override
         public String getName() {
            return ((Batch.Item)this.instance).getName();
         }

         @Override
         public ByteString getNameBytes() {
            return ((Batch.Item)this.instance).getNameBytes();
         }

         public Batch.Item.ItemBuilder setName(String value) {
            this.copyOnWrite();
            ((Batch.Item)this.instance).setName(value);
            return this;
         }

         public Batch.Item.ItemBuilder clearName() {
            this.copyOnWrite();
            ((Batch.Item)this.instance).clearName();
            return this;
         }

         public Batch.Item.ItemBuilder setNameBytes(ByteString value) {
            this.copyOnWrite();
            ((Batch.Item)this.instance).setNameBytes(value);
            return this;
         }

         @Override
         public List<String> getTagsList() {
            // Wrapped so callers can't change the tags without going through copyOnWrite.
            return Collections.unmodifiableList(((Batch.Item)this.instance).getTagsList());
         }

         @Override
         public int getTagsCount() {
            return ((Batch.Item)this.instance).getTagsCount();
         }

         @Override
         public String getTags(int index) {
            return ((Batch.Item)this.instance).getTags(index);
         }

         @Override
         public ByteString getTagsBytes(int index) {
            return ((Batch.Item)this.instance).getTagsBytes(index);
         }

         public Batch.Item.ItemBuilder setTags(int index, String value) {
            this.copyOnWrite();
            ((Batch.Item)this.instance).setTags(index, value);
            return this;
         }

         public Batch.Item.ItemBuilder addTags(String value) {
            this.copyOnWrite();
            ((Batch.Item)this.instance).addTags(value);
            return this;
         }

         public Batch.Item.ItemBuilder addAllTags(Iterable<String> values) {
            this.copyOnWrite();
            ((Batch.Item)this.instance).addAllTags(values);
            return this;
         }

         public Batch.Item.ItemBuilder clearTags() {
            this.copyOnWrite();
            ((Batch.Item)this.instance).clearTags();
            return this;
         }

         public Batch.Item.ItemBuilder addTagsBytes(ByteString value) {
            this.copyOnWrite();
            ((Batch.Item)this.instance).addTagsBytes(value);
            return this;
         }

         ItemBuilder(byte ignored) {
            this();
         }

         private ItemBuilder() {
            super(Batch.Item.DEFAULT_INSTANCE);
         }
      }

      @Override
      protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
         switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new Batch.Item();
         case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
         case MAKE_IMMUTABLE:
            this.tags.makeImmutable();
            return null;
         case NEW_BUILDER:
            return new Batch.Item.ItemBuilder((byte)0);
         case VISIT: {
            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
            Batch.Item other = (Batch.Item)arg1;
            // Non-emptiness serves as presence: when merging, a non-empty name in the other
            // message replaces this one, and an empty one leaves this name as it is.
            this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
            this.tags = visitor.visitList(this.tags, other.tags);
            // Bits are combined only for a merge; any other visitor leaves bitField0_ unchanged.
            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
               this.bitField0_ |= other.bitField0_;
            }

            return this;
         }
         case MERGE_FROM_STREAM: {
            CodedInputStream input = (CodedInputStream)arg0;
            boolean done = false;

            while(!done) {
               try {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     // Tag 10 is field 1, length-delimited; a later occurrence overwrites an
                     // earlier one, so the last name wins, and invalid UTF-8 raises
                     // InvalidProtocolBufferException.
                     this.name = input.readStringRequireUtf8();
                     break;
                  case 18:
                     // Tag 18 is field 2, length-delimited; the string is read and checked before
                     // the list is copied, and each occurrence appends one tag.
                     String s = input.readStringRequireUtf8();
                     if (!this.tags.isModifiable()) {
                        this.tags = mutableCopy(this.tags);
                     }

                     this.tags.add(s);
                     break;
                  default:
                     // Unknown fields are skipped; a failed skip ends the message.
                     done = !input.skipField(tag);
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw new RuntimeException(e.setUnfinishedMessage(this));
               } catch (IOException e) {
                  throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
               }
            }
            break;
         }
         case GET_DEFAULT_INSTANCE:
            break;
         case GET_PARSER:
            if (PARSER == null) {
               // Same double-checked creation as Batch, locked on Item's class so building one
               // parser doesn't wait on the other.
               synchronized(Batch.Item.class) {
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
         // Freezes the default item's tag list; the field initializer above has already assigned
         // DEFAULT_INSTANCE when this block runs.
         DEFAULT_INSTANCE.makeImmutable();
      }
   }

   /**
    * Read accessors shared by Item and ItemBuilder, so code can read either one without knowing
    * which it holds.
    */
   public interface ItemOrBuilder extends MessageLiteOrBuilder {
      List<String> getTagsList();

      int getTagsCount();

      String getTags(int index);

      ByteString getTagsBytes(int index);

      String getName();

      ByteString getNameBytes();
   }
}
