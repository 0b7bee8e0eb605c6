package com.melsalor.api;

import com.melsalor.protobuf.ExtensionRegistryLite;

public final class ExtensionRegistrarLite {
	/**
	 * Declares no extensions; calling it leaves the registry unchanged.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

	private ExtensionRegistrarLite() {
	}
}
