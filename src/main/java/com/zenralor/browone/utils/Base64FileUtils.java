/*
 * Reads and writes files as raw bytes or Base64 text, using Android's Base64 with NO_WRAP so that
 * encoded text has no line breaks. Data moves through 1 KB buffers, and IOExceptions reach the
 * caller unchecked through sneakyThrow.
 */
package com.zenralor.browone.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Base64FileUtils {

    private static final int BUFFER_SIZE = 1024;

    public static byte[] decodeBase64(String base64) {
        // NO_WRAP on decode matches the encoding side of this class.
        return Base64.decode(base64.getBytes(), Base64.NO_WRAP);
    }

    public static String readFileAsBase64(String input) {
        byte[] contentBytes = readFileBytes(input);
        return encodeBase64(contentBytes);
    }

    public static byte[] readFileBytes(String input) {
        // A missing path gives an empty array, so readFileAsBase64 then returns "".
        byte[] fileContent = new byte[0];
        File decodeFile = new File(input);
        if (decodeFile.exists()) {
            try {
                FileInputStream fis = new FileInputStream(decodeFile);
                // The start capacity is two buffers; ByteArrayOutputStream grows as needed, so
                // files of any size fit.
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream(BUFFER_SIZE * 2);
                int n = -1;
                byte[] buffer = new byte[BUFFER_SIZE];
                while ((n = fis.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, n);
                    outputStream.flush();
                }
                fileContent = outputStream.toByteArray();
                outputStream.close();
                fis.close();
            } catch (IOException e) {
                // The original IOException reaches the caller unchanged even though no throws
                // clause is declared.
                throw sneakyThrow(e);
            }
        }
        return fileContent;
    }

    public static String encodeBase64(byte[] input) {
        return new String(Base64.encode(input, Base64.NO_WRAP));
    }

    public static void writeBase64File(String input, String base64) {
        byte[] bytes = decodeBase64(base64);
        writeFileBytes(bytes, input);
    }

    public static void writeFileBytes(byte[] fileContent, String output) {
        try {
            InputStream inputStream = new ByteArrayInputStream(fileContent);
            File outputFile = new File(output);
            if (!outputFile.getParentFile().exists()) {
                // Creates any missing parent directories before the file is opened.
                outputFile.getParentFile().mkdirs();
            }
            outputFile.createNewFile();
            // FileOutputStream truncates an existing file, so old content is replaced even when
            // createNewFile returns false.
            OutputStream outputStream = new FileOutputStream(outputFile);
            int n = -1;
            byte[] buffer = new byte[BUFFER_SIZE];
            while ((n = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, n);
                outputStream.flush();
            }
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // 将受检异常原样抛出给调用方, 而无需声明 throws
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the checked exception itself is thrown; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }

}
