/*
 * Holds ABI bit-width strings ("32", "64" and the comma-joined "32,64") inside an annotation kept
 * only in source.
 */
package com.zenralor.arrayone.serviceone;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class AbiConstants {

	private AbiConstants() {

	}

	@Retention(RetentionPolicy.SOURCE)
	public static @interface Abi {
		public static final String BITS_32 = "32";
		public static final String BITS_64 = "64";
		public static final String BITS_ALL = "32,64";
	}
}
