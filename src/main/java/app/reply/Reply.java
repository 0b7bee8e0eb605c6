/*
 * Defines an immutable protobuf-lite message with eleven fields: three strings, an int64 count, a
 * repeated list of ModuleDetails and six singular submessages. It also defines a Builder that
 * edits a private copy of the message. Parsing enters through the static parseFrom overloads,
 * which hand DEFAULT_INSTANCE to the lite runtime; the runtime then calls dynamicMethod to create
 * a mutable instance and run the MERGE_FROM_STREAM tag loop. Serialization runs through
 * getSerializedSize and writeTo, which test the same fields in the same order, so the cached size
 * matches the bytes written. Both directions treat an empty string, a zero count, a null
 * submessage or an empty list as absent, taking no bytes.
 */
package app.reply;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.google.protobuf.Any;
import com.melsalor.rpc.Status;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Message class whose instances are read through the InstallInfo accessors; once built or parsed
 * they are shared read-only, and every change goes through Builder.
 */
public final class Reply extends GeneratedMessageLite<Reply, Reply.Builder> implements
        InstallInfo {
    /**
     * Wire field numbers: each one combined with its wire type gives the tag that writeTo emits
     * and that the MERGE_FROM_STREAM switch matches, for example (15 << 3) | 2 = 122 for details.
     */
    public static final int DETAILS_FIELD_NUMBER = 15;
    /**
     * Created lazily under a class lock in the GET_PARSER branch; volatile so a thread that sees
     * it non-null also sees the fully built parser.
     */
    private static volatile Parser<Reply> PARSER;
    public static final int TITLE_FIELD_NUMBER = 7;
    public static final int LINK_FIELD_NUMBER = 8;
    public static final int LABEL_FIELD_NUMBER = 11;
    public static final int COUNT_FIELD_NUMBER = 12;
    public static final  int  STATUS_FIELD_NUMBER = 2;
    public static final int CONFIG_FIELD_NUMBER =  3;
    public static final int ITEMS_FIELD_NUMBER =   9;
    public static final int META_FIELD_NUMBER    = 4;
    public static final int EXTRA_FIELD_NUMBER  =  16;
    public static final int FOOTER_FIELD_NUMBER = 17;

    /**
     * Shared empty message, frozen in the static block; parsing, newBuilder and every getter that
     * falls back to a default depend on it.
     */
    private static final Reply DEFAULT_INSTANCE;
    public static Reply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Only changed by the VISIT merge, which ORs in the other message's bits; nothing else in this
     * class reads it.
     */
    private int bitField0;

    /**
     * Serialized as an int64 varint under field 12; the value 0 counts as unset and is never
     * written.
     */
    private long count;
    private Meta meta;
    /**
     * Like link and label, this starts as "" and the setters reject null, so the isEmpty checks in
     * writeTo and getSerializedSize never see a null.
     */
    private String title;
    private Any details;
    private Timestamp extra;
    private Timestamp footer;
    private ModuleName config;
    private Status status;
    private String label;
    private String link;
    /**
     * Starts as the shared immutable empty list; any path that adds to it first swaps in a mutable
     * copy.
     */
    private Internal.ProtobufList<ModuleDetails> items = GeneratedMessageLite.emptyProtobufList();

    /**
     * Private so that instances come only from DEFAULT_INSTANCE, the parser or
     * NEW_MUTABLE_INSTANCE; string fields get "" so a fresh message serializes to zero bytes.
     */
    private Reply() {
        this.title = "";
        this.link = "";
        this.label = "";
    }

    @Override
    public final ModuleDetails getModules(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0..getModulesCount()-1; no bounds
        // check is done here.
        return this.items.get(index);
    }

    @Override
    public final ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.link);
    }

    @Override
    public final long getId() {
        return this.count;
    }

    public final ModuleDetailsOrBuilder getItemsOrBuilder(int index) {
        return this.items.get(index);
    }

    /**
     * Never returns null: an unset meta yields Meta's default instance, so use hasProgress to tell
     * unset from set-but-empty.
     */
    @Override
    public final Meta getProgress() {
        Meta result;
        if (this.meta == null) {
            result = Meta.getDefaultInstance();
        } else {
            result = this.meta;
        }
        return result;
    }

    /**
     * Presence for a singular submessage is simply non-null; an explicitly set but empty Meta
     * still reports true and is still written as a zero-length field.
     */
    @Override
    public final boolean hasProgress() {
        return this.meta != null;
    }

    @Override
    public final boolean hasStatusInfo() {
        return this.status != null;
    }

    /**
     * Computes the encoded size once and caches it in memoizedSerializedSize; -1 means not yet
     * computed.
     */
    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // A cached value is reused directly; this is valid because a built message is never
        // mutated in place, since Builder copies before writing.
        if (size != -1) {
            return size;
        } else {
            size = 0;
            // computeMessageSize counts the tag, the length prefix and the nested body; an absent
            // submessage adds nothing.
            if (this.status != null) {
                size = CodedOutputStream.computeMessageSize(2, this.getStatus()) + 0;
            }

            if (this.config != null) {
                size += CodedOutputStream.computeMessageSize(3, this.getModuleName());
            }

            if (this.meta != null) {
                size += CodedOutputStream.computeMessageSize(4, this.getProgress());
            }

            // Strings use length-delimited encoding; an empty string is skipped to match writeTo,
            // which also skips it.
            if (!this.title.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, this.getUrl());
            }

            if (!this.link.isEmpty()) {
                size += CodedOutputStream.computeStringSize(8, this.getErrorMessage());
            }

            // Each list element is counted as its own field-9 record, so three modules add three
            // tags and three length prefixes.
            for(int index = 0; index < this.items.size(); ++index) {
                size += CodedOutputStream.computeMessageSize(9, this.items.get(index));
            }

            if (!this.label.isEmpty()) {
                size += CodedOutputStream.computeStringSize(11, this.getLocale());
            }

            // A varint size depends on the value: 1 needs one byte after the tag, while any
            // negative int64 takes ten bytes.
            long totalBytes = this.count;
            if (totalBytes != 0L) {
                size += CodedOutputStream.computeInt64Size(12, totalBytes);
            }

            if (this.details != null) {
                size += CodedOutputStream.computeMessageSize(15, this.getDetails());
            }

            if (this.extra != null) {
                size += CodedOutputStream.computeMessageSize(16, this.getTimestamps());
            }

            if (this.footer != null) {
                size += CodedOutputStream.computeMessageSize(17, this.getExtras());
            }

            // Store the result so repeated serialization, such as writing with a length delimiter,
            // does not walk the fields again.
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    /**
     * Returns the live internal list and not a copy; on a built message that list is frozen by
     * MAKE_IMMUTABLE.
     */
    public final List<? extends ModuleDetailsOrBuilder> getItemsOrBuilderList() {
        return this.items;
    }

    /**
     * Same fallback pattern as getProgress: footer is null when unset, and the Timestamp default
     * instance is returned instead.
     */
    @Override
    public final Timestamp getExtras() {
        Timestamp result;
        if (this.footer == null) {
            result = Timestamp.getDefaultInstance();
        } else {
            result = this.footer;
        }

        return result;
    }

    @Override
    public final boolean hasExtras() {
        return this.footer != null;
    }

    /**
     * Falls back to Any's default instance, so callers can read type URL and value without a null
     * check.
     */
    @Override
    public final Any getDetails() {
        Any result;
        if (this.details == null) {
            result = com.google.protobuf.Any.getDefaultInstance();
        } else {
            result = this.details;
        }

        return result;
    }

    /**
     * Returns the internal list itself; Builder wraps it in an unmodifiable view before handing it
     * out.
     */
    @Override
    public final List<ModuleDetails> getModulesList() {
        return this.items;
    }

    @Override
    public final ByteString getLocaleBytes() {
        return ByteString.copyFromUtf8(this.label);
    }

    /**
     * Writes fields in ascending field-number order with the same presence tests as
     * getSerializedSize; if the two disagree, a length-prefixed copy would carry a wrong length.
     */
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (this.status != null) {
            output.writeMessage(2, this.getStatus());
        }

        if (this.config != null) {
            output.writeMessage(3, this.getModuleName());
        }

        if (this.meta != null) {
            output.writeMessage(4, this.getProgress());
        }

        if (!this.title.isEmpty()) {
            output.writeString(7, this.getUrl());
        }

        if (!this.link.isEmpty()) {
            output.writeString(8, this.getErrorMessage());
        }

        // Repeated elements are written one after another with tag 9 each, so on parse they are
        // appended back in the same order.
        for(int index = 0; index < this.items.size(); ++index) {
            output.writeMessage(9, this.items.get(index));
        }

        if (!this.label.isEmpty()) {
            output.writeString(11, this.getLocale());
        }

        // Zero is the proto3 default for int64 and is left off the wire, so a count of 0 and an
        // unset count parse back identically.
        long totalBytes = this.count;
        if (totalBytes != 0L) {
            output.writeInt64(12, totalBytes);
        }

        if (this.details != null) {
            output.writeMessage(15, this.getDetails());
        }

        if (this.extra != null) {
            output.writeMessage(16, this.getTimestamps());
        }

        if (this.footer != null) {
            output.writeMessage(17, this.getExtras());
        }

    }

    @Override
    public final String getErrorMessage() {
        return this.link;
    }

    @Override
    public final String getLocale() {
        return this.label;
    }

    @Override
    public final boolean hasLocale() {
        return this.details != null;
    }

    /**
     * Returns the default Status instead of null when no status was set; hasStatusInfo reports
     * whether one was.
     */
    @Override
    public final Status getStatus() {
        Status result;
        if (this.status == null) {
            result = Status.getDefaultInstance();
        } else {
            result = this.status;
        }

        return result;
    }

    @Override
    public final String getUrl() {
        return this.title;
    }

    @Override
    public final ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.title);
    }

    @Override
    public final int getModulesCount() {
        return this.items.size();
    }

    @Override
    public final boolean hasCount() {
        return this.extra != null;
    }

    @Override
    public final Timestamp getTimestamps() {
        Timestamp result;
        if (this.extra == null) {
            result = Timestamp.getDefaultInstance();
        } else {
            result = this.extra;
        }

        return result;
    }

    /**
     * Returns the stored config or ModuleName's default instance; hasModuleName reports presence.
     */
    @Override
    public final ModuleName getModuleName() {
        ModuleName result;
        if (this.config == null) {
            result = ModuleName.getDefaultInstance();
        } else {
            result = this.config;
        }
        return result;
    }

    @Override
    public final boolean hasModuleName() {
        return this.config != null;
    }


    /**
     * Called by Builder mutators after copyOnWrite: a frozen list, including the shared empty one,
     * is replaced by a mutable copy before any set, add or remove.
     */
    private void ensureItemsIsMutable() {
        if (!this.items.isModifiable()) {
            this.items = GeneratedMessageLite.mutableCopy(this.items);
        }

    }

    /**
     * Each parseFrom overload delegates to the lite runtime with DEFAULT_INSTANCE as the
     * prototype; malformed input raises InvalidProtocolBufferException or IOException, not a
     * partial result.
     */
    public static Reply parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Reply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Reply parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Reply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Reply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Reply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read in sequence from one stream.
     */
    public static Reply parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Reply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Reply parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Reply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from an empty builder and merges the prototype into it, so the result holds a copy of
     * every field the prototype has set.
     */
    public static Builder newBuilder(Reply prototype) {
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Each call gives a fresh builder whose instance begins as the empty default message.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Returns the single shared parser that the GET_PARSER branch creates.
     */
    public static Parser<Reply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Single dispatch point that the lite runtime calls for construction, freezing, merging,
     * parsing and lookups; arg0 and arg1 mean different things per branch.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            // Gives the runtime a new mutable message with empty strings and lists, used as the
            // target for parsing and for copyOnWrite.
            case NEW_MUTABLE_INSTANCE:
                return new Reply();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Freezes the repeated list so a shared message can no longer gain or lose elements;
            // the other fields are only changed through copies.
            case MAKE_IMMUTABLE:
                items.makeImmutable();
                return null;
            // Passes a byte to reach the package-private Builder constructor, which starts from
            // DEFAULT_INSTANCE.
            case NEW_BUILDER:
                return new Builder((byte) 0);
            // Field-by-field merge or comparison driven by the visitor; for each field it passes
            // whether this and other have the field present, and the visitor picks the result.
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Reply other = (Reply) arg1;
                // Presence of a proto3 string is non-emptiness (the XOR with true negates
                // isEmpty), so merging "" into "abc" keeps "abc" while merging "x" replaces it.
                title = visitor.visitString(title.isEmpty() ^ true, title, other.title.isEmpty() ^ true, other.title);
                link = visitor.visitString(link.isEmpty() ^ true, link, other.link.isEmpty() ^ true, other.link);
                label = visitor.visitString(label.isEmpty() ^ true, label, other.label.isEmpty() ^ true, other.label);
                boolean thisHasCount;
                boolean otherHasCount;
                // Count is present only when non-zero; merging other.count = 5 into count = 0
                // gives 5, while merging 0 into 7 keeps 7.
                if (count != 0L) {
                    thisHasCount = true;
                } else {
                    thisHasCount = false;
                }

                long thisCount = count;
                if (other.count != 0L) {
                    otherHasCount = true;
                } else {
                    otherHasCount = false;
                }

                count = visitor.visitLong(thisHasCount, thisCount, otherHasCount, other.count);
                status = visitor.visitMessage(status, other.status);
                config = visitor.visitMessage(config, other.config);
                // Under a merge visitor the other message's modules are added to this list, not
                // substituted for it.
                items = visitor.visitList(items, other.items);
                meta = visitor.visitMessage(meta, other.meta);
                extra = visitor.visitMessage(extra, other.extra);
                footer = visitor.visitMessage(footer, other.footer);
                details = visitor.visitMessage(details, other.details);
                // Only a true merge combines presence bits; other visitors leave bitField0
                // unchanged.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField0 |= other.bitField0;
                }

                return this;
            }
            // Reads tags until end of input; each case reads one field and continues the loop, so
            // fields may arrive in any order and the same field may repeat.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                while(!done) {
                    try {
                        // A tag is (fieldNumber << 3) | wireType; for example, field 2 with
                        // length-delimited type 2 gives 16 + 2 = 18.
                        int tag = input.readTag();
                        GeneratedMessageLite.Builder subBuilder;
                        switch(tag) {
                            case 0:
                                break;
                            // When status already holds a value, the new one is merged into it
                            // rather than replacing it, so a field split across two records
                            // combines as proto3 requires.
                            case 18:
                                if (status != null) {
                                    subBuilder = (Status.Builder) status.toBuilder();
                                } else {
                                    subBuilder = null;
                                }

                                // readMessage parses a length-prefixed nested message; a bad
                                // nested body throws and ends the whole parse through the catch
                                // below.
                                status = input.readMessage(Status.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(status);
                                    status = (Status) subBuilder.buildPartial();
                                }
                                continue;
                            case 26:
                                if (config != null) {
                                    subBuilder = (ModuleName.Builder) config.toBuilder();
                                } else {
                                    subBuilder = null;
                                }

                                config = input.readMessage(ModuleName.getParser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(config);
                                    config = (ModuleName) subBuilder.buildPartial();
                                }
                                continue;
                            case 34:
                                if (meta != null) {
                                    subBuilder = (Meta.Builder) meta.toBuilder();
                                } else {
                                    subBuilder = null;
                                }

                                meta = input.readMessage(Meta.getParser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(meta);
                                    meta = (Meta) subBuilder.buildPartial();
                                }
                                continue;
                            // readStringRequireUtf8 rejects invalid UTF-8 with an
                            // InvalidProtocolBufferException; for a repeated string field the last
                            // occurrence wins.
                            case 58:
                                title = input.readStringRequireUtf8();
                                continue;
                            case 66:
                                link = input.readStringRequireUtf8();
                                continue;
                            // Each occurrence of tag 74 appends one module; the list is copied
                            // first if it is still the frozen shared empty list.
                            case 74:
                                if (!items.isModifiable()) {
                                    items = GeneratedMessageLite.mutableCopy(items);
                                }

                                items.add(input.readMessage(ModuleDetails.getParser(), extensionRegistry));
                                continue;
                            case 90:
                                label = input.readStringRequireUtf8();
                                continue;
                            // Tag 96 is field 12 with varint type 0; the last value read wins,
                            // with no merging.
                            case 96:
                                count = input.readInt64();
                                continue;
                            case 122:
                                if (details != null) {
                                    subBuilder = (Any.Builder) details.toBuilder();
                                } else {
                                    subBuilder = null;
                                }

                                details = input.readMessage(com.google.protobuf.Any.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(details);
                                    details = (Any) subBuilder.buildPartial();
                                }
                                continue;
                            // Field 16 needs a two-byte tag varint: (16 << 3) | 2 = 130, and field
                            // 17 gives 138.
                            case 130:
                                if (extra != null) {
                                    subBuilder = (Timestamp.Builder) extra.toBuilder();
                                } else {
                                    subBuilder = null;
                                }

                                extra = input.readMessage(Timestamp.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(extra);
                                    extra = (Timestamp) subBuilder.buildPartial();
                                }
                                continue;
                            case 138:
                                if (footer != null) {
                                    subBuilder = (Timestamp.Builder) footer.toBuilder();
                                } else {
                                    subBuilder = null;
                                }

                                footer = input.readMessage(Timestamp.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(footer);
                                    footer = (Timestamp) subBuilder.buildPartial();
                                }
                                continue;
                            // Unknown fields are skipped and parsing goes on; skipField returns
                            // false for an end-group tag, which stops the loop.
                            default:
                                if (input.skipField(tag)) {
                                    continue;
                                }
                                break;
                        }
                        // Tag 0 or an unskippable field ends the input
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the failure in an unchecked exception and attaches the partly
                        // filled message, since this method cannot declare checked exceptions; the
                        // runtime is expected to unwrap it.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain I/O failure is turned into an InvalidProtocolBufferException
                        // first so that callers see a single exception type.
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }

                break;
            }
            // Falls through to the shared return at the end, which yields DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            // Double-checked locking: the unlocked test avoids taking the lock on every call, and
            // the second test inside the lock keeps two threads from both creating a parser.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized(Reply.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Shared exit for the branches that break out of the switch.
        return DEFAULT_INSTANCE;
    }

    static {
        // Builds and freezes the shared default message when the class is loaded, before any
        // parseFrom or newBuilder call can use it.
        DEFAULT_INSTANCE = new Reply();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Mutable editor over a private Reply held in instance; every mutator calls copyOnWrite first
     * so that a message already returned by build stays unchanged.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Reply, Builder> implements InstallInfo {
        private Builder() {
            super(Reply.DEFAULT_INSTANCE);
        }

        /**
         * Read accessors delegate to the current instance and so follow the same default and
         * presence rules as Reply's getters.
         */
        @Override
        public final Status getStatus() {
            return this.instance.getStatus();
        }

        /**
         * Merges into an existing status field by field; if none is set, or it is the default
         * instance, value is stored as is.
         */
        public final Builder mergeStatus(Status value) {
            this.copyOnWrite();
            Status current = this.instance.status;
            // Identity comparison with the default instance treats a default placeholder as unset,
            // so there is nothing to merge into.
            if (current != null && current != Status.getDefaultInstance()) {
                this.instance.status =
                        Status.newBuilder(this.instance.status).mergeFrom(value).buildPartial();
                return this;
            } else {
                this.instance.status = value;
                return this;
            }
        }

        /**
         * Builds the nested builder at the time of this call; later changes to that builder do not
         * reach this message.
         */
        public final Builder setStatus(Status.Builder builder) {
            this.copyOnWrite();
            this.instance.status = builder.build();
            return this;
        }

        /**
         * throw null raises NullPointerException, so a null value never reaches the field; use
         * clearStatus to unset it.
         */
        public final Builder setStatus(Status value) {
            this.copyOnWrite();
            if (value == null) {
                throw null;
            } else {
                this.instance.status = value;
                return this;
            }
        }

        /**
         * Setting the field back to null makes hasStatusInfo false and leaves field 2 out of the
         * output.
         */
        public final Builder clearStatus() {
            this.copyOnWrite();
            this.instance.status = null;
            return this;
        }

        @Override
        public final boolean hasStatusInfo() {
            return this.instance.hasStatusInfo();
        }

        @Override
        public final ModuleName getModuleName() {
            return this.instance.getModuleName();
        }

        /**
         * Same merge rule as mergeStatus, applied to the config submessage.
         */
        public final Builder mergeConfig(ModuleName value) {
            this.copyOnWrite();
            ModuleName current = this.instance.config;
            if (current != null && current != ModuleName.getDefaultInstance()) {
                this.instance.config = ModuleName.newBuilder(this.instance.config).mergeFrom(value).buildPartial();
                return this;
            } else {
                this.instance.config = value;
                return this;
            }
        }

        public final Builder setConfig(ModuleName.Builder builder) {
            this.copyOnWrite();
            this.instance.config = builder.build();
            return this;
        }

        public final Builder setConfig(ModuleName value) {
            this.copyOnWrite();
            if (value == null) {
                throw null;
            } else {
                this.instance.config = value;
                return this;
            }
        }

        public final Builder clearConfig() {
            this.copyOnWrite();
            this.instance.config = null;
            return this;
        }

        @Override
        public final boolean hasModuleName() {
            return this.instance.hasModuleName();
        }

        @Override
        public final Meta getProgress() {
            return this.instance.getProgress();
        }

        /**
         * Same merge rule as mergeStatus: a non-default meta is combined with value, otherwise
         * value replaces it.
         */
        public final Builder mergeMeta(Meta value) {
            this.copyOnWrite();
            Meta current = this.instance.meta;
            if (current != null && current != Meta.getDefaultInstance()) {
                this.instance.meta = Meta.newBuilder(this.instance.meta).mergeFrom(value).buildPartial();
                return this;
            } else {
                this.instance.meta = value;
                return this;
            }
        }

        public final Builder setMeta(Meta.Builder builder) {
            this.copyOnWrite();
            this.instance.meta = builder.build();
            return this;
        }

        public final Builder setMeta(Meta value) {
            this.copyOnWrite();
            if (value == null) {
                throw null;
            } else {
                this.instance.meta = value;
                return this;
            }
        }

        public final Builder clearMeta() {
            this.copyOnWrite();
            this.instance.meta = null;
            return this;
        }

        @Override
        public final boolean hasProgress() {
            return this.instance.hasProgress();
        }

        @Override
        public final String getUrl() {
            return this.instance.getUrl();
        }

        @Override
        public final ByteString getUrlBytes() {
            return this.instance.getUrlBytes();
        }

        /**
         * Stores the text for field 7; an empty string is allowed and means the field is not
         * written.
         */
        public final Builder setTitle(String value) {
            this.copyOnWrite();
            if (value == null) {
                throw null;
            } else {
                this.instance.title = value;
                return this;
            }
        }

        /**
         * Resets to the default instance's value, which is the empty string.
         */
        public final Builder clearTitle() {
            this.copyOnWrite();
            this.instance.title = Reply.getDefaultInstance().getUrl();
            return this;
        }

        /**
         * Checks that the bytes are valid UTF-8 before decoding, so invalid input fails here
         * instead of being stored and causing trouble when the message is written.
         */
        public final Builder setTitleBytes(ByteString value) {
            this.copyOnWrite();
            if (value == null) {
                throw null;
            } else {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.instance.title = value.toStringUtf8();
                return this;
            }
        }

        @Override
        public final String getErrorMessage() {
            return this.instance.getErrorMessage();
        }

        @Override
        public final ByteString getTitleBytes() {
            return this.instance.getTitleBytes();
        }

        /**
         * Sets field 8; null is rejected and "" clears it on the wire.
         */
        public final Builder setLink(String value) {
            this.copyOnWrite();
            if (value == null) {
                throw null;
            } else {
                this.instance.link = value;
                return this;
            }
        }

        public final Builder clearLink() {
            this.copyOnWrite();
            this.instance.link = Reply.getDefaultInstance().getErrorMessage();
            return this;
        }

        /**
         * Validates the bytes as UTF-8 and then stores the decoded text in link.
         */
        public final Builder setLinkBytes(ByteString value) {
            this.copyOnWrite();
            if (value == null) {
                throw null;
            } else {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.instance.link = value.toStringUtf8();
                return this;
            }
        }

        @Override
        public final ModuleDetails getModules(int index) {
            return this.instance.getModules(index);
        }

        @Override
        public final int getModulesCount() {
            return this.instance.getModulesCount();
        }

        /**
         * Wrapped so that callers cannot change the list behind the builder's back and skip
         * copyOnWrite.
         */
        @Override
        public final List<ModuleDetails> getModulesList() {
            return Collections.unmodifiableList(this.instance.getModulesList());
        }

        /**
         * Replaces the element at index; an index outside the current size throws from the list.
         */
        public final Builder setModules(int index, ModuleDetails value) {
            this.copyOnWrite();
            if (value == null) {
                throw null;
            } else {
                this.instance.ensureItemsIsMutable();
                this.instance.items.set(index, value);
                return this;
            }
        }

        /**
         * Builds the nested builder now and stores the result at index.
         */
        public final Builder setModules(int index, ModuleDetails.Builder builder) {
            this.copyOnWrite();
            this.instance.ensureItemsIsMutable();
            this.instance.items.set(index, builder.build());
            return this;
        }

        /**
         * Appends at the end; the list is made mutable first if it is still frozen.
         */
        public final Builder addModules(ModuleDetails value) {
            this.copyOnWrite();
            if (value == null) {
                throw null;
            } else {
                this.instance.ensureItemsIsMutable();
                this.instance.items.add(value);
                return this;
            }
        }

        /**
         * Inserts at index and shifts later elements up; index may equal the size, which appends.
         */
        public final Builder addModules(int index, ModuleDetails value) {
            this.copyOnWrite();
            if (value == null) {
                throw null;
            } else {
                this.instance.ensureItemsIsMutable();
                this.instance.items.add(index, value);
                return this;
            }
        }

        public final Builder addModules(ModuleDetails.Builder builder) {
            this.copyOnWrite();
            this.instance.ensureItemsIsMutable();
            this.instance.items.add(builder.build());
            return this;
        }

        public final Builder addModules(int index, ModuleDetails.Builder builder) {
            this.copyOnWrite();
            this.instance.ensureItemsIsMutable();
            this.instance.items.add(index, builder.build());
            return this;
        }

        /**
         * Appends every element of values in order; AbstractMessageLite.addAll rejects null
         * elements.
         */
        public final Builder addAllModules(Iterable<? extends ModuleDetails> values) {
            this.copyOnWrite();
            this.instance.ensureItemsIsMutable();
            AbstractMessageLite.addAll(values, this.instance.items);
            return this;
        }

        /**
         * Swaps in the shared empty list instead of clearing the current one, so no list held
         * elsewhere is changed.
         */
        public final Builder clearItems() {
            this.copyOnWrite();
            this.instance.items = GeneratedMessageLite.emptyProtobufList();
            return this;
        }

        /**
         * Removes the element at index and shifts later ones down; out-of-range indexes throw.
         */
        public final Builder removeModules(int index) {
            this.copyOnWrite();
            this.instance.ensureItemsIsMutable();
            this.instance.items.remove(index);
            return this;
        }

        @Override
        public final String getLocale() {
            return this.instance.getLocale();
        }

        @Override
        public final ByteString getLocaleBytes() {
            return this.instance.getLocaleBytes();
        }

        @Override
        public final boolean hasLocale() {
            return this.instance.hasLocale();
        }

        /**
         * Sets field 11; null is rejected and "" means the field is not written.
         */
        public final Builder setLabel(String value) {
            this.copyOnWrite();
            if (value == null) {
                throw null;
            } else {
                this.instance.label = value;
                return this;
            }
        }

        public final Builder clearLabel() {
            this.copyOnWrite();
            this.instance.label = Reply.getDefaultInstance().getLocale();
            return this;
        }

        /**
         * Same UTF-8 check and decode as setTitleBytes, applied to label.
         */
        public final Builder setLabelBytes(ByteString value) {
            this.copyOnWrite();
            if (value == null) {
                throw null;
            } else {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.instance.label = value.toStringUtf8();
                return this;
            }
        }

        @Override
        public final long getId() {
            return this.instance.getId();
        }

        /**
         * Any long is accepted; 0 is the same as unset and will not be serialized.
         */
        public final Builder setCount(long value) {
            this.copyOnWrite();
            this.instance.count = value;
            return this;
        }

        /**
         * Zero is the unset value, so after this call field 12 is left out of the output.
         */
        public final Builder clearCount() {
            this.copyOnWrite();
            this.instance.count = 0L;
            return this;
        }

        @Override
        public final Any getDetails() {
            return this.instance.getDetails();
        }

        /**
         * Merges into the stored Any, or stores value directly when details is unset or still the
         * default instance.
         */
        public final Builder mergeDetails(com.google.protobuf.Any value) {
            this.copyOnWrite();
            Any current = this.instance.details;
            if (current != null && current != com.google.protobuf.Any.getDefaultInstance()) {
                this.instance.details =
                        com.google.protobuf.Any.newBuilder(this.instance.details).mergeFrom(value).buildPartial();
                return this;
            } else {
                this.instance.details = value;
                return this;
            }
        }

        /**
         * Builds the nested Any builder at call time and stores the result.
         */
        public final Builder setDetails(Any.Builder builder) {
            this.copyOnWrite();
            this.instance.details = builder.build();
            return this;
        }

        public final Builder setDetails(Any value) {
            this.copyOnWrite();
            if (value == null) {
                throw null;
            } else {
                this.instance.details = value;
                return this;
            }
        }

        /**
         * Back to null, so getDetails returns Any's default instance and field 15 is not written.
         */
        public final Builder clearDetails() {
            this.copyOnWrite();
            this.instance.details = null;
            return this;
        }

        @Override
        public final boolean hasExtras() {
            return this.instance.hasExtras();
        }

        @Override
        public final Timestamp getTimestamps() {
            return this.instance.getTimestamps();
        }

        @Override
        public final boolean hasCount() {
            return this.instance.hasCount();
        }

        /**
         * Merges a Timestamp into extra, so fields set in value overwrite those in the current
         * one; otherwise value is stored directly.
         */
        public final Builder mergeExtra(Timestamp value) {
            this.copyOnWrite();
            Timestamp current = this.instance.extra;
            if (current != null && current != Timestamp.getDefaultInstance()) {
                this.instance.extra = Timestamp.newBuilder(this.instance.extra).mergeFrom(value).buildPartial();
                return this;
            } else {
                this.instance.extra = value;
                return this;
            }
        }

        public final Builder setExtra(Timestamp.Builder builder) {
            this.copyOnWrite();
            this.instance.extra = builder.build();
            return this;
        }

        public final Builder setExtra(Timestamp value) {
            this.copyOnWrite();
            if (value == null) {
                throw null;
            } else {
                this.instance.extra = value;
                return this;
            }
        }

        /**
         * Unsets extra, so field 16 is not written and getTimestamps falls back to the default
         * Timestamp.
         */
        public final Builder clearExtra() {
            this.copyOnWrite();
            this.instance.extra = null;
            return this;
        }

        @Override
        public final Timestamp getExtras() {
            return this.instance.getExtras();
        }

        /**
         * Same merge rule as mergeExtra, applied to footer (field 17).
         */
        public final Builder mergeFooter(Timestamp value) {
            this.copyOnWrite();
            Timestamp current = this.instance.footer;
            if (current != null && current != Timestamp.getDefaultInstance()) {
                this.instance.footer = Timestamp.newBuilder(this.instance.footer).mergeFrom(value).buildPartial();
                return this;
            } else {
                this.instance.footer = value;
                return this;
            }
        }

        public final Builder setFooter(Timestamp.Builder builder) {
            this.copyOnWrite();
            this.instance.footer = builder.build();
            return this;
        }

        public final Builder setFooter(Timestamp value) {
            this.copyOnWrite();
            if (value == null) {
                throw null;
            } else {
                this.instance.footer = value;
                return this;
            }
        }

        /**
         * Unsets footer, so getExtras falls back to the default Timestamp and hasExtras returns
         * false.
         */
        public final Builder clearFooter() {
            this.copyOnWrite();
            this.instance.footer = null;
            return this;
        }

        /**
         * Reached only from the NEW_BUILDER branch; the byte argument just selects this overload.
         */
        Builder(byte ignored) {
            this();
        }
    }
}
