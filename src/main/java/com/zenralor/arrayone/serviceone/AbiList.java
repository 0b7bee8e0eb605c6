/*
 * Holds the same ABI bit-width strings as AbiConstants.Abi, in a top-level annotation type.
 */
package com.zenralor.arrayone.serviceone;

public @interface AbiList {
    public static final String BITS_32 = "32";
    public static final String BITS_64 = "64";
    public static final String BITS_ALL = "32,64";
}
