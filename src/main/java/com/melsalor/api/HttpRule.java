/*
 * Holds one HTTP mapping rule as a protobuf-lite message: a selector string, at most one pattern
 * taken from five string forms or a FileRef message, a body string, and a list of nested rules of
 * this same type. All pattern members share the pair patternCase_ and patternValue, so setting any
 * one replaces whichever was set before, and each getter checks the case number before it casts
 * patternValue. Every mutating method on the message is private; callers change values through
 * Builder, which calls copyOnWrite and then forwards to those methods. writeTo and
 * getSerializedSize walk the fields in the same order under the same conditions, and dynamicMethod
 * answers the library's hooks for creating, freezing, merging and stream-parsing instances.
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
 * Lite message for one HTTP rule: a selector, one HTTP pattern (get, put, post,
 * delete, patch or custom), a body field name and additional bindings.
 */
public  final class HttpRule extends
    GeneratedMessageLite<
        HttpRule, HttpRule.Builder> implements
    HttpRuleOrBuilder {
	/**
	 * Starts every field at an empty value so that no getter returns null: both strings are empty
	 * and the bindings list is the library's empty list. The pattern starts unset because the
	 * field initializer of patternCase_ gives 0.
	 */
	private HttpRule() {
		selector_ = "";
		body_ = "";
		additionalBindings_ = emptyProtobufList();
	}

	/**
	 * Number of the pattern member held in patternValue, or 0 when none is set; this class only
	 * assigns 0, 2, 3, 4, 5, 6 and 8, or a value copied from another HttpRule, matching the
	 * numbers in PatternCase.
	 */
	private int patternCase_ = 0;
	/**
	 * Holds a String for cases 2 to 6 and a FileRef for case 8, and is set to null by every clear;
	 * readers must test patternCase_ first because the cast depends on it.
	 */
	private Object patternValue;
	/**
	 * Names each pattern member by its field number; 7 is absent because field 7 is body, which
	 * sits outside the pattern group.
	 */
	public enum PatternCase
			implements com.google.protobuf.Internal.EnumLite {
		GET(2),
		PUT(3),
		POST(4),
		DELETE(5),
		PATCH(6),
		CUSTOM(8),
		PATTERN_NOT_SET(0);
		private final int value;
		private PatternCase(int value) {
			this.value = value;
		}
		/**
		 * Deprecated alias that gives exactly what forNumber gives, including null for unlisted
		 * numbers.
		 */
		@Deprecated
		public static PatternCase valueOf(int value) {
			return forNumber(value);
		}

		/**
		 * Maps a stored number back to its constant and returns null for any number not listed;
		 * forNumber(7) gives null because 7 is the body field, not a pattern member.
		 */
		public static PatternCase forNumber(int value) {
			switch (value) {
				case 2: return GET;
				case 3: return PUT;
				case 4: return POST;
				case 5: return DELETE;
				case 6: return PATCH;
				case 8: return CUSTOM;
				case 0: return PATTERN_NOT_SET;
				default: return null;
			}
		}
		@Override
		public int getNumber() {
			return this.value;
		}
	};

	@Override
	public PatternCase
	getPatternCase() {
		// Because this class only stores listed numbers in patternCase_, the lookup yields a
		// constant here, with PATTERN_NOT_SET for 0.
		return PatternCase.forNumber(
				patternCase_);
	}

	public static final int SELECTOR_FIELD_NUMBER = 1;
	private String selector_;
	/**
	 * <code>string selector = 1;</code>
	 */
	@Override
	public String getSelector() {
		return selector_;
	}
	/**
	 * <code>string selector = 1;</code>
	 */
	@Override
	public com.google.protobuf.ByteString
	getSelectorBytes() {
		// Encodes the stored String as UTF-8 on every call rather than keeping bytes, so each call
		// builds a new ByteString.
		return com.google.protobuf.ByteString.copyFromUtf8(selector_);
	}
	/**
	 * <code>string selector = 1;</code>
	 */
	private void setSelector(
			String value) {
		// Null is rejected because writeTo, getSerializedSize and VISIT call isEmpty on selector_
		// without a null check.
		if (value == null) {
			throw new NullPointerException();
		}
		selector_ = value;
	}
	/**
	 * <code>string selector = 1;</code>
	 */
	private void clearSelector() {
		// Resets to the default instance's value, the empty string from the constructor, so
		// writeTo then leaves field 1 out.
		selector_ = getDefaultInstance().getSelector();
	}
	/**
	 * <code>string selector = 1;</code>
	 */
	private void setSelectorBytes(
			com.google.protobuf.ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// Throws for bytes that are not valid UTF-8 before anything is stored, since the field is
		// kept as a Java String and written back as UTF-8.
		com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
		selector_ = value.toStringUtf8();
	}

	public static final int GET_FIELD_NUMBER = 2;
	/**
	 * <code>string get = 2;</code>
	 */
	@Override
	public String getGet() {
		// Returns the empty string whenever another member or none is set, so "" alone does not
		// tell unset from set-to-empty; getPatternCase does. After setPut("/v1/items"), getGet()
		// returns "".
		String ref = "";
		if (patternCase_ == 2) {
			ref = (String) patternValue;
		}
		return ref;
	}
	/**
	 * <code>string get = 2;</code>
	 */
	@Override
	public com.google.protobuf.ByteString
	getGetBytes() {
		// Falls back to the empty string the same way as getGet, so the result is an empty
		// ByteString whenever the case is not 2.
		String ref = "";
		if (patternCase_ == 2) {
			ref = (String) patternValue;
		}
		return com.google.protobuf.ByteString.copyFromUtf8(
				ref);
	}
	/**
	 * <code>string get = 2;</code>
	 */
	private void setGet(
			String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// Changing the case to 2 discards whatever pattern was held; after setPost("/a") then
		// setGet("/b"), getPost() returns "" and getPatternCase() returns GET.
		patternCase_ = 2;
		patternValue = value;
	}
	/**
	 * <code>string get = 2;</code>
	 */
	private void clearGet() {
		// Acts only while GET is the current member, so calling it while PUT is set leaves PUT in
		// place; clearPattern clears any member.
		if (patternCase_ == 2) {
			patternCase_ = 0;
			patternValue = null;
		}
	}
	/**
	 * <code>string get = 2;</code>
	 */
	private void setGetBytes(
			com.google.protobuf.ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// The UTF-8 check runs before the case changes, so a rejected value leaves the earlier
		// pattern untouched.
		com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
		patternCase_ = 2;
		patternValue = value.toStringUtf8();
	}

	public static final int PUT_FIELD_NUMBER = 3;
	/**
	 * <code>string put = 3;</code>
	 */
	@Override
	public String getPut() {
		String ref = "";
		// Same fallback as getGet with 3 standing for PUT; the cast to String holds only because
		// the case was checked first.
		if (patternCase_ == 3) {
			ref = (String) patternValue;
		}
		return ref;
	}
	/**
	 * <code>string put = 3;</code>
	 */
	@Override
	public com.google.protobuf.ByteString
	getPutBytes() {
		String ref = "";
		if (patternCase_ == 3) {
			ref = (String) patternValue;
		}
		return com.google.protobuf.ByteString.copyFromUtf8(
				ref);
	}
	/**
	 * <code>string put = 3;</code>
	 */
	private void setPut(
			String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// Overwrites the shared slot, so a GET, POST, DELETE, PATCH or custom value held before is
		// lost.
		patternCase_ = 3;
		patternValue = value;
	}
	/**
	 * <code>string put = 3;</code>
	 */
	private void clearPut() {
		// A no-op unless PUT is the current member.
		if (patternCase_ == 3) {
			patternCase_ = 0;
			patternValue = null;
		}
	}
	/**
	 * <code>string put = 3;</code>
	 */
	private void setPutBytes(
			com.google.protobuf.ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// As with setGetBytes, validation comes before the case and value change, keeping the old
		// pattern on failure.
		com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
		patternCase_ = 3;
		patternValue = value.toStringUtf8();
	}

	public static final int POST_FIELD_NUMBER = 4;
	/**
	 * <code>string post = 4;</code>
	 */
	@Override
	public String getPost() {
		String ref = "";
		// Returns the POST string only while the case is 4, else the empty string.
		if (patternCase_ == 4) {
			ref = (String) patternValue;
		}
		return ref;
	}
	/**
	 * <code>string post = 4;</code>
	 */
	@Override
	public com.google.protobuf.ByteString
	getPostBytes() {
		String ref = "";
		if (patternCase_ == 4) {
			ref = (String) patternValue;
		}
		return com.google.protobuf.ByteString.copyFromUtf8(
				ref);
	}
	/**
	 * <code>string post = 4;</code>
	 */
	private void setPost(
			String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// Replaces any other pattern member; the case and value are written together so no getter
		// can see a case without its value.
		patternCase_ = 4;
		patternValue = value;
	}
	/**
	 * <code>string post = 4;</code>
	 */
	private void clearPost() {
		if (patternCase_ == 4) {
			patternCase_ = 0;
			patternValue = null;
		}
	}
	/**
	 * <code>string post = 4;</code>
	 */
	private void setPostBytes(
			com.google.protobuf.ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
		patternCase_ = 4;
		patternValue = value.toStringUtf8();
	}

	public static final int DELETE_FIELD_NUMBER = 5;
	/**
	 * <code>string delete = 5;</code>
	 */
	@Override
	public String getDelete() {
		String ref = "";
		// Returns the DELETE string only while the case is 5, else the empty string.
		if (patternCase_ == 5) {
			ref = (String) patternValue;
		}
		return ref;
	}
	/**
	 * <code>string delete = 5;</code>
	 */
	@Override
	public com.google.protobuf.ByteString
	getDeleteBytes() {
		String ref = "";
		if (patternCase_ == 5) {
			ref = (String) patternValue;
		}
		return com.google.protobuf.ByteString.copyFromUtf8(
				ref);
	}
	/**
	 * <code>string delete = 5;</code>
	 */
	private void setDelete(
			String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		patternCase_ = 5;
		patternValue = value;
	}
	/**
	 * <code>string delete = 5;</code>
	 */
	private void clearDelete() {
		// A no-op unless DELETE is the current member.
		if (patternCase_ == 5) {
			patternCase_ = 0;
			patternValue = null;
		}
	}
	/**
	 * <code>string delete = 5;</code>
	 */
	private void setDeleteBytes(
			com.google.protobuf.ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
		patternCase_ = 5;
		patternValue = value.toStringUtf8();
	}

	public static final int PATCH_FIELD_NUMBER = 6;
	/**
	 * <code>string patch = 6;</code>
	 */
	@Override
	public String getPatch() {
		String ref = "";
		// Returns the PATCH string only while the case is 6, else the empty string.
		if (patternCase_ == 6) {
			ref = (String) patternValue;
		}
		return ref;
	}
	/**
	 * <code>string patch = 6;</code>
	 */
	@Override
	public com.google.protobuf.ByteString
	getPatchBytes() {
		String ref = "";
		if (patternCase_ == 6) {
			ref = (String) patternValue;
		}
		return com.google.protobuf.ByteString.copyFromUtf8(
				ref);
	}
	/**
	 * <code>string patch = 6;</code>
	 */
	private void setPatch(
			String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		patternCase_ = 6;
		patternValue = value;
	}
	/**
	 * <code>string patch = 6;</code>
	 */
	private void clearPatch() {
		// A no-op unless PATCH is the current member.
		if (patternCase_ == 6) {
			patternCase_ = 0;
			patternValue = null;
		}
	}
	/**
	 * <code>string patch = 6;</code>
	 */
	private void setPatchBytes(
			com.google.protobuf.ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
		patternCase_ = 6;
		patternValue = value.toStringUtf8();
	}

	public static final int CUSTOM_FIELD_NUMBER = 8;
	/**
	 * <code>FileRef custom = 8;</code>
	 */
	@Override
	public FileRef getCustom() {
		// Returns the FileRef default instance rather than null when another member or none is
		// set, so callers can read nested fields without a null check.
		if (patternCase_ == 8) {
			return (FileRef) patternValue;
		}
		return FileRef.getDefaultInstance();
	}
	/**
	 * <code>FileRef custom = 8;</code>
	 */
	private void setCustom(FileRef value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// Value and case are both set here because getCustom, writeTo and getSerializedSize cast
		// patternValue to FileRef whenever the case is 8.
		patternValue = value;
		patternCase_ = 8;
	}
	/**
	 * <code>FileRef custom = 8;</code>
	 */
	private void setCustom(
			FileRef.Builder builderForValue) {
		// Builds the FileRef when called and stores the result, not the builder, since every
		// reader casts patternValue to FileRef.
		patternValue = builderForValue.build();
		patternCase_ = 8;
	}
	/**
	 * <code>FileRef custom = 8;</code>
	 */
	private void mergeCustom(FileRef value) {
		// Merges field by field only when a custom value is already held and it is not the shared
		// default instance object; otherwise value replaces it outright. With GET set,
		// mergeCustom(ref) simply stores ref and switches the case to 8.
		if (patternCase_ == 8 &&
				patternValue != FileRef.getDefaultInstance()) {
			patternValue = ((FileRef.Builder) FileRef.newBuilder((FileRef) patternValue)
					.mergeFrom(value)).buildPartial();
		} else {
			patternValue = value;
		}
		patternCase_ = 8;
	}
	/**
	 * <code>FileRef custom = 8;</code>
	 */
	private void clearCustom() {
		if (patternCase_ == 8) {
			patternCase_ = 0;
			patternValue = null;
		}
	}

	/**
	 * Clears whichever member is held, unlike clearGet and the other per-member clears, which act
	 * only on their own case.
	 */
	private void clearPattern() {
		patternCase_ = 0;
		patternValue = null;
	}

	/**
	 * Field 7 lies between the pattern numbers but is not in the pattern group, so setting body
	 * never changes patternCase_.
	 */
	public static final int BODY_FIELD_NUMBER = 7;
	private String body_;
	/**
	 * <code>string body = 7;</code>
	 */
	@Override
	public String getBody() {
		return body_;
	}
	/**
	 * <code>string body = 7;</code>
	 */
	@Override
	public com.google.protobuf.ByteString
	getBodyBytes() {
		return com.google.protobuf.ByteString.copyFromUtf8(body_);
	}
	/**
	 * <code>string body = 7;</code>
	 */
	private void setBody(
			String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		body_ = value;
	}
	/**
	 * <code>string body = 7;</code>
	 */
	private void clearBody() {
		// Resets to the empty string from the default instance, which makes writeTo and
		// getSerializedSize leave field 7 out.
		body_ = getDefaultInstance().getBody();
	}
	/**
	 * <code>string body = 7;</code>
	 */
	private void setBodyBytes(
			com.google.protobuf.ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// Validates before assigning, so invalid UTF-8 leaves the old body in place.
		com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
		body_ = value.toStringUtf8();
	}

	public static final int ADDITIONAL_BINDINGS_FIELD_NUMBER = 11;
	/**
	 * Nested rules of this same type, so rules can nest several levels deep; the list object can
	 * be unmodifiable, so each in-place edit below first goes through
	 * ensureAdditionalBindingsIsMutable.
	 */
	private com.google.protobuf.Internal.ProtobufList<HttpRule> additionalBindings_;
	/**
	 * <code>repeated HttpRule additional_bindings = 11;</code>
	 */
	@Override
	public List<HttpRule> getAdditionalBindingsList() {
		// Returns the internal list itself with no wrapper; the Builder version wraps it.
		return additionalBindings_;
	}
	/**
	 * <code>repeated HttpRule additional_bindings = 11;</code>
	 */
	public List<? extends HttpRuleOrBuilder>
	getAdditionalBindingsOrBuilderList() {
		return additionalBindings_;
	}
	/**
	 * <code>repeated HttpRule additional_bindings = 11;</code>
	 */
	@Override
	public int getAdditionalBindingsCount() {
		return additionalBindings_.size();
	}
	/**
	 * <code>repeated HttpRule additional_bindings = 11;</code>
	 */
	@Override
	public HttpRule getAdditionalBindings(int index) {
		// An index outside 0 to count minus 1 makes the list's get throw.
		return additionalBindings_.get(index);
	}
	/**
	 * <code>repeated HttpRule additional_bindings = 11;</code>
	 */
	public HttpRuleOrBuilder getAdditionalBindingsOrBuilder(
			int index) {
		return additionalBindings_.get(index);
	}
	/**
	 * Replaces an unmodifiable list, such as one frozen by MAKE_IMMUTABLE, with a modifiable copy
	 * before any in-place change, and does nothing when the list can already be changed.
	 */
	private void ensureAdditionalBindingsIsMutable() {
		if (!additionalBindings_.isModifiable()) {
			additionalBindings_ = GeneratedMessageLite.mutableCopy(additionalBindings_);
		}
	}
	/**
	 * <code>repeated HttpRule additional_bindings = 11;</code>
	 */
	private void setAdditionalBindings(
			int index, HttpRule value) {
		// Null elements are rejected because writeTo and getSerializedSize compute and write every
		// element as a nested message.
		if (value == null) {
			throw new NullPointerException();
		}
		ensureAdditionalBindingsIsMutable();
		additionalBindings_.set(index, value);
	}
	/**
	 * <code>repeated HttpRule additional_bindings = 11;</code>
	 */
	private void setAdditionalBindings(
			int index, HttpRule.Builder builderForValue) {
		ensureAdditionalBindingsIsMutable();
		// Stores the built message, not the builder, matching the element type of the list.
		additionalBindings_.set(index, builderForValue.build());
	}
	/**
	 * <code>repeated HttpRule additional_bindings = 11;</code>
	 */
	private void addAdditionalBindings(HttpRule value) {
		if (value == null) {
			throw new NullPointerException();
		}
		ensureAdditionalBindingsIsMutable();
		additionalBindings_.add(value);
	}
	/**
	 * <code>repeated HttpRule additional_bindings = 11;</code>
	 */
	private void addAdditionalBindings(
			int index, HttpRule value) {
		if (value == null) {
			throw new NullPointerException();
		}
		ensureAdditionalBindingsIsMutable();
		// Inserts before the element now at index and shifts later ones right; with two bindings,
		// adding r at 0 makes r first and moves the old first to index 1.
		additionalBindings_.add(index, value);
	}
	/**
	 * <code>repeated HttpRule additional_bindings = 11;</code>
	 */
	private void addAdditionalBindings(
			HttpRule.Builder builderForValue) {
		ensureAdditionalBindingsIsMutable();
		additionalBindings_.add(builderForValue.build());
	}
	/**
	 * <code>repeated HttpRule additional_bindings = 11;</code>
	 */
	private void addAdditionalBindings(
			int index, HttpRule.Builder builderForValue) {
		ensureAdditionalBindingsIsMutable();
		additionalBindings_.add(index, builderForValue.build());
	}
	/**
	 * <code>repeated HttpRule additional_bindings = 11;</code>
	 */
	private void addAllAdditionalBindings(
			Iterable<? extends HttpRule> values) {
		ensureAdditionalBindingsIsMutable();
		// Made modifiable first because the library helper appends each element of values to this
		// list in place.
		com.google.protobuf.AbstractMessageLite.addAll(values, additionalBindings_);
	}
	/**
	 * <code>repeated HttpRule additional_bindings = 11;</code>
	 */
	private void clearAdditionalBindings() {
		// Swaps in a new empty list instead of clearing in place, so no modifiable copy is needed
		// first.
		additionalBindings_ = emptyProtobufList();
	}
	/**
	 * <code>repeated HttpRule additional_bindings = 11;</code>
	 */
	private void removeAdditionalBindings(int index) {
		ensureAdditionalBindingsIsMutable();
		// Later elements shift left by one; an index outside the list makes remove throw.
		additionalBindings_.remove(index);
	}

	/**
	 * Writes fields in ascending field-number order, which is why body (7) comes between patch (6)
	 * and custom (8). Selector and body are skipped when empty, but a pattern string is written
	 * whenever its case is set, so after setGet("") field 2 is still emitted with length zero.
	 */
	@Override
	public void
	writeTo(CodedOutputStream output)
			throws IOException {
		if (!selector_.isEmpty()) {
			output.writeString(1, getSelector());
		}
		if (patternCase_ == 2) {
			output.writeString(2, getGet());
		}
		if (patternCase_ == 3) {
			output.writeString(3, getPut());
		}
		if (patternCase_ == 4) {
			output.writeString(4, getPost());
		}
		if (patternCase_ == 5) {
			output.writeString(5, getDelete());
		}
		if (patternCase_ == 6) {
			output.writeString(6, getPatch());
		}
		if (!body_.isEmpty()) {
			output.writeString(7, getBody());
		}
		if (patternCase_ == 8) {
			output.writeMessage(8, (FileRef) patternValue);
		}
		// Each binding becomes its own field-11 entry in list order, which the stream parser
		// appends back in the same order.
		for (int i = 0; i < additionalBindings_.size(); i++) {
			output.writeMessage(11, additionalBindings_.get(i));
		}
	}

	@Override
	public int
	getSerializedSize() {
		// -1 marks a size not yet computed; once stored, later calls return it without looking at
		// the fields again, so it is only correct while the fields stay as they were at the first
		// call.
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		// Each condition below mirrors the matching one in writeTo; if they differed, a length
		// prefix built from this size would not match the bytes written.
		size = 0;
		if (!selector_.isEmpty()) {
			size += CodedOutputStream
					.computeStringSize(1, getSelector());
		}
		if (patternCase_ == 2) {
			size += CodedOutputStream
					.computeStringSize(2, getGet());
		}
		if (patternCase_ == 3) {
			size += CodedOutputStream
					.computeStringSize(3, getPut());
		}
		if (patternCase_ == 4) {
			size += CodedOutputStream
					.computeStringSize(4, getPost());
		}
		if (patternCase_ == 5) {
			size += CodedOutputStream
					.computeStringSize(5, getDelete());
		}
		if (patternCase_ == 6) {
			size += CodedOutputStream
					.computeStringSize(6, getPatch());
		}
		if (!body_.isEmpty()) {
			size += CodedOutputStream
					.computeStringSize(7, getBody());
		}
		if (patternCase_ == 8) {
			size += CodedOutputStream
					.computeMessageSize(8, (FileRef) patternValue);
		}
		for (int i = 0; i < additionalBindings_.size(); i++) {
			// computeMessageSize counts each nested rule's tag and length prefix as well as its
			// own serialized size.
			size += CodedOutputStream
					.computeMessageSize(11, additionalBindings_.get(i));
		}
		memoizedSerializedSize = size;
		return size;
	}

	/**
	 * Each overload hands DEFAULT_INSTANCE to the library's static parser as the type prototype,
	 * which creates a new instance and fills it through the MERGE_FROM_STREAM branch; the
	 * overloads differ only in input source and extension registry.
	 */
	public static HttpRule parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, data);
	}
	public static HttpRule parseFrom(
			ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static HttpRule parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
        return  parseFrom(DEFAULT_INSTANCE, data);
    }
	public static HttpRule parseFrom(
			byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static HttpRule parseFrom(InputStream input)
			throws IOException {
		return parseFrom(DEFAULT_INSTANCE, input);
	}
	public static HttpRule parseFrom(
			InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

    /**
     * Reads a varint length first and then just that many bytes, so several messages can follow
     * one another in one stream.
     */
    public static HttpRule parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static HttpRule parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads from the stream's current position until a zero tag or the end of input.
     */
    public static HttpRule parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
		return parseFrom(DEFAULT_INSTANCE, input);
	}
	public static HttpRule parseFrom(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Builder newBuilder() {
		// The builder starts with all fields empty and no pattern set, as in the default instance.
		return DEFAULT_INSTANCE.toBuilder();
	}
	public static Builder newBuilder(HttpRule prototype) {
		// Merges the prototype into an empty builder, so the result starts with the prototype's
		// values and its bindings appended to an empty list.
		return DEFAULT_INSTANCE.toBuilder()
				.mergeFrom(prototype);
	}

	/**
	 * Builder for {@link HttpRule}; every change goes through the copy-on-write instance.
	 */
	public static final class Builder extends
			GeneratedMessageLite.Builder<
					HttpRule, Builder> implements
			HttpRuleOrBuilder {
		/**
		 * Starts from DEFAULT_INSTANCE. Every mutator below calls copyOnWrite() before it changes instance,
		 * matching the copy-on-write rule in the class comment, so a new mutator must keep that
		 * order.
		 */
		private Builder() {
			super(DEFAULT_INSTANCE);
		}


		/**
		 * <code>string selector = 1;</code>
		 */
		@Override
		public String getSelector() {
			// Reads go straight to instance without copyOnWrite because they change nothing.
			return instance.getSelector();
		}
		/**
		 * <code>string selector = 1;</code>
		 */
		@Override
		public com.google.protobuf.ByteString
		getSelectorBytes() {
			return instance.getSelectorBytes();
		}
		/**
		 * <code>string selector = 1;</code>
		 */
		public Builder setSelector(
				String value) {
			copyOnWrite();
			// The null check runs in the message setter after copyOnWrite, so a rejected value
			// leaves the builder's values unchanged.
			instance.setSelector(value);
			return this;
		}
		/**
		 * <code>string selector = 1;</code>
		 */
		public Builder clearSelector() {
			copyOnWrite();
			instance.clearSelector();
			return this;
		}
		/**
		 * <code>string selector = 1;</code>
		 */
		public Builder setSelectorBytes(
				com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setSelectorBytes(value);
			return this;
		}

		/**
		 * <code>string get = 2;</code>
		 */
		@Override
		public String getGet() {
			// Follows the message getter, so it returns "" while any other pattern member is set.
			return instance.getGet();
		}
		/**
		 * <code>string get = 2;</code>
		 */
		@Override
		public com.google.protobuf.ByteString
		getGetBytes() {
			return instance.getGetBytes();
		}
		/**
		 * <code>string get = 2;</code>
		 */
		public Builder setGet(
				String value) {
			copyOnWrite();
			instance.setGet(value);
			return this;
		}
		/**
		 * <code>string get = 2;</code>
		 */
		public Builder clearGet() {
			copyOnWrite();
			instance.clearGet();
			return this;
		}
		/**
		 * <code>string get = 2;</code>
		 */
		public Builder setGetBytes(
				com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setGetBytes(value);
			return this;
		}

		/**
		 * <code>string put = 3;</code>
		 */
		@Override
		public String getPut() {
			return instance.getPut();
		}
		/**
		 * <code>string put = 3;</code>
		 */
		@Override
		public com.google.protobuf.ByteString
		getPutBytes() {
			return instance.getPutBytes();
		}
		/**
		 * <code>string put = 3;</code>
		 */
		public Builder setPut(
				String value) {
			copyOnWrite();
			instance.setPut(value);
			return this;
		}
		/**
		 * <code>string put = 3;</code>
		 */
		public Builder clearPut() {
			copyOnWrite();
			instance.clearPut();
			return this;
		}
		/**
		 * <code>string put = 3;</code>
		 */
		public Builder setPutBytes(
				com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setPutBytes(value);
			return this;
		}

		/**
		 * <code>string post = 4;</code>
		 */
		@Override
		public String getPost() {
			return instance.getPost();
		}
		/**
		 * <code>string post = 4;</code>
		 */
		@Override
		public com.google.protobuf.ByteString
		getPostBytes() {
			return instance.getPostBytes();
		}
		/**
		 * <code>string post = 4;</code>
		 */
		public Builder setPost(
				String value) {
			copyOnWrite();
			instance.setPost(value);
			return this;
		}
		/**
		 * <code>string post = 4;</code>
		 */
		public Builder clearPost() {
			copyOnWrite();
			instance.clearPost();
			return this;
		}
		/**
		 * <code>string post = 4;</code>
		 */
		public Builder setPostBytes(
				com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setPostBytes(value);
			return this;
		}

		/**
		 * <code>string delete = 5;</code>
		 */
		@Override
		public String getDelete() {
			return instance.getDelete();
		}
		/**
		 * <code>string delete = 5;</code>
		 */
		@Override
		public com.google.protobuf.ByteString
		getDeleteBytes() {
			return instance.getDeleteBytes();
		}
		/**
		 * <code>string delete = 5;</code>
		 */
		public Builder setDelete(
				String value) {
			copyOnWrite();
			instance.setDelete(value);
			return this;
		}
		/**
		 * <code>string delete = 5;</code>
		 */
		public Builder clearDelete() {
			copyOnWrite();
			instance.clearDelete();
			return this;
		}
		/**
		 * <code>string delete = 5;</code>
		 */
		public Builder setDeleteBytes(
				com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setDeleteBytes(value);
			return this;
		}

		/**
		 * <code>string patch = 6;</code>
		 */
		@Override
		public String getPatch() {
			return instance.getPatch();
		}
		/**
		 * <code>string patch = 6;</code>
		 */
		@Override
		public com.google.protobuf.ByteString
		getPatchBytes() {
			return instance.getPatchBytes();
		}
		/**
		 * <code>string patch = 6;</code>
		 */
		public Builder setPatch(
				String value) {
			copyOnWrite();
			instance.setPatch(value);
			return this;
		}
		/**
		 * <code>string patch = 6;</code>
		 */
		public Builder clearPatch() {
			copyOnWrite();
			instance.clearPatch();
			return this;
		}
		/**
		 * <code>string patch = 6;</code>
		 */
		public Builder setPatchBytes(
				com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setPatchBytes(value);
			return this;
		}

		/**
		 * <code>FileRef custom = 8;</code>
		 */
		@Override
		public FileRef getCustom() {
			return instance.getCustom();
		}
		/**
		 * <code>FileRef custom = 8;</code>
		 */
		public Builder setCustom(FileRef value) {
			copyOnWrite();
			instance.setCustom(value);
			return this;
		}
		/**
		 * <code>FileRef custom = 8;</code>
		 */
		public Builder setCustom(
				FileRef.Builder builderForValue) {
			copyOnWrite();
			// Passes the builder down; the message setter builds it and stores the resulting
			// FileRef.
			instance.setCustom(builderForValue);
			return this;
		}
		/**
		 * <code>FileRef custom = 8;</code>
		 */
		public Builder mergeCustom(FileRef value) {
			copyOnWrite();
			// Merges into a custom value already held, or replaces any other pattern with value.
			instance.mergeCustom(value);
			return this;
		}
		/**
		 * <code>FileRef custom = 8;</code>
		 */
		public Builder clearCustom() {
			copyOnWrite();
			instance.clearCustom();
			return this;
		}

		@Override
		public PatternCase
		getPatternCase() {
			// Reports the member held by the builder's current instance, PATTERN_NOT_SET when
			// none.
			return instance.getPatternCase();
		}
		public Builder clearPattern() {
			copyOnWrite();
			// Clears whichever pattern member is held, whatever its case.
			instance.clearPattern();
			return this;
		}


		/**
		 * <code>string body = 7;</code>
		 */
		@Override
		public String getBody() {
			return instance.getBody();
		}
		/**
		 * <code>string body = 7;</code>
		 */
		@Override
		public com.google.protobuf.ByteString
		getBodyBytes() {
			return instance.getBodyBytes();
		}
		/**
		 * <code>string body = 7;</code>
		 */
		public Builder setBody(
				String value) {
			copyOnWrite();
			instance.setBody(value);
			return this;
		}
		/**
		 * <code>string body = 7;</code>
		 */
		public Builder clearBody() {
			copyOnWrite();
			instance.clearBody();
			return this;
		}
		/**
		 * <code>string body = 7;</code>
		 */
		public Builder setBodyBytes(
				com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setBodyBytes(value);
			return this;
		}


		/**
		 * <code>repeated HttpRule additional_bindings = 11;</code>
		 */
		@Override
		public List<HttpRule> getAdditionalBindingsList() {
			// Wrapped so callers cannot change the list without going through the Builder methods
			// and their copyOnWrite() call.
			return Collections.unmodifiableList(
					instance.getAdditionalBindingsList());
		}
		/**
		 * <code>repeated HttpRule additional_bindings = 11;</code>
		 */
		@Override
		public int getAdditionalBindingsCount() {
			// Counts the bindings in the builder's current instance.
			return instance.getAdditionalBindingsCount();
		}
		/**
		 * <code>repeated HttpRule additional_bindings = 11;</code>
		 */
		@Override
		public HttpRule getAdditionalBindings(int index) {
			return instance.getAdditionalBindings(index);
		}
		/**
		 * <code>repeated HttpRule additional_bindings = 11;</code>
		 */
		public Builder setAdditionalBindings(
				int index, HttpRule value) {
			copyOnWrite();
			// Replaces the element at index; an index outside the list makes the underlying set
			// throw.
			instance.setAdditionalBindings(index, value);
			return this;
		}
		/**
		 * <code>repeated HttpRule additional_bindings = 11;</code>
		 */
		public Builder setAdditionalBindings(
				int index, HttpRule.Builder builderForValue) {
			copyOnWrite();
			instance.setAdditionalBindings(index, builderForValue);
			return this;
		}
		/**
		 * <code>repeated HttpRule additional_bindings = 11;</code>
		 */
		public Builder addAdditionalBindings(HttpRule value) {
			copyOnWrite();
			instance.addAdditionalBindings(value);
			return this;
		}
		/**
		 * <code>repeated HttpRule additional_bindings = 11;</code>
		 */
		public Builder addAdditionalBindings(
				int index, HttpRule value) {
			copyOnWrite();
			instance.addAdditionalBindings(index, value);
			return this;
		}
		/**
		 * <code>repeated HttpRule additional_bindings = 11;</code>
		 */
		public Builder addAdditionalBindings(
				HttpRule.Builder builderForValue) {
			copyOnWrite();
			instance.addAdditionalBindings(builderForValue);
			return this;
		}
		/**
		 * <code>repeated HttpRule additional_bindings = 11;</code>
		 */
		public Builder addAdditionalBindings(
				int index, HttpRule.Builder builderForValue) {
			copyOnWrite();
			instance.addAdditionalBindings(
					index, builderForValue);
			return this;
		}
		/**
		 * <code>repeated HttpRule additional_bindings = 11;</code>
		 */
		public Builder addAllAdditionalBindings(
				Iterable<? extends HttpRule> values) {
			copyOnWrite();
			// Appends each element of values after the existing bindings, keeping their iteration
			// order.
			instance.addAllAdditionalBindings(values);
			return this;
		}
		/**
		 * <code>repeated HttpRule additional_bindings = 11;</code>
		 */
		public Builder clearAdditionalBindings() {
			copyOnWrite();
			// Leaves an empty list; the other fields are not touched.
			instance.clearAdditionalBindings();
			return this;
		}
		/**
		 * <code>repeated HttpRule additional_bindings = 11;</code>
		 */
		public Builder removeAdditionalBindings(
				int index) {
			copyOnWrite();
			// An index outside the list makes the underlying remove throw after copyOnWrite has
			// already run.
			instance.removeAdditionalBindings(index);
			return this;
		}

	}

	/**
	 * Single entry point through which the protobuf-lite base class asks for type-specific work;
	 * each case handles one MethodToInvoke value, and the meaning of arg0, arg1 and the result
	 * depends on the case.
	 */
	@Override
	@SuppressWarnings({"unchecked", "fallthrough"})
	protected final Object
	dynamicMethod(
			MethodToInvoke method,
			Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE: {
				// A fresh instance with empty fields, used as the target of building and parsing.
				return new HttpRule();
			}
			case IS_INITIALIZED: {
				// A non-null result reports the message as initialized; no field of this type is
				// checked.
				return DEFAULT_INSTANCE;
			}
			case MAKE_IMMUTABLE: {
				// Only the bindings list needs freezing here, since String fields cannot change in
				// place.
				additionalBindings_.makeImmutable();
				return null;
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case VISIT: {
				// Applies the visitor to each field pair of this and other; the booleans tell it
				// which side has a value, with an empty string counting as absent.
				Visitor visitor = (Visitor) arg0;
				HttpRule other = (HttpRule) arg1;
				selector_ = visitor.visitString(
						!selector_.isEmpty(), selector_,
						!other.selector_.isEmpty(), other.selector_);
				body_ = visitor.visitString(
						!body_.isEmpty(), body_,
						!other.body_.isEmpty(), other.body_);
				// For a merge, other's bindings are added after this message's own.
				additionalBindings_= visitor.visitList(
						additionalBindings_, other.additionalBindings_);
				// Dispatches on other's case, not this one's; the boolean passed says whether this
				// message already holds the same member, which decides whether values are combined
				// or other's is taken.
				switch (other.getPatternCase()) {
					case GET:
						patternValue = visitor.visitOneofString(
								patternCase_ == 2,
								patternValue, other.patternValue);
						break;
					case PUT:
						patternValue = visitor.visitOneofString(
								patternCase_ == 3,
								patternValue, other.patternValue);
						break;
					case POST:
						patternValue = visitor.visitOneofString(
								patternCase_ == 4,
								patternValue, other.patternValue);
						break;
					case DELETE:
						patternValue = visitor.visitOneofString(
								patternCase_ == 5,
								patternValue, other.patternValue);
						break;
					case PATCH:
						patternValue = visitor.visitOneofString(
								patternCase_ == 6,
								patternValue, other.patternValue);
						break;
					case CUSTOM:
						patternValue = visitor.visitOneofMessage(
								patternCase_ == 8,
								patternValue, other.patternValue);
						break;
					case PATTERN_NOT_SET:
						// Tells the visitor whether this message holds a member while other holds
						// none.
						visitor.visitOneofNotSet(
								patternCase_ != 0);
						break;
				}
				// For MergeFromVisitor.INSTANCE, the case is copied from other only when other has a pattern set.
				// Otherwise this message keeps its own case. bitField0 is OR-ed so that bits set
				// on either side stay set.
				if (visitor == MergeFromVisitor.INSTANCE) {
					int otherCase = other.patternCase_;
					if (otherCase != 0) {
						patternCase_ = otherCase;
					}
					bitField0 |= other.bitField0;
				}
				// Returns this so the caller gets the merged message.
				return this;
			}
			case MERGE_FROM_STREAM: {
				com.google.protobuf.CodedInputStream input =
						(com.google.protobuf.CodedInputStream) arg0;
				com.google.protobuf.ExtensionRegistryLite extensionRegistry =
						(com.google.protobuf.ExtensionRegistryLite) arg1;
				// Reads tags until a zero tag or a field that ends the group, merging each known
				// field into this instance.
				boolean done = false;
				while (!done) {
					try {
						// Each tag is the field number shifted left three bits, OR-ed with wire
						// type 2 for length-delimited data: 10 is field 1 (1<<3|2), 18 is field 2,
						// 66 is field 8 and 90 is field 11.
						int tag = input.readTag();
						switch (tag) {
							case 0:
								// A zero tag means the input has no more fields.
								done = true;
								break;
							case 10: {
								String s = input.readStringRequireUtf8();

								// A repeated selector field overwrites the earlier one, so the
								// last occurrence wins.
								selector_ = s;
								break;
							}
							case 18: {
								String s = input.readStringRequireUtf8();
								// A later pattern tag replaces an earlier one: a stream with field
								// 2 followed by field 3 ends with case PUT.
								patternCase_ = 2;
								patternValue = s;
								break;
							}
							case 26: {
								String s = input.readStringRequireUtf8();
								patternCase_ = 3;
								patternValue = s;
								break;
							}
							case 34: {
								String s = input.readStringRequireUtf8();
								patternCase_ = 4;
								patternValue = s;
								break;
							}
							case 42: {
								String s = input.readStringRequireUtf8();
								patternCase_ = 5;
								patternValue = s;
								break;
							}
							case 50: {
								String s = input.readStringRequireUtf8();
								patternCase_ = 6;
								patternValue = s;
								break;
							}
							case 58: {
								String s = input.readStringRequireUtf8();

								// A repeated body field overwrites the earlier one, so the last
								// occurrence wins.
								body_ = s;
								break;
							}
							case 66: {
								// Merge into an already present custom pattern.
								FileRef.Builder subBuilder = null;
								// The old value is taken out as a builder before readMessage
								// replaces patternValue; reading first would lose it. If field 8
								// appears twice, the second FileRef is merged onto the first.
								if (patternCase_ == 8) {
									subBuilder = ((FileRef) patternValue).toBuilder();
								}
								patternValue =
										input.readMessage(FileRef.parser(), extensionRegistry);
								if (subBuilder != null) {
									subBuilder.mergeFrom((FileRef) patternValue);
									patternValue = subBuilder.buildPartial();
								}
								patternCase_ = 8;
								break;
							}
							case 90: {
								// Same role as ensureAdditionalBindingsIsMutable: the list may be
								// frozen, so it is copied before adding.
								if (!additionalBindings_.isModifiable()) {
									additionalBindings_ = GeneratedMessageLite.mutableCopy(
											additionalBindings_);
								}
								// Each field-11 entry is parsed as a whole nested HttpRule through
								// the shared parser, so nesting depth follows the input.
								additionalBindings_.add(
										input.readMessage(HttpRule.parser(), extensionRegistry));
								break;
							}
							default: {
								// Unknown fields are skipped; skipField returns false on an
								// end-group tag, which stops the loop.
								if (!input.skipField(tag)) {
									done = true;
								}
								break;
							}
						}
					} catch (InvalidProtocolBufferException e) {
						// Rethrown unchecked because dynamicMethod declares no checked exceptions;
						// the partly filled message is attached to the exception.
						throw new RuntimeException(e.setUnfinishedMessage(this));
					} catch (IOException e) {
						// Other I/O errors are turned into InvalidProtocolBufferException with the
						// same message before wrapping.
						throw new RuntimeException(
								new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
					}
				}
			}
			// MERGE_FROM_STREAM falls through to here once its loop ends, hence the fallthrough
			// suppression, so that case returns DEFAULT_INSTANCE while the parsed values stay in
			// this object.
			case GET_DEFAULT_INSTANCE: {
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				// The outer check skips locking once the parser exists; the inner check stops two
				// threads that both saw null from each creating one.
				if (PARSER == null) {    synchronized (HttpRule.class) {
					if (PARSER == null) {
						PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
					}
				}
				}
				return PARSER;
			}
			default:
				// Any hook not listed above throws.
				throw new UnsupportedOperationException();
		}
	}

	/**
	 * Created in the static initializer, so it exists before any static method, Builder
	 * constructor or parseFrom overload can use it.
	 */
	private static final HttpRule DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new HttpRule();
		// Freezing reaches the MAKE_IMMUTABLE branch, so the shared empty bindings list cannot be
		// appended to through this instance.
		DEFAULT_INSTANCE.makeImmutable();
	}

	/**
	 * Shared instance whose strings are empty, whose pattern is unset and whose bindings list is
	 * empty.
	 */
	public static HttpRule getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Volatile so a thread that skips the lock sees a fully built parser.
	 */
	private static volatile com.google.protobuf.Parser<HttpRule> PARSER;

	public static com.google.protobuf.Parser<HttpRule> parser() {
		// Goes through getParserForType, which reaches the GET_PARSER branch and creates the
		// parser on first use.
		return DEFAULT_INSTANCE.getParserForType();
	}
	private int bitField0;
}
