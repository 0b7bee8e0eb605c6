package com.renvozo.library.util.io;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers of the library: existence checks, folders, copies, deletes and text files. The
 * several names for one check (exists, fileExists, isFileExist, isFileExists) are the names the
 * callers use.
 */
public class FileUtils {

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean exists(String path) {
        return isFileExist(path);
    }

    public static boolean fileExists(String path) {
        return isFileExist(path);
    }

    public static boolean isFileExists(String path) {
        return isFileExist(path);
    }

    /**
     * Creates the folder and its parents when missing; returns it, or null for an empty path.
     */
    public static File makeDirs(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return null;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean createDir(String dirPath) {
        File dir = makeDirs(dirPath);
        return dir != null && dir.isDirectory();
    }

    public static String getParentPath(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path).getParent();
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && deleteFile(new File(path), true);
    }

    /**
     * Deletes what the folder holds, and the folder itself when deleteSelf is true; a plain file
     * is deleted either way.
     */
    public static boolean deleteFile(File file, boolean deleteSelf) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child, true);
                }
            }
            return !deleteSelf || file.delete();
        }
        return file.delete();
    }

    public static boolean deleteDirectory(String dirPath) {
        return deleteFile(dirPath);
    }

    public static boolean deleteDirectory(File dir, boolean deleteSelf) {
        return deleteFile(dir, deleteSelf);
    }

    public static boolean copyFile(String srcPath, String dstPath) {
        if (!isFileExist(srcPath) || TextUtils.isEmpty(dstPath)) {
            return false;
        }
        try (InputStream in = new FileInputStream(srcPath)) {
            return writeStream(in, dstPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies an asset to dstPath, making its folder; false when the asset can't be read.
     */
    public static boolean copyAssetToFile(Context context, String assetPath, String dstPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return writeStream(in, dstPath);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyAssetFile(Context context, String assetPath, String dstPath) {
        return copyAssetToFile(context, assetPath, dstPath);
    }

    /**
     * Writes the text to the file at path, replacing what it held.
     */
    public static boolean writeString(String content, String path) {
        if (content == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeFile(String content, String path) {
        return writeString(content, path);
    }

    /**
     * The file's text, or null when it can't be read.
     */
    public static String readText(String path) {
        if (!isFileExist(path)) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            return readStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static String readAssetText(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return readStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Names of the entries of a folder; empty when it is missing.
     */
    public static String[] listFileNames(String dirPath) {
        String[] names = TextUtils.isEmpty(dirPath) ? null : new File(dirPath).list();
        return names == null ? new String[0] : names;
    }

    /**
     * True for a path or file:// address of a file on this device.
     */
    public static boolean isLocalFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("file://")) {
            url = Uri.parse(url).getPath();
        }
        return isFileExist(url);
    }

    /**
     * True when the file decodes as an image.
     */
    public static boolean isImageFile(String path) {
        if (!isFileExist(path)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    private static boolean writeStream(InputStream in, String dstPath) throws IOException {
        File dst = new File(dstPath);
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return true;
    }

    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
