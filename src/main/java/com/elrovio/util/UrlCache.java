/*
 * Downloads a URL into a hidden folder under external storage and returns the local file path. A
 * file that already exists is returned without fetching. The static downloading map is written
 * before each attempt and cleared afterwards; it only records whether the file was there
 * beforehand, so a failed download deletes only files that it created itself.
 */
package com.elrovio.util;

import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.renvozo.library.util.Debug.Debug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.http.HttpClientManager;
import okhttp3.Request;
import okhttp3.Response;

public class UrlCache {

    /**
     * Base directory; every cached file goes into a dot-prefixed subfolder of it.
     */
    private static final String cacheDir = Environment.getExternalStorageDirectory() + "/.beautyplus/";

    private static final int MAX_RETRIES = 10;

    /**
     * Maps a file path to whether the file already existed when the current call began; entries
     * are removed in the finally block.
     */
    private static Map<String, Boolean> downloading = new HashMap<>(16);

    public static String download(String urlStr) {
        return downloadToSubdir(urlStr, null);
    }

    /**
     * 下载到指定的文件夹里
     *
     * @param subDir 下载到文件夹的名称。以“.”打头的隐藏文件。如果不指定，放在隐藏文件夹".cache"中。
     */
    public static String downloadToSubdir(String urlStr, String subDir) {
        InputStream is = null;
        FileOutputStream os = null;
        String filePath = null;
        try {
            filePath = buildCachePath(urlStr, subDir);
            // Must run before the check below, which unboxes the entry without a null test.
            recordExistence(filePath);
            if (downloading.get(filePath).booleanValue()) {
                return filePath;
            }
            // Creates the empty file and parent folders; the result is ignored, so a failed create
            // surfaces when the stream is opened.
            createFile(filePath);
            Response response = HttpClientManager.getInstance().getClient().newCall(new Request.Builder().url(urlStr).build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                // A non-2xx response closes the body and goes to the catch block, which removes
                // the new empty file.
                throw new IOException("Unexpected response code " + response.code());
            }
            is = response.body().byteStream();
            os = new FileOutputStream(new File(filePath));
            int len = 0;
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks until read returns end-of-stream.
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
            os.close();
            is.close();
            return filePath; //return saved path if successful.
        } catch (Exception e) {
            Debug.debug(e);
            // Deletes only when the file did not exist beforehand, so a pre-existing file is never
            // removed.
            if (filePath != null && Boolean.FALSE.equals(downloading.get(filePath))) {
                new File(filePath).delete();
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ioe) {
                    Debug.debug(ioe);
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ioe) {
                    Debug.debug(ioe);
                }
            }
            if (!TextUtils.isEmpty(filePath) && downloading != null) {
                // Clears the map entry whether the call succeeded, failed or returned early.
                downloading.remove(filePath);
            }
        }
        return null;
    }

    /**
     * The file name comes from URLUtil.guessFileName. Folder examples: a null or empty subDir
     * gives ".cache/", "img" gives ".img/", and ".img" stays ".img/".
     */
    private static String buildCachePath(String urlStr, String subDir) {
        String filePath;
        if (TextUtils.isEmpty(subDir)) {
            filePath = cacheDir + ".cache/" + URLUtil.guessFileName(urlStr, null, null);
        } else if (subDir.startsWith(".")) {
            filePath = cacheDir + subDir + "/" + URLUtil.guessFileName(urlStr, null, null);
        } else {
            filePath = cacheDir + "." + subDir + "/" + URLUtil.guessFileName(urlStr, null, null);
        }
        return filePath;
    }

    /**
     * Returns false when the parent folder cannot be made, when the file already exists, or on an
     * IOException.
     */
    public static boolean createFile(String filePath) {
        try {

            File tempFile = new File(filePath);
            File parentFile = tempFile.getParentFile();
            if (!parentFile.exists() && !parentFile.mkdirs()) {
                return false;
            }
            return tempFile.createNewFile();
        } catch (IOException e1) {
            Debug.debug(e1);
            return false;
        }
    }

    /**
     * Records true if the path exists now and false otherwise, overwriting any earlier entry.
     */
    private static void recordExistence(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            downloading.put(filePath, true);
        } else {
            downloading.put(filePath, false);
        }
    }
}
