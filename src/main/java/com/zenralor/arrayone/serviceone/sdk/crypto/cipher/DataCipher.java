package com.zenralor.arrayone.serviceone.sdk.crypto.cipher;

/**
 * Encrypts an upload packet's body with its random 16-byte key (AES, as AesCipher).
 */
public final class DataCipher {

    private DataCipher() {
    }

    /** Null when the key or data is unusable. */
    public static byte[] encrypt(byte[] key, byte[] data) {
        return AesCipher.encrypt(key, data);
    }
}
