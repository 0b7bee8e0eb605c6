/*
 * Protocol-buffer lite message carrying one repeated field, number 1, of ListItem messages, with
 * static parse entry points and a Builder. A frozen DEFAULT_INSTANCE is the prototype for every
 * parse, every new builder and the parser itself. Builder mutators call copyOnWrite and then the
 * private mutators, which call ensureItemsIsMutable before touching the list, so a frozen list is
 * copied rather than changed. Reading from the wire happens in the MERGE_FROM_STREAM branch of
 * dynamicMethod, writing happens in writeTo, and getSerializedSize caches its result in
 * memoizedSerializedSize.
 */
package com.melsalor.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class ItemList3 extends
        GeneratedMessageLite<ItemList3, ItemList3.Builder> implements
        ItemListOrBuilder3 {
    /**
     * A new instance starts with zero items; whether that empty list can be written to is checked
     * later through isModifiable, so nothing here has to prepare it for writes.
     */
    private ItemList3() {
        items = emptyProtobufList();
    }

    private static final ItemList3 DEFAULT_INSTANCE;

    static {
        // The shared instance is frozen once at class load, which runs the MAKE_IMMUTABLE branch
        // and freezes its list, so nothing that borrows it as a prototype can alter it.
        DEFAULT_INSTANCE = new ItemList3();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The wire tag for this field is (1 << 3) | 2 = 10, the field number shifted left three bits
     * plus the length-delimited wire type, which is why the parser matches case 10.
     */
    public static final int ITEMS_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<ListItem> items;

    public static ItemList3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public List<ListItem> getItemsList() {
        // Returns the backing list itself; on a frozen message its contents can't change, and the
        // Builder wraps it in an unmodifiable view.
        return items;
    }

    public List<? extends ListItemOrBuilder>
    getItemsOrBuilderList() {
        return items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public ListItem getItems(int index) {
        // Follows List.get, so an index outside 0 to count minus 1 throws
        // IndexOutOfBoundsException.
        return items.get(index);
    }

    public ListItemOrBuilder getItemsOrBuilder(
            int index) {
        return items.get(index);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Items go out in list order, each as tag 10, a length prefix and the item's bytes; with
        // no items nothing is written, so an empty list serializes to zero bytes.
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(1, items.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks a size not computed yet; any other value is returned straight from the cache.
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            // computeMessageSize counts the tag, the varint length and the body: an item of 3
            // bytes adds 1 + 1 + 3 = 5, and two such items give 10.
            size += CodedOutputStream
                    .computeMessageSize(1, items.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ItemList3 parseFrom(
            ByteString data) throws InvalidProtocolBufferException {
        // Every parseFrom overload passes DEFAULT_INSTANCE as the prototype, so parsing runs
        // through the MERGE_FROM_STREAM branch below; malformed input surfaces as
        // InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ItemList3 parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ItemList3 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ItemList3 parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ItemList3 parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ItemList3 parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ItemList3 parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        // The delimited form reads a varint byte count first, then parses exactly that many bytes,
        // so several messages can follow one another on one stream.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ItemList3 parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ItemList3 parseFrom(
            com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ItemList3 parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder starts on the shared frozen instance; its first mutation copies it, so the
        // default is never changed.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ItemList3 prototype) {
        // Merging the prototype runs the VISIT branch, which appends its items to the builder's
        // still-empty list, giving a builder with the same items in the same order.
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Each mutator calls copyOnWrite() before touching the wrapped message instance, and returns this so calls
     * can be chained.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<ItemList3, Builder> implements
            ItemListOrBuilder3 {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public java.util.List<ListItem> getItemsList() {
            // Wrapped as unmodifiable so callers cannot add or remove items without going through
            // copyOnWrite.
            return java.util.Collections.unmodifiableList(
                ((ItemList3) this.instance).getItemsList());
        }

        @Override
        public int getItemsCount() {
            return ((ItemList3) this.instance).getItemsCount();
        }

        @Override
        public ListItem getItems(int index) {
            return ((ItemList3) this.instance).getItems(index);
        }

        public Builder setItems(
                int index, ListItem value) {
            // The index must already exist in the list; setting past the end throws rather than
            // growing the list.
            copyOnWrite();
            ((ItemList3) this.instance).setItems(index, value);
            return this;
        }

        public Builder setItems(
                int index, ListItem.Builder builderForValue) {
            // The nested builder is built at call time, so later edits to builderForValue do not
            // show up in this list.
            copyOnWrite();
            ((ItemList3) this.instance).setItems(index,
                    (ListItem) builderForValue.build());
            return this;
        }

        public Builder addItems(ListItem value) {
            copyOnWrite();
            ((ItemList3) this.instance).addItems(value);
            return this;
        }

        public Builder addItems(
                int index, ListItem value) {
            // index may range from 0 to the current count inclusive; items at and after it move up
            // by one.
            copyOnWrite();
            ((ItemList3) this.instance).addItems(index,
                    value);
            return this;
        }

        public Builder addItems(
                ListItem.Builder builderForValue) {
            copyOnWrite();
            ((ItemList3) this.instance).addItems((ListItem) builderForValue.build());
            return this;
        }

        public Builder addItems(
                int index, ListItem.Builder builderForValue) {
            copyOnWrite();
            ((ItemList3) this.instance).addItems(index,
                    (ListItem) builderForValue.build());
            return this;
        }

        public Builder addAllItems(
                Iterable<? extends ListItem> values) {
            // Values are appended after the existing items, in iteration order.
            copyOnWrite();
            ((ItemList3) this.instance).addAllItems(values);
            return this;
        }

        public Builder clearItems() {
            // Swaps in a fresh empty list instead of clearing in place, so a frozen list is never
            // modified.
            copyOnWrite();
            ((ItemList3) this.instance).clearItems();
            return this;
        }

        public Builder removeItems(
                int index) {
            // Items after index shift down by one; an index outside the list throws.
            copyOnWrite();
            ((ItemList3) this.instance).removeItems(index);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Single dispatch point that GeneratedMessageLite calls for creation, merging, parsing,
        // parser lookup and freezing; a method not listed ends in UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ItemList3();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor =
                        (Visitor) arg0;
                ItemList3 other =
                        (ItemList3) arg1;
                // Delegates the list merge to the visitor; with the merge visitor, other's items
                // are appended after this message's own.
                this.items = visitor.visitList(
                        this.items, other.items);
                GeneratedMessageLite.MergeFromVisitor instance =
                        GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                try {
                    // Lets the checked-exception catch clauses below compile.
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    while (!done) {
                        // readTag returns 0 at end of input, which ends the loop; tags of unknown
                        // fields are skipped, and skipField returning false on an end-group tag
                        // also ends it.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // A freshly created instance may hold a frozen list, so it is
                                // copied once before the first parsed item; later items reuse that
                                // copy.
                                if (!this.items.isModifiable()) {
                                    this.items =
                                            GeneratedMessageLite.mutableCopy(this.items);
                                }
                                // Each occurrence of tag 10 adds one item, so items keep their
                                // wire order; the nested bytes are parsed by ListItem's own parser
                                // with the same registry.
                                this.items.add(
                                        (ListItem) input.readMessage(ListItem.parser(), extensionRegistry));
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so the error is wrapped in a
                    // RuntimeException after recording the partly filled message on it.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O failures become an InvalidProtocolBufferException with the same
                    // text, so both catch paths wrap the same exception type.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER is read without the lock on the fast
                // path, and the second null check under the lock makes sure only one parser is
                // created when threads race on the first call.
                if (PARSER == null) {
                    synchronized (ItemList3.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the list, so any later change must go through ensureItemsIsMutable,
                // which copies it.
                this.items.makeImmutable();
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static volatile com.google.protobuf.Parser<ItemList3> PARSER;

    private void ensureItemsIsMutable() {
        // Copies a frozen list, such as one shared with DEFAULT_INSTANCE or a built message, so
        // that list is never changed in place.
        if (!this.items.isModifiable()) {
            this.items =
                    GeneratedMessageLite.mutableCopy(this.items);
        }
    }

    private void setItems(
            int index, ListItem value) {
        // throw null raises NullPointerException before any change, so the list never gains a null
        // item.
        if (value == null) {
            throw null;
        }
        ensureItemsIsMutable();
        this.items.set(index, value);
    }

    private void addItems(ListItem value) {
        // Same null rejection as setItems, before the list is touched.
        if (value == null) {
            throw null;
        }
        ensureItemsIsMutable();
        this.items.add(value);
    }

    private void addItems(
            int index, ListItem value) {
        if (value == null) {
            throw null;
        }
        ensureItemsIsMutable();
        this.items.add(index, value);
    }

    private void addAllItems(
            Iterable<? extends ListItem> values) {
        // The list is made mutable first, then values and items are handed to
        // com.google.protobuf.a.a.
        ensureItemsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, this.items);
    }

    private void clearItems() {
        this.items = emptyProtobufList();
    }

    private void removeItems(int index) {
        ensureItemsIsMutable();
        this.items.remove(index);
    }

    public static com.google.protobuf.Parser<ItemList3>
    parser() {
        // Returns the lazily created singleton from the GET_PARSER branch.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
