/*
 * Holds one protobuf lite message with a name, a unit and a double score, plus a copy-on-write
 * Builder, parse entry points and the serialization code. Builders start from the frozen
 * DEFAULT_INSTANCE and change a private copy. writeTo and getSerializedSize both leave out empty
 * strings and a zero score. dynamicMethod answers the protobuf runtime's requests to create,
 * merge, freeze and parse instances. The message and its Builder both implement JumpItem, so the
 * getters marked @Override serve callers of either.
 */
package com.melsalor.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public final class Measurement extends GeneratedMessageLite<Measurement, Measurement.Builder> implements JumpItem {
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int UNIT_FIELD_NUMBER = 2;
    public static final int SCORE_FIELD_NUMBER = 3;
    /**
     * Built on the first GET_PARSER request under a class lock; volatile so readers outside the
     * lock see it only once it is fully built.
     */
    private static volatile com.google.protobuf.Parser<Measurement> PARSER;
    /**
     * Empty, frozen instance from the static block; builders, parsers and the clear methods read
     * from it.
     */
    private static final Measurement DEFAULT_INSTANCE;
    private String name_ = "";
    private String unit_ = "";
    /**
     * Zero means unset: it is neither written nor counted in the size, and it loses to a non-zero
     * value in a merge.
     */
    private double score_;

    /**
     * Fields start at "", "" and 0.0, the values writeTo leaves off.
     */
    private Measurement() {}

    /**
     * Every setter calls copyOnWrite() before touching this.instance, so messages already returned
     * by build() keep their values; getters read the current instance directly.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Measurement, Builder> implements JumpItem {
        @Override
        public final String getName() {
            return ((Measurement) this.instance).getName();
        }

        @Override
        public final ByteString getNameBytes() {
            return ((Measurement) this.instance).getNameBytes();
        }

        public final Builder setName(String value) {
            copyOnWrite();
            Measurement instance = (Measurement) this.instance;
            if (value == null) {
                // The null check follows copyOnWrite(), so a null value throws and leaves the name
                // unchanged.
                throw null;
            }
            instance.name_ = value;
            return this;
        }

        public final Builder clearName() {
            copyOnWrite();
            ((Measurement) this.instance).name_ = Measurement.getDefaultInstance().getName();
            return this;
        }

        public final Builder setNameBytes(ByteString value) {
            copyOnWrite();
            Measurement instance = (Measurement) this.instance;
            if (value == null) {
                throw null;
            }
            // Invalid UTF-8 throws before the assignment, leaving the name as it was.
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            instance.name_ = value.toStringUtf8();
            return this;
        }

        @Override
        public final String getUnit() {
            return ((Measurement) this.instance).getUnit();
        }

        @Override
        public final ByteString getUnitBytes() {
            return ((Measurement) this.instance).getUnitBytes();
        }

        public final Builder setUnit(String value) {
            copyOnWrite();
            Measurement instance = (Measurement) this.instance;
            if (value == null) {
                // Throwing null raises NullPointerException; the unit is left unchanged because
                // the assignment comes after.
                throw null;
            }
            instance.unit_ = value;
            return this;
        }

        public final Builder clearUnit() {
            copyOnWrite();
            ((Measurement) this.instance).unit_ = Measurement.getDefaultInstance().getUnit();
            return this;
        }

        public final Builder setUnitBytes(ByteString value) {
            copyOnWrite();
            Measurement instance = (Measurement) this.instance;
            if (value == null) {
                throw null;
            }
            // Same UTF-8 check as setNameBytes: bad bytes throw and unit_ keeps its old value.
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            instance.unit_ = value.toStringUtf8();
            return this;
        }

        @Override
        public final double getScore() {
            return ((Measurement) this.instance).getScore();
        }

        public final Builder setScore(double value) {
            // Any double is accepted, including NaN and negative zero; writeTo decides which of
            // them reach the wire.
            copyOnWrite();
            ((Measurement) this.instance).score_ = value;
            return this;
        }

        public final Builder clearScore() {
            copyOnWrite();
            ((Measurement) this.instance).score_ = 0.0d;
            return this;
        }

        private Builder() {
            super(Measurement.DEFAULT_INSTANCE);
        }

        /**
         * Entry used by dynamicMethod for NEW_BUILDER; the byte argument is ignored.
         */
        Builder(byte b) {
            this();
        }
    }

    @Override
    public final String getName() {
        return this.name_;
    }

    @Override
    public final ByteString getNameBytes() {
        // Encodes a new ByteString on each call; nothing is cached.
        return ByteString.copyFromUtf8(this.name_);
    }

    @Override
    public final String getUnit() {
        return this.unit_;
    }

    @Override
    public final ByteString getUnitBytes() {
        return ByteString.copyFromUtf8(this.unit_);
    }

    @Override
    public final double getScore() {
        return this.score_;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Empty strings are proto3 defaults and are not written; a reader gets "" back either way.
        if (!this.name_.isEmpty()) {
            output.writeString(1, getName());
        }
        if (!this.unit_.isEmpty()) {
            output.writeString(2, getUnit());
        }
        double value = this.score_;
        // -0.0 compares equal to 0.0, so negative zero is not written and reads back as 0.0; NaN
        // is not equal to 0.0 and is written.
        if (value != 0.0d) {
            output.writeDouble(3, value);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size;
        // -1 means the size is not yet computed; the cached size holds because the message does
        // not change after it is built.
        int size2 = this.memoizedSerializedSize;
        if (size2 != -1) {
            return size2;
        }
        if (this.name_.isEmpty()) {
            size = 0;
        } else {
            // Example: name "kg" costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
            size = 0 + CodedOutputStream.computeStringSize(1, getName());
        }
        if (!this.unit_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getUnit());
        }
        double value = this.score_;
        if (value != 0.0d) {
            // A double is a fixed 64-bit field, 1 tag byte plus 8 data bytes, so a non-zero score
            // adds 9.
            size += CodedOutputStream.computeDoubleSize(3, value);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Measurement parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Measurement parseFrom(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Measurement parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Measurement parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Measurement parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Measurement parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Measurement parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Measurement parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Measurement parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Measurement parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Measurement prototype) {
        // Merges the prototype into a fresh builder, giving an editable copy of its three fields.
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static com.google.protobuf.Parser<Measurement> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Measurement getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        GeneratedMessageLite.Visitor visitor;
        Measurement other;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Measurement();
            case IS_INITIALIZED:
                // Non-null means initialized; with no required fields this always holds.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing to freeze: both strings are immutable and the score is a primitive.
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                visitor = (GeneratedMessageLite.Visitor) arg0;
                other = (Measurement) arg1;
                // With a merge visitor, the other message's name or unit replaces this one only
                // when it is non-empty, and its score only when non-zero, so a merge never resets
                // a field to its default.
                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                this.unit_ = visitor.visitString(!this.unit_.isEmpty(), this.unit_, !other.unit_.isEmpty(), other.unit_);
                this.score_ = visitor.visitDouble(this.score_ != 0.0d, this.score_, other.score_ != 0.0d, other.score_);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                while (!done) {
                    try {
                        // Tag 10 is the name, 18 the unit, 25 the score; unknown fields are skipped.
                        int tag = input.readTag();
                        // Tags are the field number shifted left 3 bits, ORed with the wire type:
                        // 1<<3|2 = 10 and 2<<3|2 = 18 for the length-delimited strings, 3<<3|1 =
                        // 25 for the fixed 64-bit double. readTag() gives 0 at end of input.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // If a field appears twice, the last value read wins; malformed UTF-8
                            // throws InvalidProtocolBufferException.
                            this.name_ = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            this.unit_ = input.readStringRequireUtf8();
                        } else if (tag == 25) {
                            this.score_ = input.readDouble();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped in an unchecked exception so it can leave dynamicMethod, with
                        // this partly read message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors become InvalidProtocolBufferException first, so both
                        // paths carry the partial message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the outer check avoids the lock once the parser exists,
                // and the inner one stops two threads from both creating it.
                if (PARSER == null) {
                    Class cls = Measurement.class;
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
        // Runs at class load; the Builder constructor passes this instance to its superclass, so
        // it must exist before any builder is made.
        DEFAULT_INSTANCE = new Measurement();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
