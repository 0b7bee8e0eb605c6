/*
 * Computes MD5 digests as 32-character lowercase hex strings for a file, a stream or a string, and
 * returns null instead of throwing on failure. SegmentDetector uses getStringMd5 to turn a shader
 * path into a repeatable cache file name.
 */
package com.renvozo.library.component.segmentdetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class Md5Utils {
    private final static String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};


    /**
     * A missing or unopenable file gives null. The stream this opens is closed by getStreamMd5.
     */
    @Nullable
    public static String getFileMd5(@NonNull File file) {
        try {
            return getStreamMd5(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            return null;
        }
    }


    /**
     * 此方法会主动调用 {@link InputStream#close()}
     */
    @Nullable
    public static String getStreamMd5(@Nullable InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }

        String value = null;
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        byte[] buffer = new byte[8192];
        int length;
        try {
            // Reads in 8 KB chunks until read signals end of stream, so the digest covers every
            // byte read.
            while (true) {
                length = inputStream.read(buffer);

                if (length <= 0) {
                    break;
                }
                md5.update(buffer, 0, length);
            }
            byte[] bytes = md5.digest();
            // The digest is read as a positive number, so leading zero bytes vanish from
            // toString(16). For example, a digest starting with 0x0f yields 31 hex chars, and one
            // '0' is prepended to reach 32.
            BigInteger bi = new BigInteger(1, bytes);
            value = bi.toString(16);
            if (value.length() < 32) {
                StringBuilder sb = new StringBuilder(value);
                for (int i = value.length(); i < 32; i++) {
                    sb.insert(0, '0');
                }
                value = sb.toString();
            }

        } catch (IOException e) {
            // A read error discards the partial digest. The finally block closes the stream in
            // every case and ignores close errors.
            value = null;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
        return value;
    }

    /**
     * Uses the platform default charset, so the hash depends on that charset. A null str throws
     * inside the try and yields null.
     */
    public static String getStringMd5(String str) {
        /* 声明十六进制转换的对应关系，0~9 ， a~f 应该为byte[]中每个字节和0xf进行按位与后获得的值 */
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        try {
            byte[] btInput = str.getBytes();
            /* 获得MD5摘要算法的 MessageDigest 对象 */
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            /* 使用指定的字节更新摘要 */
            mdInst.update(btInput);
            /* 获得密文 */
            byte[] md = mdInst.digest();
            /* 把密文转换成十六进制的字符串形式 */
            int j = md.length;
            char[] str1 = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Emits the high nibble, then the low nibble, of each byte. Masking after >>>
                // drops the sign extension of negative bytes, so 0xA5 gives 'a' then '5'.
                str1[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str1[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str1);
        } catch (Exception e) {
            return null;
        }
    }

}
