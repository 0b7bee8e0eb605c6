/*
 * Holds a repeated list of Item messages as an immutable protobuf lite message, with a nested
 * Builder for edits and static parseFrom overloads for reading. Each Builder mutator calls
 * copyOnWrite and then forwards to a private mutator on the wrapped instance. Those mutators first
 * swap the shared empty list for a modifiable copy. Serialization writes each item as field 1 and
 * caches the computed size. Parsing runs through the stream-merge case of dynamicMethod, which
 * appends one Item per tag 10 and skips any other field. One frozen default instance seeds every
 * builder and the lazily created parser.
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
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class ItemList extends GeneratedMessageLite<ItemList, ItemList.Builder> implements ItemListOrBuilder {
    public static final int ITEMS_FIELD_NUMBER = 1;
    /**
     * Empty template that every parseFrom overload and newBuilder start from; the static block
     * freezes it.
     */
    private static final ItemList DEFAULT_INSTANCE = new ItemList();
    /**
     * Created on first GET_PARSER request. It is volatile so that a parser assigned inside the
     * lock is seen fully by threads that read it outside the lock.
     */
    private static volatile Parser<ItemList> PARSER;
    /**
     * Starts as the shared, unmodifiable empty list, so every mutator must go through
     * ensureItemsIsMutable (or the equivalent check in parsing) before changing it.
     */
    private Internal.ProtobufList<Item> items = GeneratedMessageLite.emptyProtobufList();

    static {
        // Freezes the default instance's list, so a stray edit through the template fails instead
        // of changing the starting point of every later builder and parse.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Getters read straight from the wrapped instance. Every mutator calls copyOnWrite first, so
     * the change lands on the builder's own instance rather than on one already returned by
     * build().
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ItemList, ItemList.Builder> implements ItemListOrBuilder {
        public Builder addAllItems(Iterable<? extends Item> iterable) {
            copyOnWrite();
            ((ItemList) this.instance).addAllItems(iterable);
            return this;
        }

        public Builder clearItems() {
            copyOnWrite();
            ((ItemList) this.instance).clearItems();
            return this;
        }

        @Override
        public Item getItems(int i) {
            return ((ItemList) this.instance).getItems(i);
        }

        @Override
        public int getItemsCount() {
            return ((ItemList) this.instance).getItemsCount();
        }

        @Override
        public List<Item> getItemsList() {
            // Wrapped as unmodifiable so callers cannot change the builder's list without going
            // through copyOnWrite.
            return Collections.unmodifiableList(((ItemList) this.instance).getItemsList());
        }

        public Builder addItems(Item item) {
            copyOnWrite();
            ((ItemList) this.instance).addItems(item);
            return this;
        }

        public Builder removeItems(int i) {
            copyOnWrite();
            ((ItemList) this.instance).removeItems(i);
            return this;
        }

        public Builder setItems(int i, Item item) {
            copyOnWrite();
            ((ItemList) this.instance).setItems(i, item);
            return this;
        }

        private Builder() {
            super(ItemList.DEFAULT_INSTANCE);
        }

        public Builder addItems(int i, Item item) {
            copyOnWrite();
            ((ItemList) this.instance).addItems(i, item);
            return this;
        }

        /**
         * The sub-builder is built at call time. Later changes to that builder do not reach the
         * stored item.
         */
        public Builder setItems(int i, Item.Builder builder) {
            copyOnWrite();
            ((ItemList) this.instance).setItems(i, (Item) builder.build());
            return this;
        }

        public Builder addItems(Item.Builder builder) {
            copyOnWrite();
            ((ItemList) this.instance).addItems((Item) builder.build());
            return this;
        }

        public Builder addItems(int i, Item.Builder builder) {
            copyOnWrite();
            ((ItemList) this.instance).addItems(i, (Item) builder.build());
            return this;
        }
    }

    private ItemList() {
    }

    public static Parser<ItemList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ItemList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ItemList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (ItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Example: on a fresh instance, items is the shared empty list and isModifiable() is false, so
     * the first add replaces it with a private modifiable copy. Later adds reuse that copy.
     */
    private void ensureItemsIsMutable() {
        if (!this.items.isModifiable()) {
            this.items = GeneratedMessageLite.mutableCopy(this.items);
        }
    }

    public static Builder newBuilder() {
        // The builder begins as a copy of the empty default instance.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public int getItemsCount() {
        return this.items.size();
    }

    /**
     * Returns the stored Item itself, because each stored element is a finished message.
     */
    public ItemOrBuilder getItemsOrBuilder(int i) {
        return this.items.get(i);
    }

    public List<? extends ItemOrBuilder> getItemsOrBuilderList() {
        return this.items;
    }

    public static ItemList parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (ItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ItemList parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    @Override
    public List<Item> getItemsList() {
        // Returns the stored list itself. Once MAKE_IMMUTABLE has run on this instance, that list
        // rejects edits.
        return this.items;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; any other value is the cached result from an earlier
        // call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        for (int i = 0; i < this.items.size(); i++) {
            // Each item costs one tag byte, a length varint and its own body. Example: two items
            // of 3 bytes each give 2 × (1 + 1 + 3) = 10.
            total += CodedOutputStream.computeMessageSize(1, this.items.get(i));
        }
        this.memoizedSerializedSize = total;
        return total;
    }

    public static ItemList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ItemList parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static ItemList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ItemList) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ItemList parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static ItemList parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ItemList) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ItemList parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (ItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Builder newBuilder(ItemList itemList) {
        // Merging into a builder copied from the empty default leaves the builder holding the
        // given message's items. For example, a message with 3 items yields a builder with 3
        // items.
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(itemList);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes items in list order as field 1, matching the bytes counted by getSerializedSize.
        for (int i = 0; i < this.items.size(); i++) {
            codedOutputStream.writeMessage(1, this.items.get(i));
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean done = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ItemList();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.items.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // Combines this list with the other message's list according to the visitor, then
                // hands back this instance.
                this.items = ((Visitor) arg0).visitList(this.items, ((ItemList) arg1).items);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        // Wire tag 10 = items
                        int tag = input.readTag();
                        // 10 is field 1 shifted left three bits, OR-ed with wire type 2
                        // (length-delimited): (1 << 3) | 2.
                        if (tag != 0) {
                            if (tag == 10) {
                                // Same copy-before-first-add rule as ensureItemsIsMutable, so the
                                // shared empty list is never changed.
                                if (!this.items.isModifiable()) {
                                    this.items = GeneratedMessageLite.mutableCopy(this.items);
                                }
                                this.items.add((Item) input.readMessage(Item.parser(), extensionRegistry));
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            // readTag returns 0 at the end of input, which ends the merge
                            // normally.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The wrapped exception carries this partly filled message, so the caller
                        // can inspect what was read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the unlocked read avoids synchronizing once the parser
                // exists, and the second read inside the lock stops two threads from each creating
                // one.
                Parser<ItemList> parser = PARSER;
                if (parser == null) {
                    synchronized (ItemList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = PARSER;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached by GET_DEFAULT_INSTANCE and after a stream merge finishes.
        return DEFAULT_INSTANCE;
    }

    @Override
    public Item getItems(int i) {
        return this.items.get(i);
    }

    private void addItems(int i, Item item) {
        if (item == null) {
            // In Java, throw null raises a NullPointerException, so a null item never enters the
            // list.
            throw null;
        }
        ensureItemsIsMutable();
        this.items.add(i, item);
    }

    private void clearItems() {
        // Swaps in the shared empty list instead of clearing in place, which also works when the
        // current list is frozen.
        this.items = GeneratedMessageLite.emptyProtobufList();
    }

    private void setItems(int i, Item item) {
        if (item == null) {
            throw null;
        }
        ensureItemsIsMutable();
        this.items.set(i, item);
    }

    private void addItems(Item item) {
        if (item == null) {
            throw null;
        }
        ensureItemsIsMutable();
        this.items.add(item);
    }

    private void addAllItems(Iterable<? extends Item> iterable) {
        ensureItemsIsMutable();
        // The library helper appends each element of the iterable in order.
        AbstractMessageLite.addAll(iterable, this.items);
    }

    private void removeItems(int i) {
        ensureItemsIsMutable();
        // An index outside 0 to count − 1 fails in the list operation and leaves the list
        // unchanged.
        this.items.remove(i);
    }
}
