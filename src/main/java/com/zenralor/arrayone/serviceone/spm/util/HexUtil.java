package com.zenralor.arrayone.serviceone.spm.util;

/**
 * Byte 数高级工具
 */
public class HexUtil {

    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
    private static final String HEX_DIGITS = "0123456789ABCDEF";

    /**
     * Converts an array of bytes into a string of hex characters.
     *
     * @param bytes an array of bytes
     * @return a string of hex characters (two for each byte)
     */
    public static String toHex(byte[] bytes) {
        final StringBuilder hex = new StringBuilder(2 * bytes.length);

        for (byte b : bytes) {

            hex.append(HEX_CHARS[(b & 0xF0) >>> 4]).append(HEX_CHARS[b & 0x0F]);
        }

        return hex.toString().toUpperCase();
    }

    public static byte[] fromHex(String hex) {
        hex = hex.toUpperCase();
        byte[] bytes = new byte[hex.length() / 2];
        char[] hexChars = hex.toCharArray();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((hexValue(hexChars[i * 2]) << 4) | hexValue(hexChars[i * 2 + 1]));
        }
        return bytes;
    }

    private static byte hexValue(char hexChar) {
        return (byte) HEX_DIGITS.indexOf(hexChar);
    }
}
