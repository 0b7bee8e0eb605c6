package com.zenralor.arrayone.lines.base;

/**
 * Upper-case hex text of bytes and back (two characters a byte).
 */
public final class HexUtils {

    private static final String DIGITS = "0123456789ABCDEF";

    private HexUtils() {
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(DIGITS.charAt((b >> 4) & 0xF)).append(DIGITS.charAt(b & 0xF));
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String hex) {
        String upper = hex.toUpperCase();
        byte[] bytes = new byte[upper.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((DIGITS.indexOf(upper.charAt(i * 2)) << 4) | DIGITS.indexOf(upper.charAt(i * 2 + 1)));
        }
        return bytes;
    }
}
