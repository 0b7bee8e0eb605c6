/*
 * Read-only contract shared by Item3 and its Builder: three string fields, each readable as text
 * or as UTF-8 bytes.
 */
package com.melsalor.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ItemOrBuilder3 extends MessageLiteOrBuilder {
	String getName();

	public abstract ByteString getNameBytes();

	public abstract String getDescription();

	public abstract ByteString getDescriptionBytes();

	public abstract String getTitle();

	public abstract ByteString getTitleBytes();
}
