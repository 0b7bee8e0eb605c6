/*
 * Provides a static configure method whose empty body leaves any given extension registry
 * unchanged.
 */
package com.melsalor.api;

import com.google.protobuf.ExtensionRegistryLite;

public final class ApiUtil {
    private ApiUtil() {}

    public static void configure(ExtensionRegistryLite registry) {}
}
