package com.melsalor.rpc;

import com.google.protobuf.j0;

/**
 * Not instantiable; registerAllExtensions leaves any registry it receives unchanged.
 */
public final class ExtensionRegistrar {
    private ExtensionRegistrar() {}
    public static void registerAllExtensions(j0 registry) {
        // No extensions to register.
    }
}
