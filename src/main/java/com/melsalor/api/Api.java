/*
 * Holds one protobuf-lite message with a name, a description, a display name and two repeated
 * lists of nested messages (`Item3` items and `Section` sections), and converts it to and from the
 * wire format. Callers get an empty, frozen default instance or parse bytes through the static
 * `parseFrom` methods. To change values they go through a `Builder`, which copies the wrapped
 * instance before each change so shared or already-built messages are never altered. `writeTo` and
 * `getSerializedSize` walk the fields in the same order and skip empty strings. Parsing, merging,
 * freezing and parser creation are all routed through `dynamicMethod`, which the library calls
 * with an operation code.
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

/**
 * Each instance is either the shared frozen default, a parsed message, or the instance a `Builder`
 * is editing. Strings default to "" and lists to a shared empty list, and an empty string is
 * treated as absent when writing.
 */
public final class Api extends GeneratedMessageLite<Api, Api.Builder> implements ApiOrBuilder {
    /**
     * Created and frozen once in the static initializer. Every builder starts from it, and every
     * `parseFrom` uses it as the prototype for a fresh instance, so it must never be mutated.
     */
    private static final Api DEFAULT_INSTANCE;
    /**
     * These numbers must agree with the literal tags in the parser (10, 18, 26, 34, 42) and with
     * the numbers passed in a() and getSerializedSize(). Changing one means changing all three places.
     */
    public static final int DESCRIPTION_FIELD_NUMBER = 2;
    public static final int DISPLAY_NAME_FIELD_NUMBER = 4;
    public static final int ITEMS_FIELD_NUMBER = 3;
    public static final int NAME_FIELD_NUMBER = 1;
    /**
     * Created lazily in the `GET_PARSER` branch under double-checked locking; `volatile` makes a
     * parser published by one thread fully visible to the others.
     */
    private static volatile com.google.protobuf.Parser<Api> PARSER = null;
    public static final int SECTIONS_FIELD_NUMBER = 5;
    /**
     * Read or written only in the `VISIT` branch, where a merge ORs in the other message's bits;
     * nothing else in this class consults it.
     */
    private int bitField0_;
    /**
     * An empty string is both the default and the "absent" value: `writeTo` and
     * `getSerializedSize` emit field 1 only when this is non-empty.
     */
    private String name_ = "";
    /**
     * Starts as the library's shared frozen empty list; `ensureSectionsIsMutable` or the parser
     * swaps in a mutable copy before the first element is added.
     */
    private com.google.protobuf.Internal.ProtobufList<Section> sections_ = GeneratedMessageLite.emptyProtobufList();
    private com.google.protobuf.Internal.ProtobufList<Item3> items_ = GeneratedMessageLite.emptyProtobufList();
    private String displayName_ = "";
    private String description_ = "";

    /**
     * Every mutator calls copyOnWrite() before touching the wrapped message. Null checks run before any
     * list is touched, so a rejected value leaves the message unchanged.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Api, Builder> implements ApiOrBuilder {
        /**
         * The getters in this builder read straight through to the wrapped instance, so they see
         * every change made so far.
         */
        @Override
        public final String getName() {
            return ((Api) this.instance).getName();
        }

        @Override
        public final ByteString getNameBytes() {
            return ((Api) this.instance).getNameBytes();
        }

        /**
         * `copyOnWrite` runs first so the edit lands on a private copy, not on the default or a
         * previously built message. A null value throws `NullPointerException` via `throw null`,
         * and the field keeps its old value.
         */
        public final Builder setName(String value) {
            copyOnWrite();
            if (value == null) {
                throw null;
            }
            ((Api) this.instance).name_ = value;
            return this;
        }

        /**
         * Resets to the default instance's value, which is "", so field 1 is omitted on the next
         * write.
         */
        public final Builder clearName() {
            copyOnWrite();
            ((Api) this.instance).name_ = Api.getDefaultInstance().getName();
            return this;
        }

        /**
         * The bytes are checked as UTF-8 before decoding, so invalid input throws and the field is
         * left as it was.
         */
        public final Builder setNameBytes(ByteString value) {
            copyOnWrite();
            if (value == null) {
                throw null;
            }
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            ((Api) this.instance).name_ = value.toStringUtf8();
            return this;
        }

        @Override
        public final String getDescription() {
            return ((Api) this.instance).getDescription();
        }

        @Override
        public final ByteString getDescriptionBytes() {
            return ((Api) this.instance).getDescriptionBytes();
        }

        public final Builder setDescription(String value) {
            copyOnWrite();
            if (value == null) {
                throw null;
            }
            ((Api) this.instance).description_ = value;
            return this;
        }

        public final Builder clearDescription() {
            copyOnWrite();
            ((Api) this.instance).description_ = Api.getDefaultInstance().getDescription();
            return this;
        }

        public final Builder setDescriptionBytes(ByteString value) {
            copyOnWrite();
            if (value == null) {
                throw null;
            }
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            ((Api) this.instance).description_ = value.toStringUtf8();
            return this;
        }

        /**
         * Wrapped in an unmodifiable view so callers cannot change the list directly and bypass
         * `copyOnWrite`.
         */
        @Override
        public final List<Item3> getItemsList() {
            return Collections.unmodifiableList(((Api) this.instance).getItemsList());
        }

        @Override
        public final int getItemsCount() {
            return ((Api) this.instance).getItemsCount();
        }

        @Override
        public final Item3 getItems(int index) {
            return ((Api) this.instance).getItems(index);
        }

        /**
         * Replaces the element at an existing position; an index outside 0..count-1 fails in the
         * list with `IndexOutOfBoundsException`.
         */
        public final Builder setItems(int index, Item3 value) {
            copyOnWrite();
            if (value == null) {
                throw null;
            }
            ((Api) this.instance).ensureItemsIsMutable();
            ((Api) this.instance).items_.set(index, value);
            return this;
        }

        /**
         * Stores the message built from the builder at this moment. Unlike the `Item3` overload,
         * there is no explicit null check on the argument.
         */
        public final Builder setItems(int index, Item3.Builder builderForValue) {
            copyOnWrite();
            ((Api) this.instance).ensureItemsIsMutable();
            ((Api) this.instance).items_.set(index, builderForValue.build());
            return this;
        }

        /**
         * Appends the values in iteration order after the existing items; the list is made mutable
         * first because it may still be the shared empty list.
         */
        public final Builder addAllItems(Iterable<? extends Item3> values) {
            copyOnWrite();
            ((Api) this.instance).ensureItemsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, ((Api) this.instance).items_);
            return this;
        }

        public final Builder addItems(Item3 value) {
            copyOnWrite();
            if (value == null) {
                throw null;
            }
            ((Api) this.instance).ensureItemsIsMutable();
            ((Api) this.instance).items_.add(value);
            return this;
        }

        /**
         * Inserts before the element at `index`, shifting later items right. `index` may equal the
         * count, which appends; for example, with 2 items, index 2 adds a third at the end.
         */
        public final Builder addItems(int index, Item3 value) {
            copyOnWrite();
            if (value == null) {
                throw null;
            }
            ((Api) this.instance).ensureItemsIsMutable();
            ((Api) this.instance).items_.add(index, value);
            return this;
        }

        public final Builder addItems(int index, Item3.Builder builderForValue) {
            copyOnWrite();
            ((Api) this.instance).ensureItemsIsMutable();
            ((Api) this.instance).items_.add(index, builderForValue.build());
            return this;
        }

        public final Builder addItems(Item3.Builder builderForValue) {
            copyOnWrite();
            ((Api) this.instance).ensureItemsIsMutable();
            ((Api) this.instance).items_.add(builderForValue.build());
            return this;
        }

        /**
         * Removes one element and shifts the later items left, so their indices drop by one.
         */
        public final Builder removeItems(int index) {
            copyOnWrite();
            ((Api) this.instance).ensureItemsIsMutable();
            ((Api) this.instance).items_.remove(index);
            return this;
        }

        /**
         * Assigns the shared empty list instead of clearing in place, so a list already frozen
         * inside another message is left untouched.
         */
        public final Builder clearItems() {
            copyOnWrite();
            ((Api) this.instance).items_ = GeneratedMessageLite.emptyProtobufList();
            return this;
        }

        @Override
        public final String getDisplayName() {
            return ((Api) this.instance).getDisplayName();
        }

        @Override
        public final ByteString getDisplayNameBytes() {
            return ((Api) this.instance).getDisplayNameBytes();
        }

        public final Builder setDisplayName(String value) {
            copyOnWrite();
            if (value == null) {
                throw null;
            }
            ((Api) this.instance).displayName_ = value;
            return this;
        }

        public final Builder clearDisplayName() {
            copyOnWrite();
            ((Api) this.instance).displayName_ = Api.getDefaultInstance().getDisplayName();
            return this;
        }

        public final Builder setDisplayNameBytes(ByteString value) {
            copyOnWrite();
            if (value == null) {
                throw null;
            }
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            ((Api) this.instance).displayName_ = value.toStringUtf8();
            return this;
        }

        @Override
        public final List<Section> getSectionsList() {
            // Read-only view, for the same reason as `getItemsList` in this builder.
            return Collections.unmodifiableList(((Api) this.instance).getSectionsList());
        }

        @Override
        public final int getSectionsCount() {
            return ((Api) this.instance).getSectionsCount();
        }

        @Override
        public final Section getSections(int index) {
            return ((Api) this.instance).getSections(index);
        }

        /**
         * Same rules as `setItems`: copy first, reject null, then replace within the current
         * bounds.
         */
        public final Builder setSections(int index, Section value) {
            copyOnWrite();
            if (value == null) {
                throw null;
            }
            ((Api) this.instance).ensureSectionsIsMutable();
            ((Api) this.instance).sections_.set(index, value);
            return this;
        }

        public final Builder setSections(int index, Section.Builder builderForValue) {
            copyOnWrite();
            ((Api) this.instance).ensureSectionsIsMutable();
            ((Api) this.instance).sections_.set(index, builderForValue.build());
            return this;
        }

        /**
         * Appends in iteration order, after making the sections list mutable.
         */
        public final Builder addAllSections(Iterable<? extends Section> values) {
            copyOnWrite();
            ((Api) this.instance).ensureSectionsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, ((Api) this.instance).sections_);
            return this;
        }

        public final Builder addSections(Section value) {
            copyOnWrite();
            if (value == null) {
                throw null;
            }
            ((Api) this.instance).ensureSectionsIsMutable();
            ((Api) this.instance).sections_.add(value);
            return this;
        }

        public final Builder addSections(int index, Section value) {
            copyOnWrite();
            if (value == null) {
                throw null;
            }
            ((Api) this.instance).ensureSectionsIsMutable();
            ((Api) this.instance).sections_.add(index, value);
            return this;
        }

        public final Builder addSections(int index, Section.Builder builderForValue) {
            copyOnWrite();
            ((Api) this.instance).ensureSectionsIsMutable();
            ((Api) this.instance).sections_.add(index, builderForValue.build());
            return this;
        }

        public final Builder addSections(Section.Builder builderForValue) {
            copyOnWrite();
            ((Api) this.instance).ensureSectionsIsMutable();
            ((Api) this.instance).sections_.add(builderForValue.build());
            return this;
        }

        /**
         * Removes the element at `index`; the later sections move down by one position.
         */
        public final Builder removeSections(int index) {
            copyOnWrite();
            ((Api) this.instance).ensureSectionsIsMutable();
            ((Api) this.instance).sections_.remove(index);
            return this;
        }

        public final Builder clearSections() {
            copyOnWrite();
            ((Api) this.instance).sections_ = GeneratedMessageLite.emptyProtobufList();
            return this;
        }

        /**
         * Only reachable through `NEW_BUILDER`; the base class starts the builder from the frozen
         * default and copies it on the first write.
         */
        private Builder() {
            super(Api.DEFAULT_INSTANCE);
        }
    }

    static {
        // The instance is assigned to `DEFAULT_INSTANCE` and then frozen; freezing goes through
        // `MAKE_IMMUTABLE`, which locks both lists.
        Api api = new Api();
        DEFAULT_INSTANCE = api;
        api.makeImmutable();
    }

    /**
     * Private so instances come only from the static initializer, `NEW_MUTABLE_INSTANCE`, builders
     * or parsing.
     */
    private Api() {
    }

    @Override
    public final String getName() {
        return this.name_;
    }

    @Override
    public final ByteString getNameBytes() {
        // Encodes the string again on every call; nothing is cached.
        return ByteString.copyFromUtf8(this.name_);
    }

    @Override
    public final String getDescription() {
        return this.description_;
    }

    @Override
    public final ByteString getDescriptionBytes() {
        return ByteString.copyFromUtf8(this.description_);
    }

    @Override
    public final List<Item3> getItemsList() {
        // Returns the internal list itself, which is frozen once the message is made immutable.
        return this.items_;
    }

    /**
     * Same list as `getItemsList`, typed for callers that accept either built items or item
     * builders.
     */
    public final List<? extends ItemOrBuilder3> getItemsOrBuilderList() {
        return this.items_;
    }

    @Override
    public final int getItemsCount() {
        return this.items_.size();
    }

    @Override
    public final Item3 getItems(int index) {
        return this.items_.get(index);
    }

    public final ItemOrBuilder3 getItemsOrBuilder(int index) {
        return this.items_.get(index);
    }

    /**
     * Copies only when the current list is frozen (the shared empty list, or one from an immutable
     * message). After the first copy, later calls reuse the same mutable list.
     */
    private void ensureItemsIsMutable() {
        if (!this.items_.isModifiable()) {
            this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
        }
    }

    @Override
    public final String getDisplayName() {
        return this.displayName_;
    }

    @Override
    public final ByteString getDisplayNameBytes() {
        return ByteString.copyFromUtf8(this.displayName_);
    }

    @Override
    public final List<Section> getSectionsList() {
        return this.sections_;
    }

    public final List<? extends SectionOrBuilder> getSectionsOrBuilderList() {
        return this.sections_;
    }

    @Override
    public final int getSectionsCount() {
        return this.sections_.size();
    }

    @Override
    public final Section getSections(int index) {
        return this.sections_.get(index);
    }

    public final SectionOrBuilder getSectionsOrBuilder(int index) {
        return this.sections_.get(index);
    }

    private void ensureSectionsIsMutable() {
        if (!this.sections_.isModifiable()) {
            this.sections_ = GeneratedMessageLite.mutableCopy(this.sections_);
        }
    }

    /**
     * Writes fields in ascending number order and skips empty strings. Each item and section goes
     * out as its own length-delimited record with the same field number, and `getSerializedSize`
     * must count exactly what is written here.
     */
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (!this.name_.isEmpty()) {
            output.writeString(1, getName());
        }
        if (!this.description_.isEmpty()) {
            output.writeString(2, getDescription());
        }
        // Items are written in list order, and parsing appends them in stream order, so the order
        // survives a round trip.
        for (int index = 0; index < this.items_.size(); index++) {
            output.writeMessage(3, this.items_.get(index));
        }
        if (!this.displayName_.isEmpty()) {
            output.writeString(4, getDisplayName());
        }
        for (int index = 0; index < this.sections_.size(); index++) {
            output.writeMessage(5, this.sections_.get(index));
        }
    }

    /**
     * -1 marks "not computed yet". For example, with only name "ab" set, the size is 1 tag byte +
     * 1 length byte + 2 bytes = 4, and every other field adds nothing.
     */
    @Override
    public final int getSerializedSize() {
        // The serialized size is computed once and memoized.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.name_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, getName());
        }
        if (!this.description_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getDescription());
        }
        // Each element adds its tag, its length prefix and its own serialized size.
        for (int index = 0; index < this.items_.size(); index++) {
            size += CodedOutputStream.computeMessageSize(3, this.items_.get(index));
        }
        if (!this.displayName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getDisplayName());
        }
        for (int index = 0; index < this.sections_.size(); index++) {
            size += CodedOutputStream.computeMessageSize(5, this.sections_.get(index));
        }
        // The memo is stored on this instance, so later calls return the cached value without
        // walking the fields again.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each `parseFrom` overload creates a fresh instance from the default prototype, merges the
     * input into it, and throws `InvalidProtocolBufferException` on malformed data.
     */
    public static Api parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Api parseFrom(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Api parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Api parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Api parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Api parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, which lets several
     * messages share one stream.
     */
    public static Api parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Api parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Api parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Api parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the empty default and merges the prototype into it. Non-empty strings are copied
     * over and both lists receive the prototype's elements.
     */
    public static Builder newBuilder(Api prototype) {
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static Api getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<Api> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Single entry point the library uses for instance creation, freezing, merging, stream parsing
     * and parser lookup; the operation is chosen by `method`.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Stays false until the parse loop in `MERGE_FROM_STREAM` reads end of input or an
        // unskippable tag.
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Api();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the lists need freezing because Java strings are already immutable.
                this.sections_.makeImmutable();
                this.items_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Api other = (Api) arg1;
                // Each `visitString` call gets a presence flag and a value for both messages, with
                // non-empty strings counting as present. Under a merge, a present string from
                // `other` replaces ours; for example, ours "a" and other "" keep "a".
                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                // Under a merge visitor, the other message's elements are added to ours rather
                // than replacing them.
                this.sections_ = visitor.visitList(this.sections_, other.sections_);
                this.items_ = visitor.visitList(this.items_, other.items_);
                this.displayName_ = visitor.visitString(!this.displayName_.isEmpty(), this.displayName_, !other.displayName_.isEmpty(), other.displayName_);
                // `true ^ isEmpty()` is the same as `!isEmpty()`, so description follows the same
                // presence rule as the other strings.
                this.description_ = visitor.visitString(!this.description_.isEmpty(), this.description_, true ^ other.description_.isEmpty(), other.description_);
                // An identity check, so the bits are combined only when merging, not for other
                // visitors.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        // A tag of 0 means the input is exhausted.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // 10 = (1 << 3) | 2, i.e. field 1 with the length-delimited wire type.
                            // The read rejects bytes that are not valid UTF-8, and a repeated tag
                            // overwrites the earlier value.
                            this.name_ = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            // 18 = (2 << 3) | 2: field 2, length-delimited.
                            this.description_ = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            // 26 = (3 << 3) | 2. The list may still be frozen, so it is copied
                            // before the first add, and each occurrence appends one parsed
                            // `Item3`.
                            if (!this.items_.isModifiable()) {
                                this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                            }
                            this.items_.add(input.readMessage(Item3.parser(), extensionRegistry));
                        } else if (tag == 34) {
                            // 34 = (4 << 3) | 2: field 4, length-delimited.
                            this.displayName_ = input.readStringRequireUtf8();
                        } else if (tag == 42) {
                            // 42 = (5 << 3) | 2. The same copy-then-append rule applies, here for
                            // sections.
                            if (!this.sections_.isModifiable()) {
                                this.sections_ = GeneratedMessageLite.mutableCopy(this.sections_);
                            }
                            this.sections_.add(input.readMessage(Section.parser(), extensionRegistry));
                        } else if (!input.skipField(tag)) {
                            // Unknown field that could not be skipped ends the message.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception and wrapped in an
                        // unchecked exception, because `dynamicMethod` cannot throw checked
                        // exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain I/O failure is converted to a protocol exception that keeps its
                        // message, so callers see one exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Leaves the switch and reaches the final return; every other branch returns or
                // throws directly.
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Checked again inside the lock so two threads racing here create only one parser.
                if (PARSER == null) {
                    synchronized (Api.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any operation code not handled above is rejected.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }
}
