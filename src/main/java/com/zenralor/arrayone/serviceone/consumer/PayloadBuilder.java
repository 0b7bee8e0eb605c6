/*
 * Turns a raw event batch into the upload request body. encode drives the steps in order: gzip,
 * AES with a key created once per builder, a hash over the timestamp, ciphertext and userId, a
 * header holding an RSA-encrypted copy of the AES key, and an 8-byte prefix. encode returns null
 * if any step fails. Multi-byte fields are written big-endian, the default byte order of
 * ByteBuffer.
 */
package com.zenralor.arrayone.serviceone.consumer;

import androidx.annotation.Nullable;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.crypto.cipher.AesCipher;
import com.zenralor.arrayone.serviceone.sdk.crypto.cipher.RsaCipher;
import com.zenralor.arrayone.serviceone.sdk.device.HashUtils;
import com.zenralor.arrayone.serviceone.spm.util.HexUtil;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.GZIPOutputStream;

class PayloadBuilder {
    private static final byte FLAG_NONE = 0x0;
    //aes加密
    private final byte[] aesKey;
    private final String appId;
    private final String deviceId;
    private final short channel;
    private final String userId;
    private final byte platform;

    PayloadBuilder(TeemoContext context) {
        // The key is created once per builder; uploadPending makes one builder per run, so all
        // batches in a run share this key.
        aesKey = HexUtil.fromHex(AesCipher.generateKey());
        appId = context.getAppKey();
        // deviceId holds the value from getRsaKey and is used as the RSA public key in
        // buildHeader.
        deviceId = context.getRsaKey();
        channel = context.getEtVersion();
        userId = context.getAppPassword();
        platform = context.getPlatformId();
    }

    @Nullable
    private byte[] encryptAes(byte[] data) {
        //aes
        return AesCipher.encrypt(aesKey, data);
    }
    private static final String LOG_TAG_SECURITY = "DataSecurity";
    private byte[] gzipCompress(byte[] data) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gzipOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(data);
            // finish writes the gzip trailer before the bytes are read; without it the output
            // would be cut short.
            gzipOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            Logger2.error(LOG_TAG_SECURITY, "Failed processGzip:" + e.getMessage());
            // Returning null makes encode stop and return null.
            return null;
        } finally {
            try {
                if (gzipOutputStream != null) {
                    gzipOutputStream.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    byte[] encode(byte[] data) {
        //g压缩
        byte[] gzipData = gzipCompress(data);
        if (gzipData == null) {
            Logger2.error(LOG_TAG_SECURITY, "Failed call processGzip, data isnull.");
            return null;
        }

        //aes加密
        byte[] encryptData = encryptAes(gzipData);
        if (encryptData == null) {
            Logger2.error(LOG_TAG_SECURITY, "Failed call encryptWithAes, data isnull.");
            return null;
        }

        // The same timestamp goes into both the body sign and the header.
        long now = System.currentTimeMillis();
        byte[] bodySign = buildBodySign(encryptData, now, userId);
        if (bodySign == null) {
            Logger2.error(LOG_TAG_SECURITY, "Failed call buildRequestData, bodySign isnull.");
            return null;
        }

        byte[] header = buildHeader(platform, channel, appId, deviceId, aesKey, now, bodySign);
        if (header == null) {
            Logger2.error(LOG_TAG_SECURITY, "Failed call buildRequestData, header isnull.");
            return null;
        }

        // headSize counts the 8-byte prefix plus the header, and bodySize counts everything. For
        // example, a 100-byte header and 1000 bytes of ciphertext give headSize 108 and bodySize
        // 1108. header.length is cast to short, so this holds only for headers under 32768 bytes.
        final int prefix_size = 8;
        int headSize = (short) header.length + prefix_size;
        int bodySize = headSize + encryptData.length;
        byte[] prefixBytes = buildPrefix(bodySize, (short) headSize);

        //请求数据
        byte[] requestData = new byte[bodySize];
        ByteBuffer byteBuffer = ByteBuffer.wrap(requestData);

        //前缀
        byteBuffer.put(prefixBytes);
        //头数据
        byteBuffer.put(header);
        //body
        byteBuffer.put(encryptData);
        return requestData;
    }

    private static final byte VERSION_BYTE = 0x01;
    private static final byte TYPE_BYTE = 0x03;
    /**
     * The prefix is 8 bytes: version byte, type byte, 4-byte total length, then 2-byte length of
     * prefix plus header.
     */
    private static byte[] buildPrefix(int bodySize, short headerSize) {
        final int size = 8;
        byte[] prefixBytes = new byte[size];
        ByteBuffer byteBuffer = ByteBuffer.wrap(prefixBytes);

        //version
        byteBuffer.put(VERSION_BYTE);
        //type
        byteBuffer.put(TYPE_BYTE);
        //total-length
        byteBuffer.putInt(bodySize);
        //head-length
        byteBuffer.putShort(headerSize);
        return prefixBytes;
    }

    private byte[] buildBodySign(byte[] encryptData, long currentTime, String userId) {
        byte[] userIdBytes = userId.getBytes();
        // The buffer holds 8 bytes of timestamp, then the ciphertext, then the userId bytes, in
        // that order; its backing array is what gets hashed.
        ByteBuffer bodySignByteBuffer = ByteBuffer.allocate(encryptData.length + 8 + userIdBytes.length);
        bodySignByteBuffer.putLong(currentTime);
        bodySignByteBuffer.put(encryptData);
        bodySignByteBuffer.put(userIdBytes);
        return HashUtils.hash(bodySignByteBuffer.array());
    }

    @Nullable
    private static byte[] buildHeader(byte platform, short channel,
                                      String appKey, String deviceId, byte[] aesKey,
                                      long currentTime, byte[] bodySign) {
        byte[] secretKey;
        try {
            // The AES key is encrypted with deviceId as the public key; any failure returns null,
            // which makes encode fail.
            secretKey = RsaCipher.encryptByPublicKey(deviceId, aesKey);
        } catch (Exception e) {
            Logger2.error(LOG_TAG_SECURITY, "Failed call generateHeader, RsaCipher.encryptByPublicKey:" + e.getMessage());
            return null;
        }

        // The fixed fields take 2+1+1+4+8+8 = 24 bytes, leaving 16 of the 40 reserved bytes for
        // bodySign; the rest of the array holds secretKey.
        byte[] header = new byte[40 + secretKey.length];
        ByteBuffer headerByteBuffer = ByteBuffer.wrap(header);
        headerByteBuffer.putShort(channel);
        headerByteBuffer.put(platform); // platform id
        headerByteBuffer.put((byte) 44);
        // FLAG_NONE is widened to int, so this writes four zero bytes.
        headerByteBuffer.putInt(FLAG_NONE);
        byte[] appKeyBytes = HexUtil.fromHex(appKey);
        // appKey must decode from hex to exactly 8 bytes; any other length returns null.
        if (appKeyBytes.length != 8) {
            Logger2.error(LOG_TAG_SECURITY, "Failed call generateHeader, appKey hex byte len:" + appKeyBytes.length);
            return null;
        }
        headerByteBuffer.put(appKeyBytes);
        headerByteBuffer.putLong(currentTime);
        headerByteBuffer.put(bodySign);
        headerByteBuffer.put(secretKey);
        return header;
    }
}
