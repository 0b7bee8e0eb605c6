/*
 * Provides a static hook for protobuf extension registration; its method registers nothing.
 */
package com.melsalor.api;

import com.google.protobuf.ExtensionRegistryLite;

public final class ExtensionRegistrar {
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
	private ExtensionRegistrar() {
	}
}
