/*
 * Offers a static hook for registering protobuf extensions; it leaves the registry passed in
 * unchanged.
 */
package com.melsalor.rpc;

import com.google.protobuf.ExtensionRegistryLite;

public final class ExtensionRegistrar {
    private ExtensionRegistrar() {}
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        // No extensions to register.
    }
}
