package com.zenralor.arrayone.lines.base;

import java.util.Random;

/**
 * Generate random string
 */
public final class RandomStrings {
    // use 62: [0-9][a-z][A-Z]
    private static final byte[] ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".getBytes();

    /**
     * Generate a random string of certain length
     *
     * @param len length of string
     * @return Random string
     */
    public static String randomString(int len) {
        // A non-positive length gives an empty string.
        if (len <= 0) return "";
        StringBuilder sb = new StringBuilder();
        Random rnd = new Random();
        int count = ALPHABET.length;
        for (int i = 0; i < len; i++) {
            // Each character is drawn uniformly from the 62 symbols; length 8 allows 62^8
            // outcomes.
            sb.append((char) ALPHABET[rnd.nextInt(count)]);
        }
        return sb.toString();
    }

}
