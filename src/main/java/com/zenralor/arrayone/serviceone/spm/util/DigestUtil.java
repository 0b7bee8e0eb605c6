/*
 * Computes MD5 digests with MessageDigest and renders them through HexUtil as 32 hex characters
 * for the 16-byte result.
 */
package com.zenralor.arrayone.serviceone.spm.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

    /**
     * 生成摘要
     *
     * @param data byte数组
     */
    public static String hexDigest(byte[] data) {
        byte[] result = digest(data);
        return result == null ? "" : HexUtil.toHex(result);
    }

    /**
     * 计算摘要，算法不可用时返回null
     *
     * @param data byte数组
     */
    public static byte[] digest(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成摘要
     *
     * @param data 字符串
     */
    public static String hexDigest(String data) {
        if (data == null || data.length() == 0)
            return null;
        // getBytes() uses the platform default charset, so identical text can hash differently
        // where that default differs.
        byte[] result = digest(data.getBytes());
        return result == null ? "" : HexUtil.toHex(result);
    }

}
