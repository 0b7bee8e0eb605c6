package com.zenralor.arrayone.serviceone.sdk.device;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 of bytes (request body signatures) and of text (lower-case hex, e.g. hashed BSSIDs). */
public final class HashUtils {
    private HashUtils() {
    }

    /** MD5 of the bytes; null when the input is null. */
    @Nullable
    public static byte[] digest(@Nullable byte[] input) {
        if (input == null) {
            return null;
        }
        try {
            return MessageDigest.getInstance("MD5").digest(input);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Same as {@link #digest(byte[])}. */
    @Nullable
    public static byte[] hash(@Nullable byte[] input) {
        return digest(input);
    }

    /** MD5 of the UTF-8 text as lower-case hex; null for null. */
    @Nullable
    public static String md5(@Nullable String text) {
        if (text == null) {
            return null;
        }
        byte[] d = digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(d.length * 2);
        for (byte b : d) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
