/*
 * Keeps a static registry of fetcher classes with lazily created shared instances, a shared set of
 * default headers, and a routine that streams a download body to disk with progress.
 * saveResponseBody writes into a _bak file beside the target and renames it only after the whole
 * body has been written.
 */
package com.renvozo.global.billing.net;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.renvozo.global.billing.net.http.CommonParamsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.ResponseBody;

public class HttpApi {
    private static final String TAG = "HttpApi";

    /**
     * Static, so registrations and instances are shared by every caller in the process.
     */
    private static final Set<Class<? extends HttpFetcher>> fetcherTypes = new LinkedHashSet<>();

    private final static Map<Class<? extends HttpFetcher>, HttpFetcher> fetcherInstances = new HashMap<>();

    private static Map<String, String> defaultHeaders;

    static {
        defaultHeaders = new TreeMap<>();

        defaultHeaders.put("Content-Type", "text/html; charset=UTF-8");
        defaultHeaders.put("Accept-Encoding", "*");
        defaultHeaders.put("Connection", "keep-alive");
        defaultHeaders.put("Accept", "*/*");
    }


    /**
     * Register a fetcher type.
     *
     * @param fetcherClass The fetcher type.
     * @param <V>          The type of data that will be fetched.
     * @param <T>          The fetcher type.
     */
    public static <V, T extends HttpFetcher<V>> void registerFetcher(Class<T> fetcherClass) {
        fetcherTypes.add(fetcherClass);
    }

    /**
     * Return available fetcher.
     *
     * @param fetcherClass The fetcher type.
     * @return return fetcher.
     */
    @NonNull
    public static <V, T extends HttpFetcher<V>> T getFetcher(Class<T> fetcherClass) {
        // An unregistered class, or one whose newInstance fails, falls through to a fresh
        // OkHttpDataFetcher that is not cached, so each such call builds a new client.
        try {
            if (fetcherInstances.get(fetcherClass) != null) {
                return (T) fetcherInstances.get(fetcherClass);
            }
            if (fetcherTypes.contains(fetcherClass)) {
                final T fetcher = fetcherClass.newInstance();
                fetcherInstances.put(fetcherClass, fetcher);
                return fetcher;
            }

        } catch (InstantiationException e) {
            Log.e(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, e.getMessage());
        }
        return (T) new OkHttpDataFetcher();
    }

    /***
     * 补充生成 defaultHeaders 参数内容
     */
    public static Map<String, String> buildDefaultHeaders() {
        // Changes the shared static map and returns it, so all callers hold the same map; both
        // values are read again from CommonParamsManager on every call.
        defaultHeaders.put("apiKey", CommonParamsManager.getInstance().getAppName());
        defaultHeaders.put("applicationId", CommonParamsManager.getInstance().getAppChannel());
        return defaultHeaders;
    }

    /***
     * 下载文件使用流写入文件方式
     * @param path 下载指定目录路径
     * @param fileName 指定文件名保存
     * @param body 数据回调
     */
    public static void saveResponseBody(String path, String fileName, ResponseBody body, ProgressListener callback) {
        // An empty path or name, or a null body, returns without calling the listener at all.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName) || body == null) {
            return;
        }

        // 校验目标文件是否已经存在，如存在先删除在创建
        File dirFile = new File(path);
        // If this fails, opening the output stream throws and the listener gets IO_ERROR.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String dirPath = path;
        // Example: path dl and fileName a.bin give target dl/a.bin and temp dl/a.bin_bak; a path
        // that already ends in / is used as is.
        if (!path.endsWith("/")) {
            dirPath += "/";
        }

        String targetFilePath = dirPath + fileName;
        String tempFilePath = dirPath + fileName + "_bak";
        File targetFile = new File(tempFilePath);
        if (targetFile.exists()) {
            targetFile.delete();
        }

        byte[] fileReader = new byte[2048];

        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            long fileSizeDownloaded = 0;
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(targetFile);
            // contentLength is -1 when the server sent no length, and that value is passed through
            // as total.
            long totalBytes = body.contentLength();

            while (true) {
                // Each read returns up to 2048 bytes, so a 5000-byte body yields at least three
                // onProgress calls, the last reporting current 5000.
                int read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
                fileSizeDownloaded += read;

                if (callback != null) {
                    callback.onProgress(fileSizeDownloaded, totalBytes);
                }
            }
            // Flushing before the rename puts every byte in the temp file before it takes the
            // target name.
            outputStream.flush();

            // 完成会回，表示下载完毕
            targetFile.renameTo(new File(targetFilePath));
            if (callback != null) {
                callback.onComplete(true, HttpConstant.ErrorMsg.SUCCESS, targetFilePath);
            }
        } catch (Exception e) {
            // Any failure while reading or writing reports IO_ERROR with an empty path, and a
            // partial temp file stays on disk.
            if (callback != null) {
                callback.onComplete(false, HttpConstant.ErrorMsg.IO_ERROR, "");
            }
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
