/*
 * The lite-registry counterpart: a holder that can't be instantiated, whose registration method
 * adds nothing.
 */
package com.melsalor.api;

import com.google.protobuf.ExtensionRegistryLite;

public final class ExtensionRegistrarLite {
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

	private ExtensionRegistrarLite() {
	}
}
