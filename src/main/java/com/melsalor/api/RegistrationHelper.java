/*
 * A static register method leaves the given extension registry untouched, and the private
 * constructor blocks instances.
 */
package com.melsalor.api;

import com.google.protobuf.ExtensionRegistryLite;

public final class RegistrationHelper {
    public static void register(ExtensionRegistryLite registry) {
    }

    private RegistrationHelper() {
    }
}
