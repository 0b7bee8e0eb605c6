/*
 * Holds a protobuf-lite message of three UTF-8 string fields, numbered 1 to 3, with accessors that
 * return either strings or UTF-8 byte copies. Builder sends each change to the private setters of
 * its own instance, so a message itself has no public mutators. Parsing enters through the static
 * parseFrom overloads, which hand DEFAULT_INSTANCE to the library; the library then calls
 * dynamicMethod to create instances, read tags and fetch the shared parser. getSerializedSize and
 * writeTo both skip empty strings, so a field equal to "" takes no bytes on the wire.
 */
package com.melsalor.api;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class Item3 extends
        GeneratedMessageLite<Item3, Item3.Builder> implements
        ItemOrBuilder3 {
    /**
     * Shared empty, immutable message built in the static block; newBuilder, the parseFrom
     * overloads and the clear methods all start from it.
     */
    private static final Item3 DEFAULT_INSTANCE;
    /**
     * Created lazily on the first GET_PARSER request; volatile, so the double-checked lock in
     * dynamicMethod hands other threads a fully built parser.
     */
    private static volatile Parser<Item3> PARSER;

    public static final int NAME_FIELD_NUMBER = 1;
    /**
     * Never null: the constructor sets "", and the setters throw before storing a null, so the
     * isEmpty checks need no null guard.
     */
    private String name_;
    @Override
    public final String getName() {
        return name_;
    }

    @Override
    public final ByteString getNameBytes() {
        // Encodes name_ again on each call, so each call returns a new ByteString rather than a
        // cached one.
        return ByteString.copyFromUtf8(name_);
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 2;
    private String description_;

    @Override
    public final String getDescription() {
        return description_;
    }

    @Override
    public final ByteString getDescriptionBytes() {
        return ByteString.copyFromUtf8(description_);
    }

    public static final int TITLE_FIELD_NUMBER = 3;
    private String title_;
    @Override
    public final String getTitle() {
        return title_;
    }

    @Override
    public final ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(title_);
    }

    /**
     * Starts all three fields at "", the value that getSerializedSize and writeTo treat as absent.
     */
    private Item3() {
        this.name_ = "";
        description_ = "";
        title_ = "";
    }
    /**
     * Seeds a Builder from DEFAULT_INSTANCE; the Builder's copyOnWrite calls keep its edits off
     * the shared default.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Every mutator calls copyOnWrite() before touching instance and then returns this for chaining. New
     * mutators should keep that order.
     */
    public static final  class Builder extends
            GeneratedMessageLite.Builder<Item3, Builder> implements
            ItemOrBuilder3 {
        /**
         * Passes the shared default to the library builder, which uses it as the template for the
         * instance that the mutators change.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        /**
         * The getters read the builder's current instance directly, so they show every change made
         * so far without a build call.
         */
        @Override
        public  String getName() {
            return instance.getName();
        }

        @Override
        public  ByteString getNameBytes() {
            return instance.getNameBytes();
        }

        public Builder clearName() {
            copyOnWrite();
            ((Item3) this.instance).clearName();
            return this;
        }

        public Builder setName(String value) {
            copyOnWrite();
            ((Item3) this.instance).setName(value);
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            ((Item3) this.instance).setNameBytes(value);
            return this;
        }
        @Override
        public  String getDescription() {
            return instance.getDescription();
        }

        @Override
        public  ByteString getDescriptionBytes() {
            return instance.getDescriptionBytes();
        }

        public Builder clearDescription() {
            copyOnWrite();
            ((Item3) this.instance).clearDescription();
            return this;
        }

        public Builder setDescription(String value) {
            copyOnWrite();
            ((Item3) this.instance).setDescription(value);
            return this;
        }

        public Builder setDescriptionBytes(ByteString value) {
            copyOnWrite();
            ((Item3) this.instance).setDescriptionBytes(value);
            return this;
        }
        @Override
        public  String getTitle() {
            return instance.getTitle();
        }

        @Override
        public  ByteString getTitleBytes() {
            return instance.getTitleBytes();
        }

        public Builder clearTitle() {
            copyOnWrite();
            ((Item3) this.instance).clearTitle();
            return this;
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            ((Item3) this.instance).setTitle(value);
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            ((Item3) this.instance).setTitleBytes(value);
            return this;
        }

    }

    /**
     * The single dispatch point the lite runtime calls to create instances, merge, parse and look
     * up the parser; any MethodToInvoke value not matched below ends in
     * UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Item3();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // Merges other into this one field at a time; each presence flag is just whether the
            // string is non-empty, and the visitor picks the value that survives.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Item3 other = (Item3) arg1;
                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                this.description_ = visitor.visitString(!this.description_.isEmpty(), this.description_, !other.description_.isEmpty(), other.description_);
                this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            }
            // Reads tag/value pairs until end of input or an end-group tag, overwriting a field
            // each time it appears; if a field occurs twice on the wire, the last value wins.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at end of input, and the else branch then ends the
                        // loop.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // A tag is the field number shifted left 3 bits, ORed with wire type 2
                            // (length-delimited): 1<<3|2 = 10, 2<<3|2 = 18 and 3<<3|2 = 26.
                            if (tag == 10) {
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // invalid UTF-8, and the first catch below handles it.
                                this.name_ = input.readStringRequireUtf8();
                                continue;
                            }else if (tag == 18) {
                                this.description_ = input.readStringRequireUtf8();
                                continue;
                            }else if (tag == 26) {
                                this.title_ = input.readStringRequireUtf8();
                                continue;
                            }
                            // Unknown fields are skipped and not kept; skipField returns false
                            // only for an end-group tag, which stops the loop.
                            if (input.skipField(tag)) {
                                continue;
                            }
                            done = true;
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave dynamicMethod as unchecked exceptions, each
                        // carrying this partly filled message as the unfinished message.
                        throw new RuntimeException(e
                                .setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are first turned into InvalidProtocolBufferException
                        // with the same text, so both catch paths wrap the same type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage())
                                        .setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the unlocked read skips the lock once PARSER is set, and
                // the second check inside the lock stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (Item3.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(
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
                // Nothing to freeze here, because all three fields are Strings, which are already
                // immutable.
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static Item3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Goes through getParserForType, which reaches the GET_PARSER case and returns the lazily
     * created shared parser.
     */
    public static Parser<Item3> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Resets to the default's name, which is "", so the field drops out of serialization.
     */
    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void setName(String value) {
        if (value == null) {
            // throw null raises NullPointerException, so a null value leaves name_ unchanged.
            throw null;
        }
        this.name_ = value;
    }

    private void setNameBytes(ByteString value) {
        if (value == null) {
            throw null;
        }
        // Rejects bytes that are not valid UTF-8 before decoding, so the stored string encodes
        // back to exactly the same bytes.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    private void clearDescription() {
        this.description_ = getDefaultInstance().getDescription();
    }

    private void setDescription(String value) {
        if (value == null) {
            throw null;
        }
        this.description_ = value;
    }

    private void setDescriptionBytes(ByteString value) {
        if (value == null) {
            throw null;
        }
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.description_ = value.toStringUtf8();
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    private void setTitle(String value) {
        if (value == null) {
            throw null;
        }
        this.title_ = value;
    }

    private void setTitleBytes(ByteString value) {
        if (value == null) {
            throw null;
        }
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    /**
     * Starts from the empty default and merges prototype's fields in, giving a builder that can be
     * edited without touching prototype.
     */
    public static Builder newBuilder(Item3 prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static Item3 parseFrom(ByteString data) throws InvalidProtocolBufferException
            {
        return (Item3) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Item3 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Item3) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Item3 parseFrom(byte[] data) throws InvalidProtocolBufferException
            {
        return (Item3) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Item3 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Item3) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Item3 parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Item3) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Item3 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Item3) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Item3 parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (Item3) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Item3 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Item3) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a single length-prefixed message: input must begin with a varint byte count followed
     * by that many message bytes.
     */
    public static Item3 parseFrom2(InputStream input) throws InvalidProtocolBufferException
            {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Item3 parseFrom2(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override
    public final int getSerializedSize() {
        // this.memoizedSerializedSize is returned as is whenever it is not -1. If a field changes after the size is
        // stored, the stored size goes stale.
        int size = this.memoizedSerializedSize;
        // -1 marks a size that hasn't been computed yet; any other stored value is returned
        // without looking at the fields.
        if (size != -1) {
            return size;
        }
        size = 0;
        // Each non-empty string costs a tag byte, a varint length and its UTF-8 bytes: a name of
        // "abc" adds 1 + 1 + 3 = 5, a title of "hi" adds 1 + 1 + 2 = 4, and with an empty
        // description the total is 9.
        if (!this.name_.isEmpty()) {
            size = 0 + CodedOutputStream.computeStringSize(1, getName());
        }
        if (!this.description_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getDescription());
        }
        if (!this.title_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getTitle());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Writes the same non-empty fields that getSerializedSize counted, in field-number order,
        // so the bytes written match the reported size while the stored size is current.
        if (!this.name_.isEmpty()) {
            output.writeString(1, getName());
        }
        if (!this.description_.isEmpty()) {
            output.writeString(2, getDescription());
        }
        if (!this.title_.isEmpty()) {
            output.writeString(3, getTitle());
        }
    }
    static {
        // Builds the shared default once, at class load; makeImmutable reaches the MAKE_IMMUTABLE
        // case, which has nothing to freeze here.
        DEFAULT_INSTANCE = new Item3();
        DEFAULT_INSTANCE.makeImmutable();
    }

}
