/*
 * Holds a protobuf-lite message with a repeated string field 1 and a single string field 2, and
 * encodes it to and decodes it from the protobuf wire format. The message getters give read
 * access, and the Builder offers the same getters. Changes happen only through the Builder, which
 * edits its own copy of the instance. Parsing and building go through the shared immutable
 * DEFAULT_INSTANCE and the library. The library calls back into dynamicMethod to create instances,
 * merge, freeze and decode streams.
 */
package com.melsalor.rpc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class StringListMessage extends
        GeneratedMessageLite<StringListMessage, StringListMessage.Builder> implements
        StringListMessageOrBuilder {

    /**
     * Starts with the shared empty list and empty text, which are the field defaults; the empty
     * list is not modifiable, so the first add has to copy it.
     */
    private StringListMessage() {
        items_ = GeneratedMessageLite.emptyProtobufList();
        text_ = "";
    }

    /**
     * Gains the other message's bits during a merge-from visit.
     */
    private int bitField0_;

    public static final int ITEMS_FIELD_NUMBER = 1;
    /**
     * Kept in insertion order; it can be an unmodifiable list, either the shared empty one or
     * after freezing, so every mutation path first makes it mutable.
     */
    private Internal.ProtobufList<String> items_;

    @Override
    public final List<String> getItemsList() {
        // Returns the backing list itself; the Builder wraps it in an unmodifiable view before
        // handing it out.
        return items_;
    }

    @Override
    public final int getItemsCount() {
        return items_.size();
    }

    @Override
    public final String getItems(int index) {
        // As a List, it throws IndexOutOfBoundsException for an index outside zero to count minus
        // one.
        return items_.get(index);
    }

    @Override
    public final ByteString getItemsBytes(int index) {
        // Encodes the item to UTF-8 on every call, so repeated calls build new ByteStrings.
        return ByteString.copyFromUtf8(items_.get(index));
    }

    private void ensureItemsIsMutable() {
        // The copy is made at most once per frozen list; later calls find a modifiable list and do
        // nothing.
        if (!items_.isModifiable()) {
            items_ = GeneratedMessageLite.mutableCopy(items_);
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Each item, even an empty string, is written with its own field-1 tag, so order and
        // duplicates survive a round trip.
        for (int i = 0; i < items_.size(); ++i) {
            output.writeString(1, items_.get(i));
        }
        // Empty text is the default and is left out of the output, so empty and absent text decode
        // alike.
        if (!text_.isEmpty()) {
            output.writeString(2, getText());
        }
    }

    public static final int TEXT_FIELD_NUMBER = 2;
    private String text_;

    @Override
    public final String getText() {
        return text_;
    }

    @Override
    public final ByteString getTextBytes() {
        return ByteString.copyFromUtf8(text_);
    }

    @Override
    public final int getSerializedSize() {
        // memoizedSerializedSize is -1 until first computed; after that the cached value is
        // returned without recounting.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < items_.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(items_.get(i));
            }
            size += dataSize;
            // Field 1 with wire type 2 has tag byte 10, which fits in one byte, so each item adds
            // one tag byte; items "ab" and "c" give dataSize 3 plus 2, and 7 in total.
            size += 1 * getItemsList().size();
        }
        if (!text_.isEmpty()) {
            // computeStringSize includes the tag, so text "hi" adds 1 tag, 1 length and 2 data
            // bytes, 4 in all.
            size += CodedOutputStream.computeStringSize(2, getText());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static StringListMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Every parseFrom overload hands the default instance to the library as prototype, which
        // decodes through the MERGE_FROM_STREAM case below.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StringListMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StringListMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    /**
     * Reads a varint length prefix first, so several messages can follow one another in one
     * stream.
     */
    public static StringListMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static StringListMessage parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StringListMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StringListMessage parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StringListMessage parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StringListMessage parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StringListMessage parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The returned Builder starts on the shared default, and its first write copies that
        // default before changing anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(StringListMessage prototype) {
        // Merging onto the default follows the VISIT rules, so the prototype's items and non-empty
        // text are taken over.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static StringListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<StringListMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    StringListMessage, Builder> implements
            StringListMessageOrBuilder {
        /**
         * Starts from the shared default; the copyOnWrite call in each setter keeps that default
         * from being modified.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public final List<String> getItemsList() {
            // Wrapped so callers cannot change the builder's list directly and bypass copyOnWrite.
            return Collections.unmodifiableList(
                    instance.getItemsList());
        }

        @Override
        public final int getItemsCount() {
            return instance.getItemsCount();
        }

        @Override
        public final String getItems(int index) {
            return instance.getItems(index);
        }

        @Override
        public final ByteString getItemsBytes(int index) {
            return instance.getItemsBytes(index);
        }

        public final Builder setItems(
                int index, String value) {
            // copyOnWrite runs before the null check, so a null value can still leave the builder
            // holding a fresh copy.
            copyOnWrite();
            if (value == null) {
                // Throwing null raises a NullPointerException, which keeps nulls out of the list.
                throw null;
            }
            instance.ensureItemsIsMutable();
            // Replaces in place; the index must already exist in the list.
            instance.items_.set(index, value);
            return this;
        }

        public final Builder addItems(
                String value) {
            copyOnWrite();
            if (value == null) {
                throw null;
            }
            instance.ensureItemsIsMutable();
            instance.items_.add(value);
            return this;
        }

        public final Builder addAllItems(
                Iterable<String> values) {
            copyOnWrite();
            instance.ensureItemsIsMutable();
            // The library's addAll copies the values into the list, which ensureItemsIsMutable has
            // just made writable.
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, instance.items_);
            return this;
        }

        public final Builder clearItems() {
            copyOnWrite();
            // Resets to the shared empty list rather than clearing it, so the next add copies the
            // list again.
            instance.items_ = GeneratedMessageLite.emptyProtobufList();
            return this;
        }

        public final Builder addItemsBytes(
                ByteString value) {
            copyOnWrite();
            if (value == null) {
                throw null;
            }
            // Bytes that are not valid UTF-8 are rejected before the list is touched.
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            instance.ensureItemsIsMutable();
            instance.items_.add(value.toStringUtf8());
            return this;
        }

        @Override
        public final String getText() {
            return instance.getText();
        }

        @Override
        public final ByteString getTextBytes() {
            return instance.getTextBytes();
        }

        public final Builder setText(
                String value) {
            copyOnWrite();
            if (value == null) {
                throw null;
            }
            instance.text_ = value;
            return this;
        }

        public final Builder clearText() {
            copyOnWrite();
            // The default text is the empty string, which writeTo then leaves out.
            instance.text_ = getDefaultInstance().getText();
            return this;
        }

        public final Builder setTextBytes(
                ByteString value) {
            copyOnWrite();
            if (value == null) {
                throw null;
            }
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            instance.text_ = value.toStringUtf8();
            return this;
        }
    }


    /**
     * The library reaches this message through this single method; each case returns its result as
     * an Object.
     */
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new StringListMessage();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Only the list needs freezing, since a String cannot change.
                items_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                StringListMessage other = (StringListMessage) arg1;
                // The visitor comes from the library; the booleans tell it whether each side's
                // text is set, with empty counted as unset.
                items_ = visitor.visitList(items_, other.items_);
                text_ = visitor.visitString(!text_
                        .isEmpty(), text_, !other.text_.isEmpty(), other.text_);
                // Bits are combined only for a merge-from visit, not for other visitors.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input =
                        (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // The input methods declare no checked exceptions; this keeps the catch clauses valid.
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped and not kept; skipField returns false
                                // on an end-group tag, which also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 shifted left three bits plus wire type 2; each
                            // occurrence appends one item.
                            case 10: {
                                // Invalid UTF-8 raises InvalidProtocolBufferException, which the
                                // catch below handles.
                                String s = input.readStringRequireUtf8();
                                if (!items_.isModifiable()) {
                                    items_ = GeneratedMessageLite.mutableCopy(items_);
                                }
                                items_.add(s);
                                break;
                            }

                            // Tag 18 is field 2 with wire type 2; a later occurrence overwrites
                            // the earlier text, so the last one wins.
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                text_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped in an unchecked exception because dynamicMethod declares none;
                        // the partly merged message travels with the cause.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // When the parse loop ends, control falls through into this case, so MERGE_FROM_STREAM
            // also returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: PARSER is volatile, so the lock is taken only until the
                // parser exists, and all callers then share one instance.
                if (PARSER == null) {
                    synchronized (StringListMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final StringListMessage DEFAULT_INSTANCE;
    private static volatile Parser<StringListMessage> PARSER;

    static {
        // Frozen when the class loads, so the list it holds is immutable before any builder or
        // parser uses it.
        DEFAULT_INSTANCE = new StringListMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }


}
