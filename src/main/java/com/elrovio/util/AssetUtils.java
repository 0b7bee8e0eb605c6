package com.elrovio.util;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers for copying an asset tree to the file system. The private constructor throws, so
 * even reflection cannot create an instance.
 */
public final class AssetUtils {


    private static final int EOF = -1;

    private static final int BUFFER_SIZE = 4096;

    /**
     * Instances should NOT be constructed in standard programming.
     */
    private AssetUtils() {
        throw new IllegalAccessError();
    }

    /**
     * Copies a entire Asset directory to the indicated Destination.
     *
     * @param assets      android.content.AssetManager
     * @param source      String
     * @param destination File
     */
    public static void copyAssets(@NonNull AssetManager assets, @NonNull String source, @NonNull File destination) {
        // Explicit checks are needed because @NonNull is not enforced at runtime.
        if (source == null) {
            throw new NullPointerException("Source must not be null");
        }
        if (destination == null) {
            throw new NullPointerException("Destination must not be null");
        }
        // One buffer is allocated per copy and reused for every file in the recursion.
        final byte[] buffer = new byte[BUFFER_SIZE];
        copyAssetDirs(assets, source, destination, buffer);
    }

    /**
     * Copies a entire Asset directory to the indicated Destination.
     * This method will recursive.
     *
     * @param assets      android.content.AssetManager
     * @param source      String
     * @param destination File
     * @param buffer      byte[]
     */
    private static void copyAssetDirs(@NonNull AssetManager assets, @NonNull String source, @NonNull File destination, @Nullable byte[] buffer) {
        try {
            String[] files = assets.list(source);
            // A null or empty listing copies nothing and does not create the destination.
            if (files != null && files.length > 0) {
                if (!destination.exists() && !destination.mkdirs()) {
                    throw new IOException("Destination '" + destination + "' directory cannot be created");
                }
                for (String item : files) {
                    String asset = source + "/" + item;
                    File copyTo = new File(destination, item);
                    // Each entry is first tried as a file. If it cannot be opened it is treated as
                    // a directory and recursed into.
                    if (!copyAssetFile(assets, asset, copyTo, buffer)) {
                        copyAssetDirs(assets, asset, copyTo, buffer);
                    }
                }
            }
        } catch (IOException e) {
            // The original checked IOException is rethrown unchanged, even though no throws clause
            // declares it.
            throw sneakyThrow(e);
        }
    }

    /**
     * Copies a entire Asset file to the indicated Destination.
     *
     * @param assets      android.content.AssetManager
     * @param source      String
     * @param destination File
     * @param buffer      byte[]
     * @return 是否是文件
     */
    private static boolean copyAssetFile(@NonNull AssetManager assets, @NonNull String source, @NonNull File destination, byte[] buffer) {
        try {
            InputStream from = null;
            try {
                // A failed open is the signal that the path is a directory, so the exception is
                // deliberately swallowed.
                from = assets.open(source);
            } catch (Exception e) {
                //文件夹不读取
            }

            if (from == null) {
                // Directory
                if (!destination.mkdirs() && !destination.isDirectory()) {
                    throw new IOException("Destination '" + destination + "' directory cannot be created");
                }
            } else {
                // File
                File parent = destination.getParentFile();
                if (parent != null && !parent.mkdirs() && !parent.isDirectory()) {
                    throw new IOException("Destination '" + parent + "' directory cannot be created");
                }
                // An existing writable file is overwritten.
                if (destination.exists() && !destination.canWrite()) {
                    throw new IOException("Destination '" + destination + "' exists but is read-only");
                }
                writeStream(from, destination, buffer);
            }
            // true means the entry was a file and its bytes were copied.
            return from != null;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Writes the InputStream to the destination file and closes both streams.
     *
     * @param from        InputStream
     * @param destination File
     * @param buffer      byte[]
     */
    private static long writeStream(InputStream from, File destination, byte[] buffer) {
        // Both streams are closed in all cases, including the input the caller opened. Returns the
        // number of bytes copied.
        try {
            FileOutputStream to = null;
            try {
                to = new FileOutputStream(destination);
                long total = 0;
                for (; ; ) {
                    final int read = from.read(buffer);
                    if (EOF == read) {
                        break;
                    }
                    to.write(buffer, 0, read);
                    total += read;
                }
                return total;
            } finally {
                closeQuietly(from);
                closeQuietly(to);
            }
        } catch (IOException ee) {
            throw sneakyThrow(ee);
        }
    }

    /**
     * Unconditionally close a <code>Closeable</code>.
     * <p>
     * Equivalent to {@link Closeable#close()}, except any exceptions will be ignored.
     * This is typically used in finally blocks.
     *
     * @param closeable the object to close, may be null or already closed
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The call sites infer T as an unchecked type, so the compiler accepts the cast while the
        // checked exception is thrown as is. This method never returns; the return type only lets
        // callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }

}
