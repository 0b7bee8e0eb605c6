/*
 * Turns a byte payload into a packet in five steps: gzip it, encrypt it with a fresh random key,
 * encrypt that key through KeyCipher, then sign the timestamp and ciphertext with a digest. encode
 * is the entry point and runs these steps in order; any step that fails makes it return null. The
 * packet is an 8-byte prefix, then a header with metadata, signature and encrypted key, then the
 * encrypted body.
 */
package com.zenralor.arrayone.serviceone.migrate.internal.security;

import android.util.Log;

import com.zenralor.arrayone.serviceone.sdk.crypto.cipher.DataCipher;
import com.zenralor.arrayone.serviceone.sdk.crypto.cipher.KeyCipher;
import com.zenralor.arrayone.serviceone.sdk.device.HashUtils;
import com.zenralor.arrayone.lines.base.RandomStrings;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.GZIPOutputStream;

/**
 * 用于对数据包进行加签和加密的工具类
 *
 */
public class PacketBuilder {
    /**
     * A character's index in this string is its hex digit value, which charToByte relies on.
     */
    private static final String HEX_CHARS = "0123456789ABCDEF";

    private static final String TAG = "AnalyticsDataSecurity";

    /**
     * 对数据进行压缩、加密和签名
     *
     * @param appKey      十六进制字符串, 写入包头
     * @param key         参与签名计算
     * @param appVersion  用于加密随机生成的密钥
     * @param encryptMode 写入包头
     * @param signMode    写入包头
     * @param bytes       需加密的数据
     * @return 加密加签后的数据, 输出为null代表异常
     */
    public static byte[] encode(String appKey, String key, String appVersion, short encryptMode, int signMode, byte[] bytes) {
        // Compression comes first, so the cipher works on the gzipped bytes; null here means the
        // gzip stream threw.
        byte[] gzipBytes = gzip(bytes);
        if (gzipBytes == null) {
            return null;
        }

        // randomKey gives 32 characters, which hexToBytes packs into 16 key bytes; a new key is
        // drawn on every call.
        final byte[] desBytes = hexToBytes(randomKey());
        byte[] encryptContent = DataCipher.encrypt(desBytes, gzipBytes);
        if (encryptContent == null) {
            return null;
        }

        byte[] encryptDes;
        try {
            // The body key is encrypted with the appVersion argument and placed in the header next
            // to the body it unlocks.
            encryptDes = KeyCipher.encrypt(appVersion, desBytes);
        } catch (Exception e) {
            return null;
        }

        // buildHeader writes 24 fixed bytes (2+1+1+1+1+2+8+8) before the signature, so the 40
        // leaves room for a 16-byte signature ahead of the encrypted key; the layout relies on the
        // digest having that length.
        int headerLength = 40 + encryptDes.length;
        byte[] head = buildPrefix(encryptContent.length, headerLength);

        // The same timestamp is both signed and written into the header, so both must use this one
        // value.
        long currentTimeMillis = System.currentTimeMillis();
        // The key argument, not appVersion, is what signHeader appends to the signed bytes.
        byte[] signBytes = signHeader(currentTimeMillis, encryptContent, key);
        if (signBytes == null) {
            Log.e(TAG, "bizHeaderSign is null");
            return null;
        }

        byte[] bodyBytes = buildHeader(headerLength, encryptMode, (byte) signMode, appKey, currentTimeMillis, signBytes, encryptDes);
        if (bodyBytes == null) {
            return null;
        }

        // Example: a 128-byte encrypted key gives headerLength 168; with a 1000-byte body the
        // prefix stores 1176 and 176, and the returned array is 8 + 168 + 1000 = 1176 bytes.
        return concat(head, bodyBytes, encryptContent);
    }

    private static byte[] gzip(byte[] bytes) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gzipOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(bytes);
            // finish writes the gzip trailer; without it, toByteArray would return incomplete gzip
            // data.
            gzipOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception ex) {
            Log.e(TAG, "Failed processGzip:" + ex.getMessage());
            return null;
        } finally {
            // Close errors are ignored because the result has already been taken from the byte
            // stream.
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                } catch (Exception ex) {
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    private static byte[] buildHeader(int headerLength,
                                      short encryptMode,
                                      byte contentType,
                                      String appKey,
                                      long currentTimeMillis,
                                      byte[] signToken,
                                      byte[] desBytes) {
        final byte corePluginId = 0;
        final byte controlBlock = 0;
        final short pluginExtend = 0;

        byte[] headBytes = new byte[headerLength];
        final ByteBuffer buffer = ByteBuffer.wrap(headBytes);

        // Fields are written big-endian in this order: encrypt mode (2 bytes), sign mode, a fixed
        // byte, control byte, plugin id, a zero short, then the 8-byte app key, time, signature
        // and encrypted key.
        buffer.putShort(encryptMode);
        buffer.put(contentType);
        buffer.put((byte) 44);
        buffer.put(controlBlock);
        buffer.put(corePluginId);
        buffer.putShort(pluginExtend);
        // appKey must be exactly 16 hex characters; any length that yields other than 8 bytes
        // aborts the header, and encode then returns null.
        byte[] appKeyBytes = hexToBytes(appKey);
        if (appKeyBytes.length != 8) {
            Log.e(TAG, "Failed call generateHeader, appKey hex byte len:" + appKeyBytes.length);
            return null;
        }
        buffer.put(appKeyBytes);
        buffer.putLong(currentTimeMillis);
        buffer.put(signToken);
        buffer.put(desBytes);

        return headBytes;
    }

    private static byte[] signHeader(long currentTimeMillis, byte[] encryptBodyBytes, String appVersion) {
        byte[] appVersionBytes = appVersion.getBytes();
        // The signed input is the 8-byte timestamp, then the encrypted body, then the string's
        // bytes in the platform default charset.
        final ByteBuffer buffer = ByteBuffer.allocate(encryptBodyBytes.length + 8 + appVersionBytes.length);

        buffer.putLong(currentTimeMillis);
        buffer.put(encryptBodyBytes);
        buffer.put(appVersionBytes);
        byte[] inputBytes = buffer.array();

        return HashUtils.digest(inputBytes);
    }

    private static byte[] buildPrefix(int encryptBodyByteSize, int headerSize) {
        // 1 + 1 + 4 + 2
        final int headBytesSize = 1 + 1 + 4 + 2;
        byte[] headBytes = new byte[headBytesSize];

        final ByteBuffer buffer = ByteBuffer.wrap(headBytes);

        buffer.put(ProtocolFlags.FLAG_B);
        buffer.put(ProtocolFlags.FLAG_B);
        // The int counts the whole packet: body plus header plus this 8-byte prefix. The short is
        // header plus prefix, which is the offset where the body starts.
        buffer.putInt(encryptBodyByteSize + headerSize + 8);
        buffer.putShort((short) (headerSize + 8));

        return headBytes;
    }

    private static String randomKey() {
        return RandomStrings.randomString(32);
    }

    private static byte[] concat(byte[] first, byte[] second, byte[] third) {
        // The result length is the sum of the three arrays, which are copied in argument order.
        byte[] result = new byte[first.length + second.length + third.length];
        final ByteBuffer buffer = ByteBuffer.wrap(result);
        buffer.put(first).put(second).put(third);
        return result;
    }

    // 每两个十六进制字符转换为一个字节
    private static byte[] hexToBytes(String hex) {
        // Upper-casing lets lowercase digits match HEX_CHARS. Each pair of characters forms one
        // byte, high nibble first: "1a2B" gives {0x1A, 0x2B}. An odd final character is dropped.
        String upperHex = hex.toUpperCase();
        int length = upperHex.length() / 2;
        char[] chars = upperHex.toCharArray();
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            int high = charToByte(chars[pos]) << 4;
            bytes[i] = (byte) (charToByte(chars[pos + 1]) | high);
        }
        return bytes;
    }

    private static byte charToByte(char c) {
        // indexOf returns -1 for any character that is not a hex digit.
        return (byte) HEX_CHARS.indexOf(c);
    }

    private interface ProtocolFlags {
        byte FLAG_A = 1;
        byte FLAG_B = 0x01;
    }

    private interface HeaderConstants {
        short TYPE_A = 0x02;
        short TYPE_B = 0x02;
        short TYPE_C = 0x01;
        short TYPE_D = 0x03;
        short SIZE_E = 8;
        short SIZE_F = 8;
        short SIZE_G = 16;

        byte FLAG_H = 0x1;
        byte FLAG_I = 0x3;
    }
}
