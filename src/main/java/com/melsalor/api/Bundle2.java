/*
 * Defines an immutable protocol buffer lite message with two repeated message fields: field 3
 * holds Resource values and field 4 holds LabeledCounts values. A nested Builder edits a private
 * copy of the message. Reads go straight to the backing lists. Writes go only through the Builder,
 * which calls copyOnWrite and then the message's private mutators, and those mutators copy a
 * frozen list before changing it. Serialization writes every entry and then every record as
 * length-delimited submessages, and the stream case of dynamicMethod reads tags 26 and 34 back
 * into the same lists.
 */
package com.melsalor.api;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

/**
 * Implements BundleOrBuilder, so read-only code can accept either a built message or a Builder.
 */
public final class Bundle2 extends
        com.google.protobuf.GeneratedMessageLite<
        Bundle2, Bundle2.Builder> implements
        BundleOrBuilder {

    /**
     * Both lists start as the shared empty protobuf list, which is not modifiable, so the first
     * write to either list goes through mutableCopy.
     */
    private Bundle2() {
        entries_ = emptyProtobufList();
        records_ = emptyProtobufList();
    }

    /**
     * The returned instance is frozen at class load and has both lists empty.
     */
    public static Bundle2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The parser is created lazily in the GET_PARSER branch of dynamicMethod and then reused.
     */
    public static com.google.protobuf.Parser<Bundle2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Combined with wire type 2 (length-delimited), this number gives the tag 3 << 3 | 2 = 26 that
     * the stream parser matches.
     */
    public static final int ENTRIES_FIELD_NUMBER = 3;
    /**
     * This field holds either a frozen list or a modifiable copy. Mutators replace it with a copy
     * rather than changing a frozen list in place.
     */
    private com.google.protobuf.Internal.ProtobufList<Resource> entries_;

    @Override
    public final java.util.List<Resource> getEntriesList() {
        // Returns the backing list itself. After MAKE_IMMUTABLE has run, any attempt to change
        // that list throws instead of altering the message.
        return entries_;
    }

    public final java.util.List<? extends TimingInfo>
    getEntriesOrBuilderList() {
        return entries_;
    }

    @Override
    public final int getEntriesCount() {
        return entries_.size();
    }

    @Override
    public final Resource getEntries(int index) {
        return entries_.get(index);
    }

    public final TimingInfo getEntriesOrBuilder(
            int index) {
        return entries_.get(index);
    }

    /**
     * A list shared with the default instance or frozen by MAKE_IMMUTABLE reports itself as not
     * modifiable. Copying it here keeps those other owners unchanged.
     */
    private void ensureEntriesIsMutable() {
        if (!entries_.isModifiable()) {
            entries_ =
                    mutableCopy(entries_);
        }
    }

    private void setEntries(
            int index, Resource value) {
        // The null check comes before ensureEntriesIsMutable, so a rejected value leaves the field
        // as it was and makes no copy.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEntriesIsMutable();
        entries_.set(index, value);
    }

    private void addEntries(Resource value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEntriesIsMutable();
        entries_.add(value);
    }

    private void addEntries(
            int index, Resource value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEntriesIsMutable();
        entries_.add(index, value);
    }

    /**
     * Appends the values in iteration order after any existing entries.
     */
    private void addAllEntries(
            Iterable<? extends Resource> values) {
        ensureEntriesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, entries_);
    }

    /**
     * An out-of-range index throws from the list, possibly after the list has already been copied.
     */
    private void removeEntries(int index) {
        ensureEntriesIsMutable();
        entries_.remove(index);
    }

    /**
     * Field 4 with wire type 2 gives the tag 4 << 3 | 2 = 34 that the stream parser matches.
     */
    public static final int RECORDS_FIELD_NUMBER = 4;
    /**
     * Follows the same frozen-or-copied rule as entries_.
     */
    private com.google.protobuf.Internal.ProtobufList<LabeledCounts> records_;

    @Override
    public final java.util.List<LabeledCounts> getRecordsList() {
        return records_;
    }

    public final java.util.List<? extends RecordOrBuilder>
    getRecordsOrBuilderList() {
        return records_;
    }

    @Override
    public final int getRecordsCount() {
        return records_.size();
    }

    @Override
    public final LabeledCounts getRecords(int index) {
        return records_.get(index);
    }

    public final RecordOrBuilder getRecordsOrBuilder(
            int index) {
        return records_.get(index);
    }

    /**
     * Works the same way as ensureEntriesIsMutable, but for records_.
     */
    private void ensureRecordsIsMutable() {
        if (!records_.isModifiable()) {
            records_ =
                    mutableCopy(records_);
        }
    }

    private void setRecords(
            int index, LabeledCounts value) {
        // Rejects null before any copy is made, so a failed call leaves records_ unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureRecordsIsMutable();
        records_.set(index, value);
    }

    private void addRecords(LabeledCounts value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureRecordsIsMutable();
        records_.add(value);
    }

    private void addRecords(
            int index, LabeledCounts value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureRecordsIsMutable();
        records_.add(index, value);
    }

    private void addAllRecords(
            Iterable<? extends LabeledCounts> values) {
        ensureRecordsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, records_);
    }

    private void removeRecords(int index) {
        ensureRecordsIsMutable();
        records_.remove(index);
    }

    /**
     * Writes all field-3 entries before any field-4 records. Each element is written as a tag, a
     * varint length and the submessage bytes, in list order.
     */
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < entries_.size(); i++) {
            output.writeMessage(3, entries_.get(i));
        }
        for (int i = 0; i < records_.size(); i++) {
            output.writeMessage(4, records_.get(i));
        }
    }

    /**
     * The cache uses -1 to mean "not yet computed". Each mutating Builder call runs copyOnWrite,
     * which hands the change a copy of the message, so an instance whose size has been cached
     * keeps its fields.
     */
    @Override
    public final int getSerializedSize() {
        // Cached after the first computation
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < entries_.size(); i++) {
            // For example, one entry whose own encoding is 5 bytes adds 1 tag byte + 1 length byte
            // + 5 = 7 bytes.
            size += CodedOutputStream.computeMessageSize(3, entries_.get(i));
        }
        for (int i = 0; i < records_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(4, records_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE to GeneratedMessageLite as the prototype,
     * which leads into the MERGE_FROM_STREAM branch of dynamicMethod.
     */
    public static Bundle2 parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Bundle2 parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Bundle2 parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Bundle2 parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Bundle2 parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Bundle2 parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one message.
     */
    public static Bundle2 parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Bundle2 parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Bundle2 parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Bundle2 parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Returns a Builder whose working instance starts from the empty default.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies both lists of the prototype into the new Builder by merging them into the default.
     */
    public static Builder newBuilder(Bundle2 prototype) {
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Every mutator calls copyOnWrite first, so messages already built from this Builder never see
     * later changes.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    Bundle2, Builder> implements
            BundleOrBuilder {
        /**
         * Starts from DEFAULT_INSTANCE. The first mutation replaces it with a private copy.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public final java.util.List<Resource> getEntriesList() {
            // Wraps the list so callers cannot bypass copyOnWrite by editing it directly.
            return java.util.Collections.unmodifiableList(
                    ((Bundle2) instance).getEntriesList());
        }

        @Override
        public final int getEntriesCount() {
            return instance.getEntriesCount();
        }

        @Override
        public final Resource getEntries(int index) {
            return instance.getEntries(index);
        }

        public final Builder setEntries(
                int index, Resource value) {
            // Copies the working instance if it may be shared, then delegates to the message's
            // private mutator.
            copyOnWrite();
            ((Bundle2) instance).setEntries(index, value);
            return this;
        }

        public final Builder setEntries(
                int index, Resource.Builder builderForValue) {
            // Builds the value once at call time, so later edits to builderForValue do not reach
            // this message.
            copyOnWrite();
            ((Bundle2) instance).setEntries(index,
                    builderForValue.build());
            return this;
        }

        public final Builder addEntries(Resource value) {
            copyOnWrite();
            ((Bundle2) instance).addEntries(value);
            return this;
        }

        public final Builder addEntries(
                int index, Resource value) {
            copyOnWrite();
            ((Bundle2) instance).addEntries(index, value);
            return this;
        }

        public final Builder addEntries(
                Resource.Builder builderForValue) {
            copyOnWrite();
            ((Bundle2) instance).addEntries(builderForValue.build());
            return this;
        }

        public final Builder addEntries(
                int index, Resource.Builder builderForValue) {
            copyOnWrite();
            ((Bundle2) instance).addEntries(index,
                    builderForValue.build());
            return this;
        }

        public final Builder addAllEntries(
                Iterable<? extends Resource> values) {
            copyOnWrite();
            ((Bundle2) instance).addAllEntries(values);
            return this;
        }

        public final Builder clearEntries() {
            // Assigns the shared empty list instead of clearing in place, so a list still held by
            // a built message stays intact.
            copyOnWrite();
            ((Bundle2) instance).entries_ = emptyProtobufList();
            return this;
        }

        public final Builder removeEntries(int index) {
            copyOnWrite();
            ((Bundle2) instance).removeEntries(index);
            return this;
        }

        @Override
        public final java.util.List<LabeledCounts> getRecordsList() {
            // The unmodifiable wrapper blocks writes that would skip copyOnWrite, as with the
            // entries list.
            return java.util.Collections.unmodifiableList(
                    ((Bundle2) instance).getRecordsList());
        }

        @Override
        public final int getRecordsCount() {
            return instance.getRecordsCount();
        }

        @Override
        public final LabeledCounts getRecords(int index) {
            return instance.getRecords(index);
        }

        public final Builder setRecords(
                int index, LabeledCounts value) {
            copyOnWrite();
            ((Bundle2) instance).setRecords(index, value);
            return this;
        }

        public final Builder setRecords(
                int index, LabeledCounts.Builder builderForValue) {
            // The record is snapshotted by build() when this call runs.
            copyOnWrite();
            ((Bundle2) instance).setRecords(index,
                    builderForValue.build());
            return this;
        }

        public final Builder addRecords(LabeledCounts value) {
            copyOnWrite();
            ((Bundle2) instance).addRecords(value);
            return this;
        }

        public final Builder addRecords(
                int index, LabeledCounts value) {
            copyOnWrite();
            ((Bundle2) instance).addRecords(index, value);
            return this;
        }

        public final Builder addRecords(
                LabeledCounts.Builder builderForValue) {
            copyOnWrite();
            ((Bundle2) instance).addRecords(
                    builderForValue.build());
            return this;
        }

        public final Builder addRecords(
                int index, LabeledCounts.Builder builderForValue) {
            copyOnWrite();
            ((Bundle2) instance).addRecords(
                    index, builderForValue.build());
            return this;
        }

        public final Builder addAllRecords(
                Iterable<? extends LabeledCounts> values) {
            copyOnWrite();
            ((Bundle2) instance).addAllRecords(values);
            return this;
        }

        public final Builder clearRecords() {
            // Replaces the list with the shared empty list, as clearEntries does.
            copyOnWrite();
            ((Bundle2) instance).records_ = emptyProtobufList();
            return this;
        }

        public final Builder removeRecords(int index) {
            copyOnWrite();
            ((Bundle2) instance).removeRecords(index);
            return this;
        }
    }

    /**
     * Single dispatch point through which GeneratedMessageLite creates instances, freezes, merges,
     * parses and looks up the parser.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Returns a fresh instance whose two lists are the shared empty list.
                return new Bundle2();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes both lists, so later writes must go through the ensure methods and copy
                // first.
                entries_.makeImmutable();
                records_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Combines this instance's lists with those of other through the visitor and stores
            // the results back into the fields.
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Bundle2 other = (Bundle2) arg1;
                entries_= visitor.visitList(entries_, other.entries_);
                records_= visitor.visitList(records_, other.records_);
                // Only repeated fields here; nothing further to merge
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                        GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Skips unrecognized tags. skipField returns false on an end-group
                                // tag, which also stops reading.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // field 3, length-delimited
                            case 26: {
                                // Tag 26 is field 3 with wire type 2. A frozen list is copied
                                // before the first appended element.
                                if (!entries_.isModifiable()) {
                                    entries_ =
                                            mutableCopy(
                                                    entries_);
                                }
                                entries_.add(
                                        input.readMessage(Resource.parser(), extensionRegistry));
                                break;
                            }
                            // field 4, length-delimited
                            case 34: {
                                // Tag 34 is field 4 with wire type 2. Each occurrence appends one
                                // record, so repeated tags accumulate in stream order.
                                if (!records_.isModifiable()) {
                                    records_ =
                                            mutableCopy(
                                                    records_);
                                }
                                records_.add(
                                        input.readMessage(LabeledCounts.parser(), extensionRegistry));
                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // Attaches the partly filled instance to the exception before rethrowing it
                    // unchecked.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Other I/O failures are rewrapped as InvalidProtocolBufferException with the
                    // partial message attached.
                    throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // Returns the shared frozen instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the outer check avoids the lock once the parser exists,
                // and the inner check stops two threads from each creating one.
                if (PARSER == null) {    synchronized (Bundle2.class) {
                    if (PARSER == null) {
                        PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        // Any method kind without a branch above ends here.
        throw new UnsupportedOperationException();
    }


    /**
     * Used as the prototype for parsing and for newBuilder. It must stay frozen because it is
     * shared.
     */
    private static final Bundle2 DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new Bundle2();
        // Freezes both lists, so every parse and builder works from a copy instead of this
        // instance.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Declared volatile so that the double-checked locking in GET_PARSER publishes a fully
     * constructed parser to other threads.
     */
    private static volatile com.google.protobuf.Parser<Bundle2> PARSER;

}
