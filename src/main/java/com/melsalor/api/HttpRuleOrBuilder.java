package com.melsalor.api;

import com.google.protobuf.ByteString;
import java.util.List;

/**
 * The read side of HttpRule, shared by the message and its Builder.
 */
public interface HttpRuleOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getSelector();

    com.google.protobuf.ByteString getSelectorBytes();

    String getGet();

    com.google.protobuf.ByteString getGetBytes();

    String getPut();

    com.google.protobuf.ByteString getPutBytes();

    String getPost();

    com.google.protobuf.ByteString getPostBytes();

    String getDelete();

    com.google.protobuf.ByteString getDeleteBytes();

    String getPatch();

    com.google.protobuf.ByteString getPatchBytes();

    FileRef getCustom();

    HttpRule.PatternCase getPatternCase();

    String getBody();

    com.google.protobuf.ByteString getBodyBytes();

    List<HttpRule> getAdditionalBindingsList();

    int getAdditionalBindingsCount();

    HttpRule getAdditionalBindings(int index);
}
