/*
 * Holds repeated string tags (field 1), repeated TaggedItem messages (field 6) and one description
 * string (field 7) as an immutable protobuf lite message. It is edited through a nested Builder
 * and read through static parseFrom overloads. Each Builder mutator calls copyOnWrite and then
 * forwards to a private setter. List setters copy the shared empty list before the first change,
 * and string setters reject null, with the ByteString setters also rejecting invalid UTF-8.
 * writeTo and getSerializedSize walk tags, items and description in the same order and omit an
 * empty description. In dynamicMethod, the stream-merge case decodes tags 10, 50 and 58, and the
 * visit case merges lists and the description.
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

public final class TaggedItemList extends GeneratedMessageLite<TaggedItemList, TaggedItemList.Builder> implements TaggedItemListOrBuilder {
    public static final int TAGS_FIELD_NUMBER = 1;
    public static final int ITEMS_FIELD_NUMBER = 6;
    public static final int DESCRIPTION_FIELD_NUMBER = 7;
    /**
     * Empty template that every parseFrom overload and newBuilder start from; the static block
     * freezes it.
     */
    private static final TaggedItemList DEFAULT_INSTANCE = new TaggedItemList();
    /**
     * Created on first GET_PARSER request. volatile makes a parser assigned under the lock fully
     * visible to unlocked readers.
     */
    private static volatile Parser<TaggedItemList> PARSER;
    /**
     * Only the merge branch of VISIT changes it, OR-ing in the other message's bits.
     */
    private int bitField0;
    /**
     * Both lists start as the shared, unmodifiable empty list, so every change must first make a
     * private copy.
     */
    private Internal.ProtobufList<String> tags = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<TaggedItem> items = GeneratedMessageLite.emptyProtobufList();
    /**
     * An empty description counts as absent: it is neither written nor sized, and a merge does not
     * take it from the other message.
     */
    private String description = "";

    static {
        // Freezes the template's two lists, so no edit through the default instance can reach
        // later builders or parses.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private TaggedItemList() {
    }

    public static Parser<TaggedItemList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static TaggedItemList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TaggedItemList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    @Override
    public ByteString getDescriptionBytes() {
        // Encodes the description into a new ByteString on every call; nothing is cached.
        return ByteString.copyFromUtf8(description);
    }

    public static TaggedItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Example: on a fresh instance, items is the shared empty list, so the first add swaps in a
     * modifiable copy and later adds reuse it.
     */
    private void ensureItemsIsMutable() {
        if (!this.items.isModifiable()) {
            this.items = GeneratedMessageLite.mutableCopy(this.items);
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public int getTagsCount() {
        return this.tags.size();
    }

    public TaggedItemOrBuilder getItemsOrBuilder(int i) {
        return this.items.get(i);
    }

    @Override
    public int getItemsCount() {
        return this.items.size();
    }

    public List<? extends TaggedItemOrBuilder> getItemsOrBuilderList() {
        return this.items;
    }

    public static TaggedItemList parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (TaggedItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static TaggedItemList parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (TaggedItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    @Override
    public List<TaggedItem> getItemsList() {
        return this.items;
    }

    /**
     * Works like ensureItemsIsMutable, but for the tag list, which has its own
     * copy-on-first-change state.
     */
    private void ensureTagsIsMutable() {
        if (!this.tags.isModifiable()) {
            this.tags = GeneratedMessageLite.mutableCopy(this.tags);
        }
    }

    @Override
    public ByteString getTagsBytes(int i) {
        // Encodes the tag at index i as UTF-8 on each call.
        return ByteString.copyFromUtf8(this.tags.get(i));
    }

    public static Builder newBuilder(TaggedItemList taggedItemList) {
        // Merging into a copy of the empty default leaves the builder holding the given message's
        // tags, items and non-empty description.
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(taggedItemList);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; any other value is returned as the cached result.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int dataSize = 0;
        for (int i = 0; i < this.tags.size(); i++) {
            // Each tag costs its length varint plus its UTF-8 bytes. Example: "ab" costs 1 + 2 = 3
            // and "xyz" costs 1 + 3 = 4, so dataSize = 7.
            dataSize += CodedOutputStream.computeStringSizeNoTag(this.tags.get(i));
        }
        // Adds one tag byte per tag, because tag 10 fits in a single varint byte. For the example
        // above this gives 7 + 2 = 9.
        size = (0 + dataSize) + (getTagsList().size() * 1);
        for (int i = 0; i < this.items.size(); i++) {
            // Field 6 has tag 50, which is also one byte. Each item adds that byte, a length
            // varint and its body.
            size += CodedOutputStream.computeMessageSize(6, this.items.get(i));
        }
        // Skipped when empty, which matches writeTo, so the cached size always equals the bytes
        // written.
        if (!this.description.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, getDescription());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public List<String> getTagsList() {
        return this.tags;
    }

    @Override
    public TaggedItem getItems(int i) {
        return this.items.get(i);
    }

    @Override
    public String getTags(int i) {
        return this.tags.get(i);
    }

    public static TaggedItemList parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TaggedItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes tags, then items, then the description, in the same order and under the same
        // empty check as getSerializedSize.
        for (int i = 0; i < this.tags.size(); i++) {
            codedOutputStream.writeString(1, this.tags.get(i));
        }
        for (int i = 0; i < this.items.size(); i++) {
            codedOutputStream.writeMessage(6, this.items.get(i));
        }
        if (!this.description.isEmpty()) {
            codedOutputStream.writeString(7, getDescription());
        }
    }

    public static TaggedItemList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TaggedItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static TaggedItemList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TaggedItemList) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static TaggedItemList parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (TaggedItemList) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TaggedItemList parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TaggedItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static TaggedItemList parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (TaggedItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        int done = 0;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TaggedItemList();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the lists need freezing, because description is a String and cannot change
                // in place.
                this.tags.makeImmutable();
                this.items.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                TaggedItemList taggedItemList = (TaggedItemList) arg1;
                // Combines each list with the other message's list according to the visitor.
                this.tags = visitor.visitList(this.tags, taggedItemList.tags);
                this.items = visitor.visitList(this.items, taggedItemList.items);
                // Presence is judged by non-emptiness. For example, merging a message whose
                // description is "" into one holding "a" keeps "a".
                this.description = visitor.visitString(!this.description.isEmpty(), this.description, !taggedItemList.description.isEmpty(), taggedItemList.description);
                // The bits are OR-ed only when merging, not for other visitors.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= taggedItemList.bitField0;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // The loop ends only on end of input or on an end-group tag; errors leave it by
                // exception.
                while (done == 0) {
                    try {
                        // Wire tags: 10 = tags, 50 = items, 58 = description
                        int tag = input.readTag();
                        // readTag returns 0 at the end of input, which ends the merge normally.
                        if (tag != 0) {
                            // (1 << 3) | 2 = 10: field 1 with the length-delimited wire type.
                            if (tag == 10) {
                                // The string is read and checked as UTF-8 before the list is
                                // touched, so malformed input leaves the tags unchanged.
                                String value = input.readStringRequireUtf8();
                                if (!this.tags.isModifiable()) {
                                    this.tags = GeneratedMessageLite.mutableCopy(this.tags);
                                }
                                this.tags.add(value);
                            } else if (tag == 50) {
                                if (!this.items.isModifiable()) {
                                    this.items = GeneratedMessageLite.mutableCopy(this.items);
                                }
                                this.items.add((TaggedItem) input.readMessage(TaggedItem.parser(), extensionRegistry));
                            } else if (tag == 58) {
                                // (7 << 3) | 2 = 58. A repeated description field overwrites the
                                // earlier one, so the last one wins.
                                this.description = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = 1;
                            }
                        } else {
                            done = 1;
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
                // Double-checked locking: the unlocked check avoids synchronizing once the parser
                // exists, and the locked check prevents two parsers being created.
                if (PARSER == null) {
                    synchronized (TaggedItemList.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached by GET_DEFAULT_INSTANCE and after a stream merge finishes.
        return DEFAULT_INSTANCE;
    }

    private void clearDescription() {
        // Resets to the template's value, which the field initializer sets to the empty string, so
        // the field is no longer serialized.
        this.description = getDefaultInstance().getDescription();
    }

    private void clearItems() {
        // Swaps in the shared empty list instead of clearing in place, which also works when the
        // current list is frozen.
        this.items = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearTags() {
        this.tags = GeneratedMessageLite.emptyProtobufList();
    }

    private void addItems(int i, TaggedItem item) {
        if (item == null) {
            // throw null raises a NullPointerException, keeping nulls out of the list.
            throw null;
        }
        ensureItemsIsMutable();
        this.items.add(i, item);
    }

    private void addAllItems(Iterable<? extends TaggedItem> iterable) {
        ensureItemsIsMutable();
        // Makes the list modifiable first, then lets the library helper append each element in
        // order.
        AbstractMessageLite.addAll(iterable, this.items);
    }

    private void setDescription(String s) {
        if (s == null) {
            throw null;
        }
        this.description = s;
    }

    private void setDescriptionBytes(ByteString byteString) {
        if (byteString == null) {
            throw null;
        }
        // Rejects invalid UTF-8 before decoding, so malformed bytes never become a description.
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.description = byteString.toStringUtf8();
    }

    private void setTags(int i, String s) {
        if (s == null) {
            throw null;
        }
        ensureTagsIsMutable();
        this.tags.set(i, s);
    }

    private void addTags(String s) {
        if (s == null) {
            throw null;
        }
        ensureTagsIsMutable();
        this.tags.add(s);
    }

    private void addAllTags(Iterable<String> iterable) {
        ensureTagsIsMutable();
        // Same order as addAllItems: copy first, then append each string in order.
        AbstractMessageLite.addAll(iterable, this.tags);
    }

    private void addTagsBytes(ByteString byteString) {
        if (byteString == null) {
            throw null;
        }
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        // The UTF-8 check runs before the list is copied or changed, so a rejected value leaves
        // the tags untouched.
        ensureTagsIsMutable();
        this.tags.add(byteString.toStringUtf8());
    }

    private void setItems(int i, TaggedItem item) {
        if (item == null) {
            throw null;
        }
        ensureItemsIsMutable();
        this.items.set(i, item);
    }

    private void addItems(TaggedItem item) {
        if (item == null) {
            throw null;
        }
        ensureItemsIsMutable();
        this.items.add(item);
    }

    private void removeItems(int i) {
        ensureItemsIsMutable();
        // An index outside 0 to count − 1 fails in the list operation and leaves the list
        // unchanged.
        this.items.remove(i);
    }

    /**
     * Getters read straight from the wrapped instance. Every mutator calls copyOnWrite first, so
     * changes never reach a message already returned by build().
     */
    public static final class Builder extends GeneratedMessageLite.Builder<TaggedItemList, TaggedItemList.Builder> implements TaggedItemListOrBuilder {
        public Builder clearDescription() {
            copyOnWrite();
            ((TaggedItemList) this.instance).clearDescription();
            return this;
        }

        @Override
        public String getDescription() {
            return ((TaggedItemList) this.instance).getDescription();
        }

        public Builder clearTags() {
            copyOnWrite();
            ((TaggedItemList) this.instance).clearTags();
            return this;
        }

        public Builder removeItems(int i) {
            copyOnWrite();
            ((TaggedItemList) this.instance).removeItems(i);
            return this;
        }

        public Builder clearItems() {
            copyOnWrite();
            ((TaggedItemList) this.instance).clearItems();
            return this;
        }

        @Override
        public ByteString getDescriptionBytes() {
            return ((TaggedItemList) this.instance).getDescriptionBytes();
        }

        public Builder setTags(int i, String s) {
            copyOnWrite();
            ((TaggedItemList) this.instance).setTags(i, s);
            return this;
        }

        @Override
        public TaggedItem getItems(int i) {
            return ((TaggedItemList) this.instance).getItems(i);
        }

        public Builder setDescriptionBytes(ByteString byteString) {
            copyOnWrite();
            ((TaggedItemList) this.instance).setDescriptionBytes(byteString);
            return this;
        }

        @Override
        public int getTagsCount() {
            return ((TaggedItemList) this.instance).getTagsCount();
        }

        public Builder addTags(String s) {
            copyOnWrite();
            ((TaggedItemList) this.instance).addTags(s);
            return this;
        }

        public Builder setDescription(String s) {
            copyOnWrite();
            ((TaggedItemList) this.instance).setDescription(s);
            return this;
        }

        @Override
        public List<String> getTagsList() {
            // Wrapped as unmodifiable so callers cannot change the builder's tags without going
            // through copyOnWrite.
            return Collections.unmodifiableList(((TaggedItemList) this.instance).getTagsList());
        }

        @Override
        public String getTags(int i) {
            return ((TaggedItemList) this.instance).getTags(i);
        }

        @Override
        public int getItemsCount() {
            return ((TaggedItemList) this.instance).getItemsCount();
        }

        @Override
        public List<TaggedItem> getItemsList() {
            // Same read-only wrapping as getTagsList, here for items.
            return Collections.unmodifiableList(((TaggedItemList) this.instance).getItemsList());
        }

        @Override
        public ByteString getTagsBytes(int i) {
            return ((TaggedItemList) this.instance).getTagsBytes(i);
        }

        private Builder() {
            super(TaggedItemList.DEFAULT_INSTANCE);
        }

        public Builder setItems(int i, TaggedItem item) {
            copyOnWrite();
            ((TaggedItemList) this.instance).setItems(i, item);
            return this;
        }

        public Builder addAllTags(Iterable<String> iterable) {
            copyOnWrite();
            ((TaggedItemList) this.instance).addAllTags(iterable);
            return this;
        }

        /**
         * The sub-builder is built at call time. Later changes to that builder do not reach the
         * stored item.
         */
        public Builder setItems(int i, TaggedItem.Builder builder) {
            copyOnWrite();
            ((TaggedItemList) this.instance).setItems(i, (TaggedItem) builder.build());
            return this;
        }

        /**
         * Unlike addTags, this also rejects bytes that are not valid UTF-8.
         */
        public Builder addTagsBytes(ByteString byteString) {
            copyOnWrite();
            ((TaggedItemList) this.instance).addTagsBytes(byteString);
            return this;
        }

        public Builder addAllItems(Iterable<? extends TaggedItem> iterable) {
            copyOnWrite();
            ((TaggedItemList) this.instance).addAllItems(iterable);
            return this;
        }

        public Builder addItems(TaggedItem item) {
            copyOnWrite();
            ((TaggedItemList) this.instance).addItems(item);
            return this;
        }

        public Builder addItems(int i, TaggedItem item) {
            copyOnWrite();
            ((TaggedItemList) this.instance).addItems(i, item);
            return this;
        }

        public Builder addItems(TaggedItem.Builder builder) {
            copyOnWrite();
            ((TaggedItemList) this.instance).addItems((TaggedItem) builder.build());
            return this;
        }

        public Builder addItems(int i, TaggedItem.Builder builder) {
            copyOnWrite();
            ((TaggedItemList) this.instance).addItems(i, (TaggedItem) builder.build());
            return this;
        }
    }
}
