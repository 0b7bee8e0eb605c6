/*
 * Protocol-buffer lite message with two scalar fields: a UTF-8 string, field 1, held in
 * contentType_, and raw bytes, field 2, held in photo_ and read through getData. A frozen
 * DEFAULT_INSTANCE seeds parsing and builders, and Builder setters call copyOnWrite before running
 * the private setters on the builder's own copy. Fields equal to their empty defaults are left off
 * the wire by writeTo and getSerializedSize, and the MERGE_FROM_STREAM branch of dynamicMethod
 * fills both fields back in from tags 10 and 18.
 */
package com.melsalor.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public final class MediaPart extends
        GeneratedMessageLite<MediaPart, MediaPart.Builder> implements
        MediaPartOrBuilder {
    /**
     * Both fields start empty, which is also the state that serializes to zero bytes.
     */
    private MediaPart() {
        contentType_ = "";
        photo_ = ByteString.EMPTY;
    }

    private static final MediaPart DEFAULT_INSTANCE;

    static {
        // The shared default is frozen once at class load and then serves as the prototype for
        // every parse and builder.
        DEFAULT_INSTANCE = new MediaPart();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The wire tag is (1 << 3) | 2 = 10, the case the parser matches.
     */
    public static final int CONTENT_TYPE_FIELD_NUMBER = 1;
    private String contentType_;

    /**
     * The wire tag is (2 << 3) | 2 = 18, matched by case 18.
     */
    public static final int PHOTO_FIELD_NUMBER = 2;
    private ByteString photo_;

    @Override
    public String getContentType() {
        return contentType_;
    }

    @Override
    public ByteString
    getContentTypeBytes() {
        // Encodes the string afresh on every call instead of caching it: "image/png" gives 9
        // bytes, and characters outside ASCII take two to four bytes each.
        return ByteString.copyFromUtf8(contentType_);
    }

    private void setContentType(
            String value) {
        // Null is rejected with NullPointerException, leaving the old value in place.
        if (value == null) {
            throw null;
        }

        contentType_ = value;
    }

    private void clearContentType() {
        // Resets to the default instance's value, the empty string set by the constructor.
        contentType_ = getDefaultInstance().getContentType();
    }

    private void setContentTypeBytes(
            ByteString value) {
        if (value == null) {
            throw null;
        }
        // The bytes go to com.google.protobuf.a.a first, and are only then decoded as UTF-8 into
        // the stored string.
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        // Reaching this line means the check passed, so decoding loses nothing; invalid bytes
        // leave contentType_ unchanged.
        contentType_ = value.toStringUtf8();
    }

    @Override
    public ByteString getData() {
        // Returns the field-2 bytes, the same value setPhoto stores.
        return photo_;
    }

    private void setPhoto(
            ByteString value) {
        if (value == null) {
            throw null;
        }

        // No copy is taken, since ByteString is immutable.
        photo_ = value;
    }

    private void clearPhoto() {
        // Resets to ByteString.EMPTY taken from the default instance.
        photo_ = getDefaultInstance().getData();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Empty values are skipped: a part with only a content type writes field 1 alone, and a
        // fully empty part writes nothing.
        if (!contentType_.isEmpty()) {
            output.writeString(1, getContentType());
        }
        if (!photo_.isEmpty()) {
            output.writeBytes(2, photo_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks a size not computed yet; any other value is the cached result.
        if (size != -1) return size;

        size = 0;
        if (!contentType_.isEmpty()) {
            // Each size counts tag, varint length and body: "image/png" adds 1 + 1 + 9 = 11, and a
            // 200-byte photo adds 1 + 2 + 200 = 203 because 200 needs a two-byte length, for 214
            // in total.
            size += CodedOutputStream
                    .computeStringSize(1, getContentType());
        }
        if (!photo_.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(2, photo_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static MediaPart getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MediaPart parseFrom(
            ByteString data) throws InvalidProtocolBufferException {
        // Every parse overload uses DEFAULT_INSTANCE as the prototype and runs through the
        // MERGE_FROM_STREAM branch; malformed input raises InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MediaPart parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MediaPart parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MediaPart parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MediaPart parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MediaPart parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MediaPart parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint byte count, then exactly that many bytes, so several parts can follow one
        // another on one stream.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MediaPart parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MediaPart parseFrom(
            com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MediaPart parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder wraps the shared default until its first mutation copies it.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(MediaPart prototype) {
        // Merging runs the VISIT branch: each non-empty field of the prototype replaces the
        // builder's empty value.
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Reads go straight to instance. Each mutator calls copyOnWrite() first and returns this for chaining.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<MediaPart, Builder> implements
            MediaPartOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getContentType() {
            return ((MediaPart) this.instance).getContentType();
        }

        @Override
        public ByteString getContentTypeBytes() {
            return ((MediaPart) this.instance).getContentTypeBytes();
        }

        public Builder setContentType(String value) {
            // copyOnWrite comes before the setter so the write lands on the builder's private copy
            // and not on a shared or frozen instance.
            copyOnWrite();
            ((MediaPart) this.instance).setContentType(value);
            return this;
        }

        public Builder clearContentType() {
            copyOnWrite();
            ((MediaPart) this.instance).clearContentType();
            return this;
        }

        public Builder setContentTypeBytes(
                ByteString value) {
            // Invalid UTF-8 throws from the instance setter, leaving the builder's content type at
            // its previous value.
            copyOnWrite();
            ((MediaPart) this.instance).setContentTypeBytes(value);
            return this;
        }

        @Override
        public ByteString getData() {
            return ((MediaPart) this.instance).getData();
        }

        public Builder setPhoto(
                ByteString value) {
            copyOnWrite();
            ((MediaPart) this.instance).setPhoto(value);
            return this;
        }

        public Builder clearPhoto() {
            copyOnWrite();
            ((MediaPart) this.instance).clearPhoto();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Dispatch point called by GeneratedMessageLite; a method not listed throws
        // UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MediaPart();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor =
                        (Visitor) arg0;
                MediaPart other =
                        (MediaPart) arg1;
                // A field counts as set when it is non-empty; with the merge visitor, a set field
                // in other replaces this one's value and an unset one leaves it, and the photo
                // bytes follow the same rule.
                this.contentType_ = visitor.visitString(
                        !this.contentType_.isEmpty(),
                        this.contentType_,
                        !other.contentType_.isEmpty(),
                        other.contentType_);
                this.photo_ = visitor.visitByteString(
                        this.photo_ != ByteString.EMPTY,
                        this.photo_,
                        other.photo_ != ByteString.EMPTY,
                        other.photo_);
                GeneratedMessageLite.MergeFromVisitor instance =
                        GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                boolean done = false;
                try {
                    // Lets the checked-exception catch clauses below compile.
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    while (!done) {
                        // readTag returns 0 at end of input; unknown tags are skipped, and
                        // skipField returning false on an end-group tag also stops the loop.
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
                                // Bytes that aren't valid UTF-8 fail the parse here; if field 1
                                // appears twice, the later value wins.
                                this.contentType_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                // The same later-value-wins rule applies to field 2.
                                this.photo_ = input.readBytes();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod can't throw checked exceptions, so the parse error, carrying
                    // the partly filled message, is wrapped in a RuntimeException.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O failures are turned into an InvalidProtocolBufferException with
                    // the same message before being wrapped.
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
                // Double-checked locking on the volatile PARSER creates one parser even when
                // threads race on the first call.
                if (PARSER == null) {
                    synchronized (MediaPart.class) {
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
                // Nothing to freeze, since String and ByteString are already immutable.
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static volatile com.google.protobuf.Parser<MediaPart> PARSER;

    public static com.google.protobuf.Parser<MediaPart>
    parser() {
        // Hands out the lazily created parser from the GET_PARSER branch.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
