/*
 * Uninstantiable holder of one static method that ignores its extension-registry argument.
 */
package com.melsalor.api;

public final class ApiUtils {
    private ApiUtils() {}

    public static void check(com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
        // Intentionally empty.
    }
}
