/*
 * Base64-encodes strings and applies a reversible single-key XOR to each character.
 */
package com.renvozo.global.billing.util;

import android.util.Base64;

/**
 * 字符串编码工具类
 */
public class StringCodec {
    public static String encodeBase64(String data) {
        try {
            return Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String xorTransform(String s) {
        char[] data = s.toCharArray();
        // XOR with 0x10 flips one bit per char, so 'A' (0x41) becomes 'Q' (0x51), and a second
        // pass restores the input.
        char k = 0x010;
        int len = data.length;
        for (int i = 0; i < len; ++i) {
            data[i] = (char) (data[i] ^ k);
        }
        return new String(data);
    }
}
