/*
 * Computes MD5 digests of a file, an asset, an input stream or a string's UTF-8 bytes. Each is
 * returned as 32 lower-case hex characters. Every entry point reads in 1 KB chunks into a
 * MessageDigest and formats the result with toHex. Any failure returns null instead of throwing.
 */
package com.elrovio.util;

import android.content.Context;
import android.text.TextUtils;

import com.renvozo.library.k.g.IoUtils;
import com.renvozo.library.util.Debug.Debug;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util {

    /**
     * Indexed by a 4-bit nibble value 0–15 to give its lower-case hex digit.
     */
    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    public static String md5OfFile(File file) {
        String result = null;
        // Returns null for a missing path or a directory, before any stream is opened.
        if (file == null || !file.exists() || !file.isFile()) {
            return result;
        }
        byte[] buff = new byte[1024];
        FileInputStream is = null;
        try {
            MessageDigest md5ValueOfFile = MessageDigest.getInstance("MD5");//新建digest,做md5校验
            is = new FileInputStream(file);

            while (true) {
                int len = is.read(buff, 0, buff.length);
                if (len == -1) {
                    break;
                }
                // Only the len bytes actually read are fed, so a short final chunk is not padded
                // with stale buffer contents.
                md5ValueOfFile.update(buff, 0, len);
            }
            is.close();

            byte[] digest = md5ValueOfFile.digest();
            result = toHex(digest);
        } catch (Exception e) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e1) {
                    Debug.error(e1);
                }
            }
        }
        return result;
    }

    /**
     * 读取asset文件的md5值
     */
    public static String md5OfAsset(Context context, String filePath) {

        // A null context or empty path returns null before the asset manager is touched.
        if (context == null || TextUtils.isEmpty(filePath)) {

            return null;
        }
        String result = null;
        byte[] buff = new byte[1024];
        InputStream is = null;
        try {
            MessageDigest md5ValueOfFile = MessageDigest.getInstance("MD5");//新建digest,做md5校验
            is = context.getAssets().open(filePath);

            while (true) {
                int len = is.read(buff, 0, buff.length);
                if (len == -1) {

                    break;
                }
                md5ValueOfFile.update(buff, 0, len);
            }
            // Closed explicitly on success; the catch block closes it on failure, and any failure
            // returns null.
            is.close();

            byte[] digest = md5ValueOfFile.digest();
            result = toHex(digest);
            return result;
        } catch (Exception e) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e1) {
                    Debug.error(e1);
                }
            }
            return null;
        }
    }

    /**
     * Reads the stream to its end; when closeStream is false the caller keeps ownership and must
     * close it.
     */
    public static String md5OfStream(InputStream is, boolean closeStream) {
        if (is == null) {
            return null;
        }
        String result = null;
        byte[] buff = new byte[1024];

        try {
            MessageDigest md5ValueOfFile = MessageDigest.getInstance("MD5");//新建digest,做md5校验

            while (true) {
                int len = is.read(buff, 0, buff.length);
                if (len == -1) {
                    break;
                }
                md5ValueOfFile.update(buff, 0, len);
            }
            if (closeStream) {
                IoUtils.closeQuietly((Closeable) is);
            }

            byte[] digest = md5ValueOfFile.digest();
            result = toHex(digest);
        } catch (Exception ignore) {
            if (closeStream) {
                IoUtils.closeQuietly((Closeable) is);
            }
        }
        return result;
    }

    /**
     * MD5 of the text's UTF-8 bytes as lower-case hex; null for null text.
     */
    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        // The in-memory stream is closed by md5OfStream; for example, md5("") hashes zero bytes.
        return md5OfStream(new java.io.ByteArrayInputStream(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)), true);
    }

    /**
     * Produces two characters per byte, high nibble first. For byte 0x3f the output is '3' then
     * 'f'.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);

        for (int i = 0; i < bytes.length; i++) {
            // Masking before the shift drops sign extension. Byte −1 (0xff) gives 0xf0 >>> 4 = 15,
            // which is 'f', rather than a negative index.
            sb.append(HEX_CHARS[(bytes[i] & 0xf0) >>> 4])
                    .append(HEX_CHARS[bytes[i] & 0x0f]);
        }

        return sb.toString();
    }
}
