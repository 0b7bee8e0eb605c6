package com.renvozo.library.util.io;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stream helpers under a short name: open an asset or a file, read a whole stream as UTF-8 text,
 * and {@link IoUtils}'s closing.
 */
public class InputStreamUtils extends IoUtils {

    public static InputStream openAsset(AssetManager assets, String name) throws IOException {
        return assets.open(name);
    }

    public static InputStream openFile(String path) throws IOException {
        return new FileInputStream(path);
    }

    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
