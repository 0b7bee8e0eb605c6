/*
 * Fetches a file by URL into a disk cache and reports the cached path to callbacks, keeping one
 * download per URL. fetch either joins the DownloadTask already registered for that URL in the
 * static tasks map or registers and starts a new one. start serves a cache hit at once, fails a
 * cacheOnly miss, or streams an HTTP GET into a temp file and hands it to CacheManager.putFile.
 * Every outcome first removes the task from the map, then delivers to all gathered callbacks and
 * clears them. put and getCachedPath wrap CacheManager after initializing it with the context.
 */
package com.renvozo.global.ads.imp.cache2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.renvozo.global.ads.api.InternalAdError;
import com.renvozo.global.ads.imp.cache.CacheManager;
import com.renvozo.global.ads.util.FileUtils;
import com.renvozo.global.ads.util.HttpClient;
import com.renvozo.global.ads.util.IOUtils;
import com.renvozo.global.ads.util.ThreadUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

public class DownloadCache {

    private static final String TAG = "";

    private static CacheManager diskCache = new CacheManager();
    private static HashMap<String, DownloadTask> tasks = new HashMap<>();

    /**
     * Only static members are used, so instances are never needed.
     */
    private DownloadCache() {
    }

    /**
     * Each map helper locks tasks on its own; fetch also calls them inside its own synchronized
     * block, which works because Java monitors are reentrant.
     */
    private static boolean hasTask(String key) {
        synchronized (tasks) {
            return tasks.containsKey(key);
        }
    }

    private static void putTask(String key, DownloadTask task) {
        synchronized (tasks) {
            tasks.put(key, task);
        }
    }

    private static void removeTask(String key) {
        synchronized (tasks) {
            tasks.remove(key);
        }
    }

    private static DownloadTask getTask(String key) {
        synchronized (tasks) {
            return tasks.get(key);
        }
    }

    /**
     * Drops the registry entry so the next fetch for this key starts a fresh task instead of
     * joining a finished one.
     */
    static void forget(String key) {
        removeTask(key);
    }

    public static void fetch(Context context, String url, boolean cacheOnly, FetchCallback callback) {
        // An empty or null url fails at once; the callback, if given, gets onError with that same
        // url as key.
        if (TextUtils.isEmpty(url)) {
            Log.d(TAG, "fetch: invalid url");
            if (callback != null) {
                callback.onError(url, InternalAdError.NETWORK_URL_ERROR);
            }
            return;
        }

        // The lookup and the registration are one step, so one download runs per url and a
        // callback joins only a task that has not finished yet.
        DownloadTask newTask = null;
        synchronized (tasks) {
            if (hasTask(url)) {
                getTask(url).addCallback(callback);
            } else {
                newTask = new DownloadTask(url);
                putTask(url, newTask);
                newTask.setCacheOnly(cacheOnly);
                newTask.addCallback(callback);
            }
        }
        // The task is started outside the lock, so its cache checks and network request don't hold
        // up other fetch calls.
        if (newTask != null) {
            newTask.start(context);
        }
    }


    /**
     * If CacheManager cannot initialize, this returns without ever calling statusCallback.
     */
    public static void put(Context context, String url, File file, CacheManager.StatusCallback statusCallback) {
        if (CacheManager.initialize(context) == false) {
            return;
        }

        CacheManager.putFile(url, file, statusCallback);
    }


    /**
     * Returns null when CacheManager cannot initialize, otherwise whatever CacheManager reports
     * for the url.
     */
    public static String getCachedPath(Context context, String url) {
        if (CacheManager.initialize(context) == false) {
            return null;
        }

        return CacheManager.getCachePath(url);
    }

    static class DownloadTask {

        /**
         * 30 MiB, that is 31,457,280 bytes; a response must declare fewer bytes than this.
         */
        private static final int MAX_SIZE = 30 * 1024 * 1024;

        private File cacheFile = null;
        private boolean cacheOnly;
        private ArrayList<FetchCallback> callbacks = new ArrayList<>();
        private String url;

        public DownloadTask(String url) {
            this.url = url;
        }

        public void setCacheOnly(boolean cacheOnly) {
            this.cacheOnly = cacheOnly;
        }

        /**
         * The list is changed through ThreadUtils.execute, the same path the notify methods use to
         * read it, rather than on the caller's thread. Null and duplicate callbacks are ignored.
         */
        public void addCallback(final FetchCallback callback) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    if (callback != null && callbacks.contains(callback) == false) {
                        callbacks.add(callback);
                    }
                }
            });
        }

        /**
         * Removal is posted the same way and does nothing if the callback is absent.
         */
        public void removeCallback(final FetchCallback callback) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    if (callback != null && callbacks.contains(callback)) {
                        callbacks.remove(callback);
                    }
                }
            });
        }

        public void clearCallbacks() {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    if (callbacks != null) {
                        callbacks.clear();
                    }
                }
            });
        }

        /**
         * Steps run in this order: cache init, url check, cache lookup, cacheOnly refusal,
         * download. A cache hit reports cached=true and skips the network.
         */
        public void start(Context context) {
            if (CacheManager.initialize(context) == false) {
                notifyError(InternalAdError.LUR_INIT_ERROR);
                return;
            }

            if (TextUtils.isEmpty(url)) {
                notifyError(InternalAdError.NETWORK_URL_ERROR);
                return;
            }
            Log.d(TAG, "start: mDownloadUrl = " + url);

            if (CacheManager.isCached(url)) {
                notifySuccess(CacheManager.getCachePath(url), true);
                return;
            }

            if (cacheOnly) {
                notifyError(InternalAdError.UNKNOWN_ERROR.withMessage("Only cache error"));
                return;
            }
            HttpClient.get(url, new HttpClient.ResponseListener() {
                @Override
                public void onResponse(int statusCode, HashMap<String, String> reponseHeaderMap, final InputStream inputStream, String mimeType, int contentLength) {
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        // A contentLength of -1 (unknown) passes this check, so a body of
                        // undeclared length is not capped here.
                        if (contentLength < MAX_SIZE) {
                            Log.d(TAG, "onResponse: to create tmp file");
                            File tmpFile = CacheManager.getTmpDir();
                            // With a known length, the temp dir must have twice that free. For
                            // example, a 10 MiB body needs 20 MiB available. With length -1 the
                            // space check is skipped.
                            if (contentLength != -1 && (tmpFile == null || FileUtils.getAvailableSize(tmpFile) < contentLength * 2)) {
                                notifyError(InternalAdError.NETWORK_DISK_SPACE_ERROR);
                                return;
                            }

                            FileOutputStream fos = null;
                            BufferedOutputStream bos = null;
                            try {
                                // A plain file occupying the temp dir path is deleted so the
                                // directory can be created.
                                if (tmpFile.isDirectory() == false) {
                                    tmpFile.delete();
                                }
                                if (tmpFile.exists() == false) {
                                    tmpFile.mkdirs();
                                }
                                // Each temp file is named after the current time in milliseconds
                                // inside the temp dir.
                                String fileName = tmpFile.getAbsolutePath() + File.separator + System.currentTimeMillis();
                                cacheFile = new File(fileName);

                                fos = new FileOutputStream(cacheFile);
                                bos = new BufferedOutputStream(fos);
                                IOUtils.copyStream(inputStream, bos);

                                // The downloaded temp file is given to the cache. Either way, the
                                // temp file is deleted once the cache reports its result.
                                CacheManager.putFile(url, cacheFile, new CacheManager.StatusCallback() {
                                    @Override
                                    public void onResult(String url, int status) {
                                        // status 1 means the file was stored in the cache
                                        if (status == 1) {
                                            String filePath = CacheManager.getCachePath(url);
                                            Log.d(TAG, "onPut: succeed : key = " + url);
                                            notifySuccess(filePath, false);
                                        } else {
                                            notifyError(InternalAdError.LRU_PUT_ERROR);
                                        }
                                        cacheFile.delete();
                                    }
                                });
                            } catch (Throwable e) {
                                notifyError(InternalAdError.NETWORK_OTHER_ERROR.withMessage(e.getMessage()));
                                if (cacheFile != null) {
                                    cacheFile.delete();
                                }
                            } finally {
                                IOUtils.closeQuietly(fos);
                                IOUtils.closeQuietly(bos);
                            }
                        } else {
                            notifyError(InternalAdError.NETWORK_MAX_SIZE_ERROR);
                        }
                    } else {
                        // Any non-200 status, including redirects, is reported as
                        // NETWORK_OTHER_ERROR.
                        notifyError(InternalAdError.NETWORK_OTHER_ERROR);
                    }
                }

                @Override
                public void onError(int e, InternalAdError error) {
                    notifyError(error);
                }
            });
        }

        /**
         * The task leaves the registry before callbacks run, so a concurrent fetch starts a new
         * download rather than adding a callback that clearCallbacks would discard. Callbacks run
         * via ThreadUtils.execute, then a clear is queued.
         */
        private void notifyError(final InternalAdError error) {
            forget(url);
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    for (FetchCallback callback : callbacks) {
                        callback.onError(url, error);
                    }
                    clearCallbacks();
                }
            });
        }

        /**
         * Same ordering as notifyError. cached is true only on the cache-hit path in start.
         */
        private void notifySuccess(final String cachePath, final boolean cached) {
            forget(url);
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    for (FetchCallback callback : callbacks) {
                        callback.onSuccess(url, cachePath, cached);
                    }
                    clearCallbacks();
                }
            });
        }
    }
/**
     * Receives the result of a fetch.
     */
    public interface FetchCallback {
        /**
         * key is the requested url, and localCached is true when the file was already cached
         * rather than just downloaded.
         */
        void onSuccess(String key, String path, boolean localCached);

        /**
         * key is the requested url as passed to fetch and may be null or empty when the url was
         * rejected.
         */
        void onError(String key, InternalAdError error);
    }
}
