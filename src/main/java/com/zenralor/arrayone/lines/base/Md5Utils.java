/*
 * MD5 hashing helpers. The String overload returns null for null or empty input, and both hex
 * variants return an empty string if MD5 is unavailable.
 */
package com.zenralor.arrayone.lines.base;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

  public static String md5Hex(byte[] input) {
    byte[] md5byte = md5Digest(input);
    return md5byte != null ? HexUtils.toHex(md5byte) : "";
  }

  public static byte[] md5Digest(byte[] input) {
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      messageDigest.update(input);
      return messageDigest.digest();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      return null;
    }
  }

  public static String md5Hex(String input) {
    if (input == null || input.length() == 0) return null;
    // getBytes() uses the platform default charset, so the hash depends on it; md5Hex of an empty
    // String returns null, unlike md5Hex(new byte[0]).
    byte[] md5byte = md5Digest(input.getBytes());
    return md5byte != null ? HexUtils.toHex(md5byte) : "";
  }
}
