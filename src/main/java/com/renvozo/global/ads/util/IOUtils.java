/*
 * Stream helpers that copy one stream into another, fill a byte array from a stream, and close a
 * Closeable while swallowing IOException; SneakyThrows lets the first two throw IOException
 * without declaring it.
 */
package com.renvozo.global.ads.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lombok.SneakyThrows;

public class IOUtils {

    @SneakyThrows
    public static void copyStream(InputStream inputStream, OutputStream outputStream) {
        if (inputStream == null || outputStream == null) {
            throw new IOException("Unable to copy from or to a null stream.");
        }
        // Copies in 16 KB chunks until read returns -1, then flushes; neither stream is closed.
        int bufferSize = 16384;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = (inputStream.read(buffer))) != -1) {
            outputStream.write(buffer, 0, len);
        }

        outputStream.flush();
    }


    @SneakyThrows
    public static void readFully(InputStream in, byte[] dest) {
        // Loops because one read may return fewer bytes than asked, e.g. a 10-byte dest filled by
        // reads of 4 then 6 ends with readLen 0; at end of stream it returns early, leaving the
        // rest of dest unchanged.
        int bytesRead = 0;
        int readLen = dest.length;
        do {
            int read = in.read(dest, bytesRead, readLen);
            if (read == -1) {
                return;
            }
            readLen = readLen - read;
            bytesRead += read;
        } while (readLen > 0);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

}
