/*
 * Holds one record made of string fields, three int64 values and a string-to-int64 map, and
 * converts it to and from the protobuf wire format through the lite runtime. Reads go through the
 * public getters, and several of them return a field stored under a different name. Writes go only
 * through Builder, which copies its instance before each change and then calls the private
 * setters. writeTo and getSerializedSize skip the same empty or zero fields, and dynamicMethod
 * serves the runtime's requests for instances, builders, merging, stream parsing and the shared
 * parser. One immutable DEFAULT_INSTANCE seeds every builder and every parse.
 */
package com.melsalor.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;

import java.io.IOException;
import java.io.InputStream;

public final class Resource extends
        GeneratedMessageLite<Resource, Resource.Builder> implements
        TimingInfo {
    /**
     * Every string starts as "" and the map starts as the shared empty map field, which is
     * immutable, so the first write to the map goes through a mutable copy. The clear methods
     * restore these same values, because they read them back from DEFAULT_INSTANCE, which this
     * constructor builds.
     */
    private Resource() {
        attributes_ = MapFieldLite.emptyMapField();
        name_ = "";
        description_ = "";
        duration_ = "";
        url_ = "";
        alias_ = "";
        comment_ = "";
    }

    @Override
    public final String getType() {
        // Returns comment_, which is carried on the wire as field 12.
        return comment_;
    }

    @Override
    public final ByteString
    getTypeBytes() {
        // Encodes the String again on each call and returns a new ByteString; only the String form
        // is stored.
        return ByteString.copyFromUtf8(comment_);
    }

    @Override
    public final String getName() {
        return name_;
    }

    @Override
    public final ByteString
    getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    @Override
    @Deprecated
    public final java.util.Map<String, Long> getCountersMap() {
        // Delegates to getCounters, so both names give the same unmodifiable view.
        return getCounters();
    }

    @Override
    public final String getTitle() {
        // Returns url_, which is carried as field 8.
        return url_;
    }

    @Override
    public final ByteString
    getTitleBytes() {
        return ByteString.copyFromUtf8(url_);
    }

    @Override
    public final long getStartMillis() {
        // Returns start_, which is carried as field 3.
        return start_;
    }

    @Override
    public final long getTotalMillis() {
        // Returns end_, which is carried as field 4; Builder.setCount writes this field.
        return end_;
    }

    @Override
    public final long getCount() {
        // Returns offset_, which is carried as field 7; setRollbackTime and clearRollbackTime
        // change it.
        return offset_;
    }

    /**
     * Declared volatile so that the double-checked creation in GET_PARSER hands other threads a
     * fully built parser.
     */
    private static volatile com.google.protobuf.Parser<Resource> PARSER;

    /**
     * Only the merge in VISIT changes this value, by OR-ing in the other message's bits.
     */
    private int bitField0_;

    /**
     * A field number fixes that field's wire tag as number << 3 | wire type. For example, 12 with
     * the length-delimited type 2 gives 98, which is the case MERGE_FROM_STREAM reads for
     * comment_.
     */
    public static final int TYPE_FIELD_NUMBER = 12;
    private java.lang.String comment_;

    public static final int NAME_FIELD_NUMBER = 6;
    private java.lang.String name_;

    public static final int ATTRIBUTES_FIELD_NUMBER = 10;
    /**
     * The holder class is loaded on first use, so the entry prototype is built only when the map
     * is first serialized or parsed. The prototype has a STRING key defaulting to "" and an INT64
     * value defaulting to 0L.
     */
    private static final class MapDefaults {
        static final com.google.protobuf.MapEntryLite<
                java.lang.String, java.lang.Long> defaultEntry =
                com.google.protobuf.MapEntryLite.newDefaultInstance(
                        com.google.protobuf.WireFormat.FieldType.STRING,
                        "",
                        com.google.protobuf.WireFormat.FieldType.INT64,
                        0L);
    }
    /**
     * The Counters methods read this map and the Attributes builder methods write it; both sets of
     * methods use this one field.
     */
    private MapFieldLite<
            java.lang.String, java.lang.Long> attributes_;
    /**
     * Returns the live field, not a copy, so callers that expose it wrap it in an unmodifiable
     * view.
     */
    private MapFieldLite<java.lang.String, java.lang.Long>
    internalGetAttributes() {
        return attributes_;
    }
    private MapFieldLite<java.lang.String, java.lang.Long>
    internalGetMutableAttributes() {
        // Copies only while the map is immutable, which holds for the shared empty map and after
        // MAKE_IMMUTABLE. Once copied, later writes reuse the same mutable map.
        if (!attributes_.isMutable()) {
            attributes_ = attributes_.mutableCopy();
        }
        return attributes_;
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 2;
    private java.lang.String description_;

    public static final int START_FIELD_NUMBER = 3;
    private long start_;

    public static final int END_FIELD_NUMBER = 4;
    private long end_;

    public static final int OFFSET_FIELD_NUMBER = 7;
    private long offset_;

    public static final int DURATION_FIELD_NUMBER = 5;
    private java.lang.String duration_;

    public static final int URL_FIELD_NUMBER = 8;
    private java.lang.String url_;

    public static final int ALIAS_FIELD_NUMBER = 9;
    private java.lang.String alias_;


    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE as the prototype; the runtime creates a
     * fresh instance from it and reads into that instance through dynamicMethod.
     */
    public static Resource parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    /**
     * The registry is handed on to the map-entry parsing in MERGE_FROM_STREAM.
     */
    public static Resource parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The ByteString and byte[] forms do no I/O, so the only checked failure they declare is
     * InvalidProtocolBufferException.
     */
    public static Resource parseFrom(
            ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Resource parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Resource parseFrom(
            byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Resource parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads until the stream ends, so the stream must hold exactly one message.
     */
    public static Resource parseFrom(
            InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Resource parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, so several messages can share one stream. For example, a
     * prefix of 5 means the next five bytes form the message.
     */
    public static Resource parseDelimitedFrom(
            InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Resource parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Holds a Resource in instance and forwards every read and write to it.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Resource, Builder> implements
            TimingInfo {
        /**
         * The builder starts out sharing the immutable DEFAULT_INSTANCE; copyOnWrite swaps in a
         * private mutable copy before the first write, so the shared default is never changed.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public final String getType() {
            // Reads skip copyOnWrite and go straight to the current instance; the cast is needed
            // because instance has the generic message type.
            return ((Resource) instance).getType();
        }

        @Override
        public final ByteString
        getTypeBytes() {
            return ((Resource) instance).getTypeBytes();
        }

        /**
         * A null value reaches Resource.setType, which throws NullPointerException after
         * copyOnWrite has already run.
         */
        public final Builder setType(
                String value) {
            // Every mutator calls copyOnWrite() before writing through instance; setters added later should keep
            // the same order.
            copyOnWrite();
            ((Resource) instance).setType(value);
            return this;
        }

        /**
         * Resets comment_ to the default instance's "", and an empty field is left out of writeTo.
         */
        public final Builder clearType() {
            copyOnWrite();
            ((Resource) instance).clearType();
            return this;
        }

        /**
         * Bytes that are not valid UTF-8 are rejected by Resource.setTypeBytes before comment_
         * changes.
         */
        public final Builder setTypeBytes(
                ByteString value) {
            copyOnWrite();
            ((Resource) instance).setTypeBytes(value);
            return this;
        }

        @Override
        public final String getName() {
            return ((Resource) instance).getName();
        }

        @Override
        public final ByteString
        getNameBytes() {
            return ((Resource) instance).getNameBytes();
        }

        /**
         * Each String setter in this builder follows the same steps: copy, then the private setter
         * on Resource, which throws NullPointerException on null.
         */
        public final Builder setName(
                String value) {
            copyOnWrite();
            ((Resource) instance).setName(value);
            return this;
        }

        public final Builder clearName() {
            copyOnWrite();
            ((Resource) instance).clearName();
            return this;
        }

        public final Builder setNameBytes(
                ByteString value) {
            copyOnWrite();
            ((Resource) instance).setNameBytes(value);
            return this;
        }

        @Override
        public final String getDescription() {
            return ((Resource) instance).getDescription();
        }

        @Override
        public final ByteString
        getDescriptionBytes() {
            return ((Resource) instance).getDescriptionBytes();
        }

        public final Builder setDescription(
                String value) {
            copyOnWrite();
            ((Resource) instance).setDescription(value);
            return this;
        }

        public final Builder clearDescription() {
            copyOnWrite();
            ((Resource) instance).clearDescription();
            return this;
        }

        public final Builder setDescriptionBytes(
                ByteString value) {
            copyOnWrite();
            ((Resource) instance).setDescriptionBytes(value);
            return this;
        }

        @Override
        public final String getDuration() {
            return ((Resource) instance).getDuration();
        }

        @Override
        public final ByteString
        getDurationBytes() {
            return ((Resource) instance).getDurationBytes();
        }

        public final Builder setDuration(
                String value) {
            copyOnWrite();
            ((Resource) instance).setDuration(value);
            return this;
        }

        public final Builder clearDuration() {
            copyOnWrite();
            ((Resource) instance).clearDuration();
            return this;
        }

        public final Builder setDurationBytes(
                ByteString value) {
            copyOnWrite();
            ((Resource) instance).setDurationBytes(value);
            return this;
        }

        @Override
        public final int getCountersCount() {
            // Counts through the wrapped map; the result equals Resource.getCountersCount for the
            // same instance.
            return ((Resource) instance).getCounters().size();
        }

        @Override
        public final boolean containsCounters(
                java.lang.String key) {
            // "throw null" throws NullPointerException, so a null key is rejected before any map
            // lookup.
            if (key == null) { throw null; }
            return ((Resource) instance).getCounters().containsKey(key);
        }
        @Deprecated
        @Override
        public final java.util.Map<java.lang.String, java.lang.Long> getCountersMap() {
            return getCounters();
        }

        @Override
        public final java.util.Map<java.lang.String, java.lang.Long> getCounters() {
            // The view is wrapped again, so callers cannot change the map through it; changes must
            // go through putAttributes, removeAttributes, putAllAttributes or clearAttributes.
            return java.util.Collections.unmodifiableMap(
                    ((Resource) instance).getCounters());
        }

        @Override
        public final long getCountersOrDefault(
                java.lang.String key,
                long defaultValue) {
            if (key == null) { throw null; }
            java.util.Map<java.lang.String, java.lang.Long> map =
                    ((Resource) instance).getCounters();
            // An absent key gives defaultValue. For example, getCountersOrDefault("x", 7) returns
            // 7 when the map has no "x".
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public final long getCountersOrThrow(
                java.lang.String key) {
            if (key == null) { throw null; }
            java.util.Map<java.lang.String, java.lang.Long> map =
                    ((Resource) instance).getCounters();
            if (!map.containsKey(key)) {
                // An absent key raises IllegalArgumentException with no message.
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        /**
         * Empties the map through the mutable accessor, which first copies the map if it is still
         * immutable.
         */
        public final Builder clearAttributes() {
            copyOnWrite();
            ((Resource) instance).getMutableCountersMap().clear();
            return this;
        }

        /**
         * Replaces any existing value for the key. For example, putAttributes("a", 1) followed by
         * putAttributes("a", 2) leaves one entry with the value 2.
         */
        public final Builder putAttributes(
                java.lang.String key,
                long value) {
            if (key == null) { throw null; }
            copyOnWrite();
            ((Resource) instance).getMutableCountersMap().put(key, value);
            return this;
        }

        /**
         * Removing a key that is absent leaves the map unchanged.
         */
        public final Builder removeAttributes(
                java.lang.String key) {
            if (key == null) { throw null; }
            copyOnWrite();
            ((Resource) instance).getMutableCountersMap().remove(key);
            return this;
        }

        /**
         * Copies every entry of values, and an entry whose key is already present overwrites the
         * old value.
         */
        public final Builder putAllAttributes(
                java.util.Map<java.lang.String, java.lang.Long> values) {
            copyOnWrite();
            ((Resource) instance).getMutableCountersMap()
                    .putAll(values);
            return this;
        }

        @Override
        public final String getTitle() {
            return ((Resource) instance).getTitle();
        }

        @Override
        public final ByteString
        getTitleBytes() {
            return ((Resource) instance).getTitleBytes();
        }

        /**
         * Writes url_, the field that getTitle reads and that is carried as field 8.
         */
        public final Builder setUrl(
                String value) {
            copyOnWrite();
            ((Resource) instance).setUrl(value);
            return this;
        }

        public final Builder clearUrl() {
            copyOnWrite();
            ((Resource) instance).clearUrl();
            return this;
        }

        public final Builder setUrlBytes(
                ByteString value) {
            copyOnWrite();
            ((Resource) instance).setUrlBytes(value);
            return this;
        }

        /**
         * Reads alias_, which setAlias, setAliasBytes and clearAlias change.
         */
        @Override
        public final String getCategory() {
            return ((Resource) instance).getCategory();
        }

        @Override
        public final ByteString
        getCategoryBytes() {
            return ((Resource) instance).getCategoryBytes();
        }

        public final Builder setAlias(
                String value) {
            copyOnWrite();
            ((Resource) instance).setAlias(value);
            return this;
        }

        public final Builder clearAlias() {
            copyOnWrite();
            ((Resource) instance).clearAlias();
            return this;
        }

        public final Builder setAliasBytes(
                ByteString value) {
            copyOnWrite();
            ((Resource) instance).setAliasBytes(value);
            return this;
        }

        @Override
        public final long getStartMillis() {
            return ((Resource) instance).getStartMillis();
        }

        /**
         * Writes start_, which getStartMillis reads and field 3 carries.
         */
        public final Builder setStartTime(
                long value) {
            copyOnWrite();
            ((Resource) instance).setStartTime(value);
            return this;
        }

        public final Builder clearStartTime() {
            copyOnWrite();
            ((Resource) instance).clearStartTime();
            return this;
        }

        @Override
        public final long getTotalMillis() {
            return ((Resource) instance).getTotalMillis();
        }

        /**
         * Writes end_, the value getTotalMillis returns and field 4 carries; clearStopTime resets
         * this same field.
         */
        public final Builder setCount(
                long value) {
            copyOnWrite();
            ((Resource) instance).setCount(value);
            return this;
        }

        public final Builder clearStopTime() {
            copyOnWrite();
            ((Resource) instance).clearStopTime();
            return this;
        }

        /**
         * Reads offset_, which is written by setRollbackTime and cleared by clearRollbackTime.
         */
        @Override
        public final long getCount() {
            return ((Resource) instance).getCount();
        }

        public final Builder setRollbackTime(
                long value) {
            copyOnWrite();
            ((Resource) instance).setRollbackTime(value);
            return this;
        }

        public final Builder clearRollbackTime() {
            copyOnWrite();
            ((Resource) instance).clearRollbackTime();
            return this;
        }
    }

    /**
     * The private mutators below are called only from Builder after copyOnWrite. This one sets
     * comment_ to the default instance's "", which writeTo then skips.
     */
    private void clearType() {

        comment_ = getDefaultInstance().getType();
    }

    /**
     * checkByteStringIsUtf8 rejects bytes that are not valid UTF-8 before decoding, so comment_
     * keeps its old value when the check fails.
     */
    private void setTypeBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw null;
        }
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        comment_ = value.toStringUtf8();
    }

    /**
     * A null value throws NullPointerException through "throw null", and name_ keeps its old
     * value.
     */
    private void setName(
            String value) {
        if (value == null) {
            throw null;
        }
        name_ = value;
    }

    private void clearName() {

        name_ = getDefaultInstance().getName();
    }

    private void setNameBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw null;
        }
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();
    }

    @Override
    public final java.util.Map<java.lang.String, java.lang.Long> getCounters() {
        // Gives an unmodifiable view over the live map, so later changes to this instance's map
        // show through the view.
        return java.util.Collections.unmodifiableMap(internalGetAttributes());
    }
    private java.util.Map<java.lang.String, java.lang.Long>
    getMutableCountersMap() {
        return internalGetMutableAttributes();
    }

    @Override
    public final int getCountersCount() {
        // Counts the entries directly, without building a wrapper.
        return internalGetAttributes().size();
    }

    private void clearUrl() {

        // Resets url_ to "", the value the default instance's getTitle returns.
        url_ = getDefaultInstance().getTitle();
    }

    private void setUrlBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw null;
        }
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        url_ = value.toStringUtf8();
    }

    /**
     * Writes the fields in ascending number order: 2 to 9, then one record per map entry under 10,
     * then 12. Empty strings and zero longs are skipped, so a default instance writes no bytes.
     */
    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {

        // Each skip condition here must match the one in getSerializedSize, or the size computed
        // beforehand will not equal the bytes written.
        if (!this.description_.isEmpty()) {
            output.writeString(2, getDescription());
        }
        if (this.start_ != 0L) {
            output.writeInt64(3, this.start_);
        }
        if (this.end_ != 0L) {
            output.writeInt64(4, this.end_);
        }
        if (!this.duration_.isEmpty()) {
            output.writeString(5, getDuration());
        }
        if (!this.name_.isEmpty()) {
            output.writeString(6, getName());
        }
        if (this.offset_ != 0L) {
            output.writeInt64(7, this.offset_);
        }
        if (!this.url_.isEmpty()) {
            output.writeString(8, getTitle());
        }
        if (!this.alias_.isEmpty()) {
            output.writeString(9, getCategory());
        }

        // Each entry becomes its own field-10 record, a nested message with the key as field 1 and
        // the value as field 2. Entries go out in the map's iteration order, with no skipping for
        // "" keys or 0 values.
        for (java.util.Map.Entry<java.lang.String, java.lang.Long> entry
                : internalGetAttributes().entrySet()) {
            com.google.protobuf.MapEntryLite<
                    java.lang.String, java.lang.Long>
                    attributes = MapDefaults.defaultEntry;
            attributes.serializeTo(output, 10, entry.getKey(), entry.getValue());
        }
        // Field 12 comes last, after the map, which keeps the ascending order used above.
        if (!this.comment_.isEmpty()) {
            output.writeString(12, getType());
        }
    }

    @Override
    @SuppressWarnings("checkstyle:CyclomaticComplexity")
    public final int getSerializedSize() {
        // A cached value other than -1 is returned at once; -1 means the size has not been
        // computed yet.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!this.description_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, getDescription());
        }
        // computeInt64Size counts one tag byte plus a varint. For example, start_ = 5 gives 1 + 1
        // = 2 bytes, while start_ = -1 gives 1 + 10 = 11 bytes, because a negative int64 always
        // takes ten varint bytes.
        if (this.start_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(3, this.start_);
        }
        if (this.end_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(4, this.end_);
        }
        if (!this.duration_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(5, getDuration());
        }
        // computeStringSize counts the tag, the length prefix and the UTF-8 bytes. For example,
        // name_ = "ab" gives 1 + 1 + 2 = 4 bytes.
        if (!this.name_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(6, getName());
        }
        if (this.offset_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(7, this.offset_);
        }
        if (!this.url_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(8, getTitle());
        }
        if (!this.alias_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(9, getCategory());
        }

        for (java.util.Map.Entry<java.lang.String, java.lang.Long> entry
                : internalGetAttributes().entrySet()) {
            com.google.protobuf.MapEntryLite<
                    java.lang.String, java.lang.Long>
                    attributes = MapDefaults.defaultEntry;
            // computeMessageSize includes the field-10 tag and the length prefix of each entry, so
            // each entry is counted once, just as writeTo emits it.
            size += attributes.computeMessageSize(10, entry.getKey(), entry.getValue());
        }
        if (!this.comment_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(12, getType());
        }

        // After this line later calls return the cached number, so the size stays correct only
        // while the fields do not change after the first call.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean containsCounters(
            java.lang.String key) {
        // A null key throws NullPointerException instead of asking the map.
        if (key == null) {
            throw null;
        }
        return internalGetAttributes().containsKey(key);
    }

    @Override
    public final long getCountersOrDefault(
            java.lang.String key,
            long defaultValue) {
        if (key == null) {
            throw null;
        }
        java.util.Map<java.lang.String, java.lang.Long> map =
                internalGetAttributes();
        // Makes two lookups, containsKey and then get, and returns defaultValue only when the key
        // is absent.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public final long getCountersOrThrow(
            java.lang.String key) {
        if (key == null) {
            throw null;
        }
        java.util.Map<java.lang.String, java.lang.Long> map =
                internalGetAttributes();
        // An absent key raises IllegalArgumentException with no message, unlike the default
        // variant, which returns defaultValue.
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    private void setType(
            String value) {
        // A null value throws NullPointerException, and comment_ is not changed.
        if (value == null) {
            throw null;
        }
        comment_ = value;
    }
    /**
     * This is the single dispatch point through which the lite runtime asks for instances,
     * builders, merging, parsing and the parser. A method value with no case reaches the
     * UnsupportedOperationException at the end.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0,
            Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // The new instance has empty strings, zero longs and the shared immutable empty
                // map.
                return new Resource();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes only the map, so a builder must copy it before the next write. The
                // scalar and String fields are not touched.
                attributes_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // Every field is passed to the visitor with a presence flag, meaning non-empty for
                // strings and non-zero for longs, for both this instance and other.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Resource other = (Resource) arg1;
                // With the merge visitor, a present value in other replaces this one. For example,
                // this "a" and other "" keeps "a", while other "b" gives "b"; so an empty or zero
                // value in other never clears a set field.
                this.name_ = visitor.visitString(
                        !this.name_.isEmpty(), this.name_,
                        !other.name_.isEmpty(), other.name_);
                this.description_ = visitor.visitString(!this.description_.isEmpty(),
                        this.description_, !other.description_.isEmpty(),
                        other.description_);
                this.start_ = visitor.visitLong(this.start_ != 0L,
                        this.start_, other.start_ != 0L, other.start_);
                this.end_ = visitor.visitLong(this.end_ != 0L,
                        this.end_, other.end_ != 0L, other.end_);
                this.offset_ = visitor.visitLong(this.offset_ != 0L, this.offset_,
                        other.offset_ != 0L, other.offset_);
                this.duration_ = visitor.visitString(
                        !this.duration_.isEmpty(), this.duration_,
                        !other.duration_.isEmpty(), other.duration_);
                this.url_ = visitor.visitString(
                        !this.url_.isEmpty(), this.url_,
                        !other.url_.isEmpty(), other.url_);
                this.alias_ = visitor.visitString(
                        !this.alias_.isEmpty(), this.alias_,
                        !other.alias_.isEmpty(), other.alias_);
                // With the merge visitor, other's entries are added into this map, and a shared
                // key takes other's value.
                this.attributes_ = visitor.visitMap(attributes_, other.attributes_);
                this.comment_ = visitor.visitString(
                        !this.comment_.isEmpty(), this.comment_,
                        !other.comment_.isEmpty(), other.comment_);

                // The bits are OR-ed in only for a merge, not for other visitors.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                // The casts rely on the runtime passing the input stream as arg0 and the extension
                // registry as arg1 for this case.
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                // The loop ends on tag 0 at the end of input, or when skipField returns false.
                while (!done) {
                    try {
                        // Each tag is (field number << 3) | wire type; 0 marks the end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 18 = 2 << 3 | 2: field 2, description_, length-delimited.
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes
                            // that are not valid UTF-8.
                            case 18: {
                                java.lang.String s = input.readStringRequireUtf8();
                                this.description_ = s;
                                break;
                            }
                            // 24 = 3 << 3 | 0: field 3, start_, varint. A later occurrence of the
                            // same field overwrites an earlier one.
                            case 24: {
                                long v = input.readInt64();
                                this.start_ = v;
                                break;
                            }
                            // 32 = 4 << 3 | 0: field 4, end_.
                            case 32: {
                                long v = input.readInt64();
                                this.end_ = v;
                                break;
                            }
                            // 42 = 5 << 3 | 2: field 5, duration_.
                            case 42: {
                                java.lang.String s = input.readStringRequireUtf8();
                                this.duration_ = s;
                                break;
                            }
                            // 50 = 6 << 3 | 2: field 6, name_.
                            case 50: {
                                java.lang.String s = input.readStringRequireUtf8();
                                this.name_ = s;
                                break;
                            }
                            // 56 = 7 << 3 | 0: field 7, offset_.
                            case 56: {
                                long v = input.readInt64();
                                this.offset_ = v;
                                break;
                            }
                            // 66 = 8 << 3 | 2: field 8, url_.
                            case 66: {
                                java.lang.String s = input.readStringRequireUtf8();
                                this.url_ = s;

                                break;
                            }
                            // 74 = 9 << 3 | 2: field 9, alias_, assigned directly without a local.
                            case 74:
                                this.alias_ = input.readStringRequireUtf8();
                                break;
                            // 82 = 10 << 3 | 2: each occurrence carries one map entry, and a
                            // repeated key replaces the earlier value.
                            case 82: {
                                // A fresh instance starts with the shared immutable empty map, so
                                // the map must be copied before parseInto can add to it.
                                if (!attributes_.isMutable()) {
                                    attributes_ =
                                            attributes_.mutableCopy();
                                }
                                com.google.protobuf.MapEntryLite<
                                        java.lang.String, java.lang.Long>
                                        attributes =
                                        MapDefaults.defaultEntry;
                                attributes.parseInto(
                                        attributes_,
                                        input,
                                        extensionRegistry);
                                break;
                            }
                            // 98 = 12 << 3 | 2: field 12, comment_.
                            case 98: {
                                java.lang.String s = input.readStringRequireUtf8();

                                this.comment_ = s;

                                break;
                            }
                            // Any other tag, field 11 included, is skipped and its data discarded.
                            // skipField returns false on an end-group tag, which also stops the
                            // loop.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries this partly filled instance, wrapped in a
                        // RuntimeException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first turned into InvalidProtocolBufferException
                        // with the same message, so callers see one exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage())
                                        .setUnfinishedMessage(this));
                    }
                }
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Checks once without the lock and again inside it, so the parser is created only
                // once even when several threads arrive together.
                com.google.protobuf.Parser<Resource> parser = PARSER;
                if (parser == null) {
                    synchronized (Resource.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<
                                            Resource>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Reached by any method value that has no case above.
        throw new UnsupportedOperationException();
    }

    /**
     * Resets description_ to the default instance's "".
     */
    private void clearDescription() {

        description_ = getDefaultInstance().getDescription();
    }

    /**
     * Bytes that are not valid UTF-8 are rejected before description_ is assigned.
     */
    private void setDescriptionBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw null;
        }
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        description_ = value.toStringUtf8();
    }
    private void setDescription(
            String value) {
        if (value == null) {
            throw null;
        }
        description_ = value;
    }

    /**
     * Any long is accepted; zero is treated as unset and is not serialized.
     */
    private void setStartTime(
            long value) {

        start_ = value;
    }
    /**
     * Clears end_, the same field that setCount writes.
     */
    private void clearStopTime() {

        end_ = 0L;
    }

    /**
     * Writes offset_, the value getCount returns and field 7 carries.
     */
    private void setRollbackTime(
            long value) {

        offset_ = value;
    }

    private void clearRollbackTime() {

        offset_ = 0L;
    }

    /**
     * Starts from the default instance, and the builder copies it before its first write.
     */
    public static Resource.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Resource.Builder newBuilder(Resource prototype) {
        // Merges the prototype's non-empty and non-zero fields and its map entries into a fresh
        // builder, through the VISIT merge path.
        return ((Resource.Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
    public final String getDuration() {
        return duration_;
    }
    private void setDurationBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw null;
        }
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        duration_ = value.toStringUtf8();
    }

    @Override
    public final String getDescription() {
        return description_;
    }
    private void setDuration(
            String value) {
        if (value == null) {
            throw null;
        }
        duration_ = value;
    }
    /**
     * Resets duration_ to the default instance's "".
     */
    private void clearDuration() {

        duration_ = getDefaultInstance().getDuration();
    }

    private void setAlias(
            String value) {
        if (value == null) {
            throw null;
        }
        alias_ = value;
    }

    private void clearAlias() {

        // Resets alias_ to "", the value the default instance's getCategory returns.
        alias_ = getDefaultInstance().getCategory();
    }

    @Override
    public final String getCategory() {
        return alias_;
    }

    @Override
    public final ByteString
    getCategoryBytes() {
        return ByteString.copyFromUtf8(alias_);
    }

    private void setAliasBytes(
            ByteString value) {
        if (value == null) {
            throw null;
        }
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        alias_ = value.toStringUtf8();
    }

    @Override
    public final ByteString
    getDurationBytes() {
        return ByteString.copyFromUtf8(duration_);
    }

    private void setUrl(
            String value) {
        if (value == null) {
            throw null;
        }
        url_ = value;
    }
    /**
     * Stores into end_, so getTotalMillis returns this value afterwards.
     */
    private void setCount(
            long value) {

        end_ = value;
    }

    private void clearStartTime() {

        start_ = 0L;
    }

    /**
     * The static block builds this instance and then freezes it, so its map cannot change; every
     * builder and parse here starts from it.
     */
    private static final Resource DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new Resource();
        DEFAULT_INSTANCE.makeImmutable();
    }

    @Override
    public final ByteString
    getDescriptionBytes() {
        return ByteString.copyFromUtf8(description_);
    }

    public static Resource getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<Resource> parser() {
        // getParserForType goes through GET_PARSER and returns the one shared parser, building it
        // on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
