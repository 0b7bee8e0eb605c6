package com.melsalor.api;

import com.melsalor.protobuf.ExtensionRegistryLite;

public final class ExtensionRegistrar {
	/**
	 * Declares no extensions; calling it leaves the registry unchanged.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
	private ExtensionRegistrar() {
	}
}
