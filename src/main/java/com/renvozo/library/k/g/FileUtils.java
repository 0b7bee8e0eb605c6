package com.renvozo.library.k.g;

import android.content.Context;

import com.renvozo.library.util.Debug.Debug;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers: exists, delete, copy, read text.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /** True when a file or folder exists at the path. */
    public static boolean exists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** Deletes a file or a whole folder. */
    public static boolean delete(String path) {
        return path != null && delete(new File(path), true);
    }

    /** Deletes a folder's content, and the folder itself when deleteSelf. */
    public static boolean delete(File file, boolean deleteSelf) {
        if (file == null || !file.exists()) {
            return false;
        }
        boolean ok = true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    ok &= delete(child, true);
                }
            }
        }
        if (deleteSelf || !file.isDirectory()) {
            ok &= file.delete();
        }
        return ok;
    }

    /** The names in an asset folder, or null when it can't be listed. */
    public static String[] listAssets(android.content.res.AssetManager assets, String dirPath) {
        try {
            return assets.list(dirPath);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** Makes the folder (and its parents); the folder, or null when it can't be made. */
    public static File mkdirs(String dirPath) {
        if (dirPath == null) {
            return null;
        }
        File dir = new File(dirPath);
        return mkdirs(dir) ? dir : null;
    }

    /** Makes the folder (and its parents). */
    public static boolean mkdirs(File dir) {
        return dir != null && (dir.exists() || dir.mkdirs());
    }

    /** Copies a file. */
    public static boolean copy(File src, File dst) {
        if (src == null || !src.isFile() || dst == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(src)) {
            return write(in, dst);
        } catch (Exception e) {
            Debug.error(TAG, e);
            return false;
        }
    }

    /** Copies a file from path to path. */
    public static boolean copy(String srcPath, String dstPath) {
        return srcPath != null && dstPath != null && copy(new File(srcPath), new File(dstPath));
    }

    /** Copies an asset file to a path. */
    public static boolean copyAsset(Context context, String assetPath, String dstPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return write(in, new File(dstPath));
        } catch (Exception e) {
            Debug.error(TAG, e);
            return false;
        }
    }

    /** Text of an asset file, or null. */
    public static String readAssetText(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return read(in);
        } catch (Exception e) {
            Debug.error(TAG, e);
            return null;
        }
    }

    /** Text of a file, or null. */
    public static String readText(String path) {
        if (!exists(path)) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            return read(in);
        } catch (Exception e) {
            Debug.error(TAG, e);
            return null;
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean write(InputStream in, File dst) throws java.io.IOException {
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        return true;
    }
}
