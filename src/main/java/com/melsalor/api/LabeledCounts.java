/*
 * Holds one protobuf lite message made of a string label and a string-to-long counts map. It comes
 * with an immutable shared default instance, a copy-on-write Builder, parse entry points and the
 * serialization code. Builders start from DEFAULT_INSTANCE and change a private copy. writeTo and
 * getSerializedSize emit the label as field 1 and each map entry as a nested field 2 message.
 * dynamicMethod answers the protobuf runtime's requests to create, merge, freeze and parse
 * instances. Map writes go through getMutableCountsMap, which replaces an immutable map field with
 * a mutable copy first.
 */
package com.melsalor.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

public final class LabeledCounts extends GeneratedMessageLite<LabeledCounts, LabeledCounts.Builder> implements RecordOrBuilder {
    /**
     * Empty, frozen message built in the static block; builders, parsers and clearLabel all read
     * from it, so it must never be mutated.
     */
    private static final LabeledCounts DEFAULT_INSTANCE;
    /**
     * Created lazily in dynamicMethod under a class lock; volatile so a thread that skips the lock
     * still sees a fully built parser.
     */
    private static volatile com.google.protobuf.Parser<LabeledCounts> PARSER;
    /**
     * Presence bits; in this class only a merge touches them, ORing in the other message's bits.
     */
    private int bitField0;
    public static final int LABEL_FIELD_NUMBER = 1;
    private String label_;
    public static final int COUNTS_FIELD_NUMBER = 2;
    /**
     * Starts as the shared empty map field, which is immutable, so every write path copies it
     * first, through getMutableCountsMap or the parse loop.
     */
    private MapFieldLite<String, Long> counts_;

    /**
     * Field defaults are an empty label and an empty map, which is what getDefaultInstance and
     * clearLabel expose.
     */
    private LabeledCounts() {
        this.counts_ = MapFieldLite.emptyMapField();
        this.label_ = "";
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Edits go to this.instance after copyOnWrite(), which gives the builder its own copy, so
     * messages already returned by build() are not changed by later calls. Reads delegate straight
     * to the current instance.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<LabeledCounts, Builder> implements RecordOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public final int getCountsCount() {
            return ((LabeledCounts) this.instance).getCountsMap().size();
        }

        @Override
        @Deprecated
        public final Map<String, Long> getCounts() {
            return getCountsMap();
        }

        @Override
        public final boolean containsCounts(String key) {
            if (key == null) {
                // Throwing null raises a NullPointerException, so a null key fails before any map
                // lookup.
                throw null;
            }
            return ((LabeledCounts) this.instance).getCountsMap().containsKey(key);
        }

        @Override
        public final Map<String, Long> getCountsMap() {
            // Read-only view over the current instance's map, not a copy; a later write may swap
            // in a new map that this view does not follow.
            return Collections.unmodifiableMap(((LabeledCounts) this.instance).getCountsMap());
        }

        @Override
        public final long getCountsOrDefault(String key, long defaultValue) {
            if (key == null) {
                throw null;
            }
            Map<String, Long> map = ((LabeledCounts) this.instance).getCountsMap();
            // Example: with counts {"a": 3}, key "b" and default 7 give 7, while key "a" gives 3.
            return map.containsKey(key) ? (Long) map.get(key) : defaultValue;
        }

        @Override
        public final long getCountsOrThrow(String key) {
            if (key == null) {
                throw null;
            }
            Map<String, Long> map = ((LabeledCounts) this.instance).getCountsMap();
            if (map.containsKey(key)) {
                return (Long) map.get(key);
            }
            // An absent key is reported as IllegalArgumentException, while a null key gets the
            // NullPointerException above.
            throw new IllegalArgumentException();
        }

        public final Builder clearCounts() {
            // Clearing still goes through getMutableCountsMap, so an immutable or shared map is
            // replaced by a copy before it is emptied.
            copyOnWrite();
            ((LabeledCounts) this.instance).getMutableCountsMap().clear();
            return this;
        }

        public final Builder removeCounts(String key) {
            if (key == null) {
                throw null;
            }
            copyOnWrite();
            ((LabeledCounts) this.instance).getMutableCountsMap().remove(key);
            return this;
        }

        public final Builder putCounts(String key, long value) {
            if (key == null) {
                throw null;
            }
            // copyOnWrite() runs only after the null check, so a null key leaves the builder
            // untouched; an existing key's value is overwritten.
            copyOnWrite();
            ((LabeledCounts) this.instance).getMutableCountsMap().put(key, value);
            return this;
        }

        public final Builder putAllCounts(Map<String, Long> values) {
            copyOnWrite();
            ((LabeledCounts) this.instance).getMutableCountsMap().putAll(values);
            return this;
        }

        @Override
        public final String getLabel() {
            return ((LabeledCounts) this.instance).getLabel();
        }

        @Override
        public final ByteString getLabelBytes() {
            return ((LabeledCounts) this.instance).getLabelBytes();
        }

        public final Builder setLabel(String value) {
            copyOnWrite();
            LabeledCounts instance = (LabeledCounts) this.instance;
            // The null check comes after copyOnWrite(), so a null value throws and leaves the label as it
            // was.
            if (value == null) {
                throw null;
            }
            instance.label_ = value;
            return this;
        }

        public final Builder clearLabel() {
            copyOnWrite();
            ((LabeledCounts) this.instance).label_ = LabeledCounts.getDefaultInstance().getLabel();
            return this;
        }

        public final Builder setLabelBytes(ByteString value) {
            copyOnWrite();
            LabeledCounts instance = (LabeledCounts) this.instance;
            if (value == null) {
                throw null;
            }
            // Invalid UTF-8 throws here, before the assignment, so the label keeps its old value;
            // valid bytes are decoded because label_ is stored as text.
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            instance.label_ = value.toStringUtf8();
            return this;
        }

        /**
         * Entry used by dynamicMethod for NEW_BUILDER; the byte argument is ignored.
         */
        Builder(byte b) {
            this();
        }
    }

    // Default map entry used to size, write and parse the counts map.
    private static final class EntryDefaults {
        static final com.google.protobuf.MapEntryLite<String, Long> DEFAULT_ENTRY;

        static {
            // Key type string with default "", value type int64 with default 0, matching the
            // Map<String, Long> accessors; serializeTo, computeMessageSize and parseInto all use
            // this one entry.
            DEFAULT_ENTRY = com.google.protobuf.MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.INT64, (long) 0);
        }
    }

    @Override
    public final int getCountsCount() {
        return this.counts_.size();
    }

    @Override
    public final boolean containsCounts(String key) {
        if (key != null) {
            return this.counts_.containsKey(key);
        }
        throw null;
    }

    @Override
    @Deprecated
    public final Map<String, Long> getCounts() {
        return getCountsMap();
    }

    @Override
    public final Map<String, Long> getCountsMap() {
        // Read-only view over counts_, so callers cannot change a built message's map through it.
        return Collections.unmodifiableMap(this.counts_);
    }

    @Override
    public final long getCountsOrDefault(String key, long defaultValue) {
        if (key != null) {
            Map<String, Long> map = this.counts_;
            return map.containsKey(key) ? (Long) map.get(key) : defaultValue;
        } else {
            throw null;
        }
    }

    @Override
    public final long getCountsOrThrow(String key) {
        if (key != null) {
            Map<String, Long> map = this.counts_;
            if (map.containsKey(key)) {
                return (Long) map.get(key);
            }
            throw new IllegalArgumentException();
        }
        throw null;
    }

    @Override
    public final String getLabel() {
        return this.label_;
    }

    @Override
    public final ByteString getLabelBytes() {
        // Encodes a fresh UTF-8 ByteString on every call; nothing is cached.
        return ByteString.copyFromUtf8(this.label_);
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // An empty label is the proto3 default and is left off the wire; readers then see "".
        if (!this.label_.isEmpty()) {
            output.writeString(1, getLabel());
        }
        // Each entry becomes its own length-delimited field 2 record, in the map's iteration
        // order; an empty map writes nothing.
        for (Map.Entry<String, Long> entry : this.counts_.entrySet()) {
            EntryDefaults.DEFAULT_ENTRY.serializeTo(output, 2, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final int getSerializedSize() {
        int size;
        // -1 means the size is not yet computed; the cached value stays valid because a built
        // message does not change.
        int size2 = this.memoizedSerializedSize;
        if (size2 != -1) {
            return size2;
        }
        if (this.label_.isEmpty()) {
            size = 0;
        } else {
            // Example: label "ab" costs 1 tag byte, 1 length byte and 2 data bytes, so size
            // becomes 4.
            size = 0 + CodedOutputStream.computeStringSize(1, getLabel());
        }
        for (Map.Entry<String, Long> entry : this.counts_.entrySet()) {
            // Each entry adds its own tag and length prefix plus the entry's key and value fields,
            // as sized by the entry defaults.
            size += EntryDefaults.DEFAULT_ENTRY.computeMessageSize(2, entry.getKey(), entry.getValue());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static LabeledCounts parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LabeledCounts parseFrom(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LabeledCounts parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LabeledCounts parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LabeledCounts parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LabeledCounts parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LabeledCounts parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LabeledCounts parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LabeledCounts parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LabeledCounts parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder(LabeledCounts prototype) {
        // Starts from the empty default and merges the prototype in, so the result is an editable
        // copy of the prototype's label and counts.
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static com.google.protobuf.Parser<LabeledCounts> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static LabeledCounts getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        GeneratedMessageLite.Visitor visitor;
        LabeledCounts other;
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LabeledCounts();
            case IS_INITIALIZED:
                // A non-null result marks the message initialized; with no required fields this
                // branch always reports so.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the map needs freezing; the label is an immutable String.
                this.counts_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                visitor = (GeneratedMessageLite.Visitor) arg0;
                other = (LabeledCounts) arg1;
                // With MergeFromVisitor, the other message's label replaces this one only when it
                // is non-empty, and visitMap combines the two maps.
                this.label_ = visitor.visitString(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                this.counts_ = visitor.visitMap(this.counts_, other.counts_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        // Tag 10 is the label, tag 18 a counts map entry; unknown fields are skipped.
                        int tag = input.readTag();
                        // readTag() returns 0 at end of input, ending the loop. Tags are the field
                        // number shifted left 3 bits, ORed with the wire type: 1<<3|2 = 10 and
                        // 2<<3|2 = 18, both length-delimited.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // readStringRequireUtf8 rejects malformed UTF-8 with
                            // InvalidProtocolBufferException; if the label field appears twice,
                            // the last one read wins.
                            this.label_ = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            if (!this.counts_.isMutable()) {
                                // A parse may start on a frozen or default map field, so it is
                                // copied before parseInto adds the entry.
                                this.counts_ = this.counts_.mutableCopy();
                            }
                            EntryDefaults.DEFAULT_ENTRY.parseInto(this.counts_, input, extensionRegistry);
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped in an unchecked exception so it can leave dynamicMethod,
                        // carrying this partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are turned into InvalidProtocolBufferException first,
                        // so they get the same partial-message handling.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the outer check keeps the common path lock-free, and the
                // second check inside the class lock stops two threads from both creating a
                // parser.
                if (PARSER == null) {
                    Class cls = LabeledCounts.class;
                    synchronized (cls) {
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
        // Runs when the class loads; makeImmutable freezes counts_ through MAKE_IMMUTABLE, so any
        // later writer must copy the map.
        DEFAULT_INSTANCE = new LabeledCounts();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private Map<String, Long> getMutableCountsMap() {
        // Example: a freshly constructed message holds the shared empty field, which is not
        // mutable, so the first putCounts replaces it with a mutable copy and later puts reuse
        // that copy.
        if (!this.counts_.isMutable()) {
            this.counts_ = this.counts_.mutableCopy();
        }
        return this.counts_;
    }
}
