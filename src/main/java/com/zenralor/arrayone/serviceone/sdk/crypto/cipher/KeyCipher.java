package com.zenralor.arrayone.serviceone.sdk.crypto.cipher;

/**
 * Encrypts an upload packet's random key with the given RSA public key (Base64), as RsaCipher.
 */
public final class KeyCipher {

    private KeyCipher() {
    }

    public static byte[] encrypt(String base64Key, byte[] key) throws Exception {
        return RsaCipher.encryptByPublicKey(base64Key, key);
    }
}
