/*
 * Wraps repeated field 1, a list of google.protobuf.Any messages, in a protobuf-lite message. The
 * shared DEFAULT_INSTANCE has its list frozen at class load, so each private in-place list change
 * first calls ensureItemsIsMutable, and the stream-merge code repeats that check, to swap in a
 * mutable copy. Builder methods call copyOnWrite and then those private list operations on their
 * own instance. dynamicMethod answers the runtime's requests for new instances, merges, stream
 * parsing and the lazily made parser, while getSerializedSize and writeTo walk the list in order,
 * one length-delimited entry per element.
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
import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class ItemList2 extends
        GeneratedMessageLite<ItemList2, ItemList2.Builder> implements
        ItemListOrBuilder2 {
    private static final ItemList2 DEFAULT_INSTANCE;
    /**
     * Created on the first GET_PARSER call under the class lock; volatile, so the unlocked first
     * check sees a fully built parser.
     */
    private static volatile Parser<ItemList2> PARSER;

    public static final int ITEMS_FIELD_NUMBER = 1;
    /**
     * The constructor and clearItems assign the shared empty list, and the single-value add and
     * set methods refuse null elements.
     */
    private Internal.ProtobufList<Any> items_;

    @Override
    public final List<Any> getItemsList() {
        // Returns the backing list itself rather than a copy, so its contents follow later changes
        // to this message.
        return this.items_;
    }

    /**
     * Returns the same list object as getItemsList, typed by AnyOrBuilder elements, so later in-place
     * changes show through.
     */
    public final List<? extends AnyOrBuilder> getItemsView() {
        return this.items_;
    }

    @Override
    public final int getItemsCount() {
        return this.items_.size();
    }

    @Override
    public final Any getItems(int index) {
        // An index outside 0 to count-1 raises the list's IndexOutOfBoundsException.
        return (Any) this.items_.get(index);
    }

    public final AnyOrBuilder getItemsOrBuilder(int index) {
        return (AnyOrBuilder) this.items_.get(index);
    }

    /**
     * When items_.isModifiable() is false, the list is replaced by GeneratedMessageLite.mutableCopy(items_) before it
     * is changed.
     */
    private void ensureItemsIsMutable() {
        if (!this.items_.isModifiable()) {
            this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
        }
    }

    /**
     * Assigns the shared empty list instead of clearing in place, so no mutable copy is needed,
     * and a list already handed out by getItemsList keeps its old elements.
     */
    private void clearItems() {
        this.items_ = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * Removes by position once a private copy exists; later elements shift down by one, so
     * removing index 0 from [a, b, c] leaves [b, c].
     */
    private void removeItems(int index) {
        ensureItemsIsMutable();
        this.items_.remove(index);
    }

    /**
     * The null check runs before the copy, so a rejected value leaves both the list and its frozen
     * state untouched.
     */
    private void setItems(int index, Any value) {
        if (value == null) {
            throw null;
        }
        ensureItemsIsMutable();
        this.items_.set(index, value);
    }

    private void addItems(Any value) {
        if (value == null) {
            throw null;
        }
        ensureItemsIsMutable();
        this.items_.add(value);
    }

    /**
     * Inserts at index and shifts later elements up: adding x at 1 to [a, b] gives [a, x, b], and
     * an index equal to the size appends.
     */
    private void addItems(int index, Any value) {
        if (value == null) {
            throw null;
        }
        ensureItemsIsMutable();
        this.items_.add(index, value);
    }

    /**
     * Makes the list mutable first, then lets AbstractMessageLite.addAll append each value in
     * iteration order.
     */
    private void addAllItems(Iterable<? extends Any> values) {
        ensureItemsIsMutable();
        AbstractMessageLite.addAll(values, this.items_);
    }

    private ItemList2() {
        // Begins with the shared empty list, which is replaced by a copy on the first write.
        this.items_ =GeneratedMessageLite.emptyProtobufList();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<ItemList2, Builder> implements
            ItemListOrBuilder2 {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public  List<Any> getItemsList() {
            // Wraps the instance's list read-only, so callers can change it only through the
            // builder's copyOnWrite path.
            return Collections.unmodifiableList(((ItemList2) this.instance)
                    .getItemsList());
        }

        @Override
        public  int getItemsCount() {
            return instance.getItemsCount();
        }

        @Override
        public  Any getItems(int index) {
            return instance.getItems(index);
        }

        public  Builder setItems(int index, Any value) {
            copyOnWrite();
            ((ItemList2) this.instance).setItems(index, value);
            return this;
        }

        /**
         * Builds the Any before storing it, so the stored element is a finished message and later
         * edits to builderForValue don't reach this list.
         */
        public  Builder setItems(int index, Any.Builder builderForValue) {
            copyOnWrite();
            ((ItemList2) this.instance).setItems(index,
                    (Any) builderForValue.build());
            return this;
        }

        public  Builder addItems(Any value) {
            copyOnWrite();
            ((ItemList2) this.instance).addItems(value);
            return this;
        }

        public  Builder addItems(int index, Any value) {
            copyOnWrite();
            ((ItemList2) this.instance).addItems(index, value);
            return this;
        }

        public  Builder addItems(Any.Builder builderForValue) {
            copyOnWrite();
            ((ItemList2) this.instance).addItems((Any) builderForValue
                            .build());
            return this;
        }

        public  Builder addItems(int index, Any.Builder builderForValue) {
            copyOnWrite();
            ((ItemList2) this.instance).addItems(index,
                    (Any) builderForValue.build());
            return this;
        }

        public  Builder addAllItems(
                Iterable<? extends Any> values) {
            copyOnWrite();
            ((ItemList2) this.instance).addAllItems(values);
            return this;
        }

        public  Builder clearItems() {
            copyOnWrite();
            ((ItemList2) this.instance).clearItems();
            return this;
        }

        public  Builder removeItems(int index) {
            copyOnWrite();
            ((ItemList2) this.instance).removeItems(index);
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ItemList2();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // Combines other's list with this one through the visitor, which decides how the two
            // lists join.
            case VISIT: {
                this.items_ = ((Visitor) arg0).visitList(this.items_,
                        ((ItemList2) arg1).items_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Freezes the list so later in-place writes fail and ensureItemsIsMutable has to copy
            // it; this is what keeps DEFAULT_INSTANCE's list unchanged.
            case MAKE_IMMUTABLE: {
                this.items_.makeImmutable();
                return null;
            }
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (ItemList2.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            // Each field-1 entry on the wire adds one element, so three entries append three Any
            // values after any already present, and nothing is overwritten.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2; the list is copied first when it
                            // is not modifiable, as with the shared empty list.
                            if (tag == 10) {
                                if (!this.items_.isModifiable()) {
                                    this.items_ = GeneratedMessageLite
                                            .mutableCopy(this.items_);
                                }
                                // readMessage reads the length prefix, parses exactly that many
                                // bytes as an Any and passes the extension registry along.
                                this.items_.add((Any) input.readMessage(
                                        Any.parser(),
                                        extensionRegistry));
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e
                                .setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e2.getMessage())
                                        .setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static ItemList2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ItemList2> parser() {
        // Goes through getParserForType, which reaches GET_PARSER and returns the shared parser,
        // creating it on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static ItemList2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ItemList2) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ItemList2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ItemList2) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ItemList2 parseFrom(byte[] data) throws InvalidProtocolBufferException
            {
        return (ItemList2) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ItemList2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ItemList2) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ItemList2 parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (ItemList2) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ItemList2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ItemList2) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ItemList2 parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (ItemList2) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ItemList2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ItemList2) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the empty default and merges prototype in, so the builder's list begins with
     * prototype's elements.
     */
    public static Builder newBuilder(ItemList2 prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Reads one message prefixed by its varint byte length, which lets several ItemList2 values
     * share one stream.
     */
    public static ItemList2 parseFrom2(InputStream input) throws InvalidProtocolBufferException
            {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ItemList2 parseFrom2(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // -1 marks a size that hasn't been computed yet; any other stored value is returned
        // without walking the list.
        if (size != -1) {
            return size;
        }

        size = 0;
        // Counts one field-1 entry per element, in list order, matching writeTo. Three elements
        // give three separate entries. The result is stored in this.memoizedSerializedSize, so later changes to items_
        // leave it stale.
        for (int i = 0; i < this.items_.size(); i++) {
            // Each entry costs one tag byte, the varint length of the Any and the Any's own bytes:
            // an Any of 20 bytes adds 1 + 1 + 20 = 22.
            size += CodedOutputStream.computeMessageSize(1, this.items_.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Writes the elements in list order, each as its own field-1 entry, matching the sum in
        // getSerializedSize.
        for (int i = 0; i < this.items_.size(); i++) {
            output.writeMessage(1, this.items_.get(i));
        }
    }
    static {
        // Builds the shared default at class load; makeImmutable reaches MAKE_IMMUTABLE, which
        // freezes its empty list.
        DEFAULT_INSTANCE = new ItemList2();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
