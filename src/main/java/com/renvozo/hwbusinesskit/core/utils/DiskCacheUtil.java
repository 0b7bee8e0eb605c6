/*
 * Keeps a single process-wide DiskLruCache of at most 10 MB in a "file" folder under the app's
 * files directory, with one value per entry. Every public method first calls openDiskLruCache,
 * which opens the shared instance lazily. Only the call that actually opens it decides the version
 * mode; later calls reuse that instance whatever flag they pass. Caller keys and URLs are turned
 * into MD5 hex names before they touch the cache. Writes come in a synchronous form that returns a
 * result and an asynchronous form that runs on HwbThreadExecutor through cacheOnThread. URL
 * downloads use OkHttp, and async URL results go to one static UrlCacheListener.
 */
package com.renvozo.hwbusinesskit.core.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.renvozo.hwbusinesskit.core.utils.thread.AbsNamedRunnable;
import com.renvozo.hwbusinesskit.core.utils.thread.HwbThreadExecutor;
import com.renvozo.library.application.BaseApplication;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 缓存工具，文件缓存于内部存储（Context#getFilesDir()下）
 */
public class DiskCacheUtil {
  /**
   * 10 * 1024 * 1024 = 10485760 bytes; the int product fits and is widened to long.
   */
  private static final long CACHE_MAX_SIZE = 10 * 1024 * 1024;//最多缓存10M
  /**
   * Serves both as the cache version when the app version is not used and as the per-entry value
   * count passed to DiskLruCache.open.
   */
  private static final int IMMUTABLE_VERSION = 1;

  private static final String TYPE_NAME_FILE = "file";

  /**
   * Each entry holds exactly one value, so reads and writes always use index 0.
   */
  private static final int VALUE_AT_INDEX = 0;//value索引
  private static final int KEY_MAP_VALUE_COUNT = 1;//一个key对应1个value

  /**
   * volatile for the double-checked locking in openDiskLruCache. It stays null if opening failed,
   * and then every read returns null or false and every write is skipped.
   */
  private static volatile DiskLruCache diskLruCache = null;

  /**
   * volatile so a listener set on one thread is seen by the worker threads that run
   * cacheUrlOnThread tasks. A single listener serves all URLs.
   */
  private static volatile UrlCacheListener urlCacheListener;

  /**
   * Receives an editor already obtained for the hashed key; the implementation must commit or
   * abort it.
   */
  private interface ICacheProcessor {
    void doCache(DiskLruCache.Editor editor);
  }

  /**
   * 在子线程中执行缓存
   *
   * @param asKey 对应的key
   */
  private static void cacheOnThread(final boolean version, final String asKey, final ICacheProcessor
      cache) {
    // The open, hashing, edit and flush all happen on the worker thread, so the caller never
    // blocks on disk.
    HwbThreadExecutor.executorFastTask(new AbsNamedRunnable("CacheDataTask") {
      @Override
      public void execute() {
        openDiskLruCache(version, TYPE_NAME_FILE);
        DiskLruCache.Editor editor;
        if (diskLruCache != null) {
          String key = hashKeyForDisk(asKey);
          try {
            // edit returns null while another edit of the same key is still open; then the
            // processor is skipped but flush still runs.
            editor = diskLruCache.edit(key);
            if (editor != null) {
              cache.doCache(editor);
            }
            diskLruCache.flush();
          } catch (IOException e) {
            TestLog.log(e);
          }
        }
      }
    });
  }

  /**
   * 缓存Bytes,当前线程执行缓存，缓存成功后返回{@code true}
   */
  public static boolean cacheBytesOnCurrentThread(boolean version, byte[] bytes, String key) {
    openDiskLruCache(version, TYPE_NAME_FILE);
    DiskLruCache.Editor editor;
    OutputStream os = null;
    boolean b = false;
    if (diskLruCache != null) {
      String asKey = hashKeyForDisk(key);
      try {
        // A null editor, which happens when the key is already being edited, leaves b false and
        // skips the flush.
        editor = diskLruCache.edit(asKey);
        if (editor != null) {
          os = editor.newOutputStream(VALUE_AT_INDEX);
          // Only the branch that gets a stream and writes sets b. A null stream takes the
          // editor.abort() branch and returns false.
          if (os != null) {
            os.write(bytes);
            editor.commit();
            b = true;
          } else {
            editor.abort();
          }
          diskLruCache.flush();
        }
      } catch (IOException e) {
        TestLog.log(e);
      } finally {
        // The stream is closed in finally, after commit or abort, so the file handle is released
        // on every path.
        if (os != null) {
          try {
            os.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }
    return b;
  }

  /**
   * 缓存Bytes,缓存不是立即进行的，返回后并不能保证此时缓存已经成功。
   * 如果想获取缓存状态，需要使用{@link #cacheBytesOnCurrentThread(boolean version, byte[] bytes, String key)}方法
   */
  public static void cacheBytesOnThread(final boolean version, final byte[] bytes, final String key) {
    // Same write as cacheBytesOnCurrentThread but deferred. Failures are only logged, so the
    // caller cannot learn the outcome.
    cacheOnThread(version, key, (editor -> {
      try {
        OutputStream os = editor.newOutputStream(VALUE_AT_INDEX);
        if (os != null) {
          os.write(bytes);
          editor.commit();
        } else {
          editor.abort();
        }
      } catch (IOException e) {
        TestLog.log(e);
      }
    }));
  }

  /**
   * 缓存String数据,缓存不是立即进行的，返回后并不能保证此时缓存已经成功。
   * 如果想获取缓存状态，需要使用{@link #cacheBytesOnCurrentThread(boolean version, byte[] bytes, String key)}方法
   */
  public static void cacheStringOnThread(boolean version, String text, String key) {
    // getBytes uses the platform default charset, and getCachedString decodes with the same
    // default, so a round trip on one device returns the same text.
    cacheBytesOnThread(version, text.getBytes(), key);
  }

  /**
   * 缓存String数据,当前线程执行缓存
   */
  public static void cacheStringOnCurrentThread(boolean version, String text, String key) {
    cacheBytesOnCurrentThread(version, text.getBytes(), key);
  }

  /**
   * 以当前线程下载并缓存URL资源（缓存成功或已有缓存时返回{@code true}）
   */
  public static boolean cacheUrlOnCurrentThread(boolean version, String url) {
    openDiskLruCache(version, TYPE_NAME_FILE);
    if (diskLruCache != null) {
      String key = hashKeyForDisk(url);
      boolean b = false;
      try {
        // An existing entry counts as success without any network request, so a URL is downloaded
        // at most once while its entry survives.
        DiskLruCache.Snapshot snapShot = diskLruCache.get(key);
        if (snapShot == null) {
          DiskLruCache.Editor editor;
          editor = diskLruCache.edit(key);
          if (editor != null) {
            OutputStream os = editor.newOutputStream(VALUE_AT_INDEX);
            // downloadAndCacheToStream closes os itself on the paths that reach its try block, so
            // the commit or abort comes after the stream is closed.
            if (downloadAndCacheToStream(url, os)) {
              editor.commit();
              b = true;
            } else {
              editor.abort();
            }
          }
          diskLruCache.flush();
        } else {
          b = true;
        }
      } catch (IOException e) {
        TestLog.log(e);
      }
      return b;
    }
    return false;
  }

  /**
   * 缓存URL访问资源,缓存不是立即进行的，返回后并不能保证此时缓存已经成功，结果通过{@link UrlCacheListener}回调。
   * 如果想同步获取缓存状态，需要使用{@link #cacheUrlOnCurrentThread(boolean version, String url)}方法
   */
  public static void cacheUrlOnThread(boolean version, String url) {
    // The URL serves both as the cache key, hashed inside cacheOnThread, and as the download
    // source. Unlike the synchronous form, it does not check for an existing entry first.
    cacheOnThread(version, url, editor -> {
      try {
        TestLog.log("缓存线上资源-开始缓存：" + url);
        OutputStream os = editor.newOutputStream(VALUE_AT_INDEX);
        if (downloadAndCacheToStream(url, os)) {
          editor.commit();
          TestLog.log("缓存线上资源-缓存成功：" + url);
          // Listener callbacks run on the worker thread, not the main thread. The field is read at
          // callback time, so a listener released mid-download receives nothing.
          if (urlCacheListener != null) {
            urlCacheListener.onCached(url);
          }
        } else {
          editor.abort();
          TestLog.log("缓存线上资源-缓存失败：" + url);
          if (urlCacheListener != null) {
            urlCacheListener.onCacheFailed(url, "缓存失败");
          }
        }
      } catch (IOException e) {
        TestLog.log(e);
        TestLog.log("缓存线上资源-缓存异常：" + url);
        if (urlCacheListener != null) {
          urlCacheListener.onCacheFailed(url, "缓存异常");
        }
      }
    });
  }

  /**
   * Streams the body of a successful HTTP response into outputStream and returns true only after
   * the whole body has been copied. An exception such as a timeout or connection error is logged
   * and yields false.
   */
  private static boolean downloadAndCacheToStream(String urlString, OutputStream
      outputStream) {
    if (outputStream == null || TextUtils.isEmpty(urlString)) {
      return false;
    }
    // HttpUrl.parse returns null for anything that is not a well-formed http or https URL, so such
    // input fails before a client is built.
    HttpUrl url = HttpUrl.parse(urlString);
    if (url == null) {
      return false;
    }
    InputStream in = null;
    // A fresh client is built on every call, with 5-second connect, read and write timeouts.
    OkHttpClient client = new OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.SECONDS)
        .build();
    Request request = new Request.Builder()
        .url(urlString)
        .build();
    try {
      Response response = client.newCall(request).execute();
      // A non-2xx status closes the body and returns false; the finally block still closes the
      // output stream.
      if (!response.isSuccessful()) {
        response.body().close();
        return false;
      }
      if (outputStream != null) {
        in = response.body().byteStream();
        byte[] bufferRead = new byte[1024];
        int r;
        // The loop stops when read returns -1 at the end of the stream. Each chunk is at most 1024
        // bytes.
        while ((r = in.read(bufferRead)) > 0) {
          outputStream.write(bufferRead, 0, r);
        }
        return true;
      }
    } catch (Exception e) {
      TestLog.log(e);
    } finally {
      try {
        if (in != null) {
          in.close();
        }
        if (outputStream != null) {
          outputStream.close();
        }
      } catch (IOException e) {
        TestLog.log(e);
      }
    }
    return false;
  }

  /**
   * 返回app的版本号,用于在对缓存文件的版本控制中使用
   *
   * @return app版本号
   */
  private static int getAppVersion() {
    // Looks up this app's own versionCode. The fallback of 1 equals IMMUTABLE_VERSION, so after a
    // failed lookup both version modes share one version number.
    try {
      PackageInfo info = BaseApplication.getApplication().getPackageManager().getPackageInfo(BaseApplication.getApplication().getPackageName(), 0);
      return info.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      TestLog.log(e);
      return 1;
    }
  }

  /**
   * 取得缓存的Bytes
   */
  public static byte[] getCachedBytes(boolean version, String key) {
    // Reads the whole entry into memory. The result is null when there is no entry or when reading
    // fails partway.
    InputStream is = getCachedStream(version, key);
    byte[] bytes = null;
    if (is != null) {
      ByteArrayOutputStream bos = null;
      try {
        bos = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int len;
        while ((len = is.read(b)) != -1) {
          bos.write(b, 0, len);
        }
        bytes = bos.toByteArray();
      } catch (IOException e) {
        TestLog.log(e);
      } finally {
        try {
          is.close();
          if (bos != null) {
            bos.close();
          }
        } catch (IOException e) {
          TestLog.log(e);
        }
      }
    }
    return bytes;
  }

  /**
   * 取得缓存的图片为Bitmap对象
   */
  public static Bitmap getCachedImage(boolean version, String key) {
    InputStream inputStream = getCachedStream(version, key);
    Bitmap bitmap = null;
    if (inputStream != null) {
      // decodeStream returns null when the cached bytes are not a decodable image.
      bitmap = BitmapFactory.decodeStream(inputStream);
      try {
        inputStream.close();
      } catch (IOException e) {
        TestLog.log(e);
      }
    }
    return bitmap;
  }

  /***
   * 取得缓存的数据为输入流,外部调用方法中应该在处理完缓存数据后调用inputStream的close方法
   */
  public static InputStream getCachedStream(boolean version, String key) {
    // The returned stream belongs to the caller, who must close it.
    openDiskLruCache(version, TYPE_NAME_FILE);
    InputStream inputStream = null;
    if (diskLruCache != null) {
      try {
        String asKey = hashKeyForDisk(key);
        DiskLruCache.Snapshot snapShot = diskLruCache.get(asKey);
        if (snapShot != null) {
          inputStream = snapShot.getInputStream(VALUE_AT_INDEX);
        }
      } catch (IOException e) {
        TestLog.log(e);
      }
    }
    return inputStream;
  }

  /**
   * 取得缓存的文件内容为String对象
   */
  public static String getCachedString(boolean version, String key) {
    byte[] bytes = getCachedBytes(version, key);
    if (bytes != null) {
      return new String(bytes);
    }
    return null;
  }

  /**
   * 获取缓存文件夹的目录，使用getFilesDir()下按类型划分的子目录，取不到时使用应用数据目录下的cache子目录
   */
  private static File getDiskCacheDir(String type) {
    // The subfolder name comes from type, so each type gets its own directory. The hard-coded path
    // is used only when getFilesDir() returns null.
    File cacheDir = BaseApplication.getApplication().getFilesDir();
    String cPath;
    if (cacheDir != null) {
      cPath = cacheDir.getPath() + File.separator + type;//根据类型增加子文件夹（目录分类，便于维护）
    } else {
      cPath = "/data/data/" + BaseApplication.getApplication().getApplicationInfo().packageName +
          "/cache/" + type;//根据类型增加子文件夹（目录分类，便于维护）
    }
    return new File(cPath);
  }

  /**
   * 判断指定key的缓存是否存在
   */
  public static boolean hasCache(boolean version, String key) {
    // The snapshot is closed in finally after the return value is computed, so the check holds no
    // open file.
    openDiskLruCache(version, TYPE_NAME_FILE);
    DiskLruCache.Snapshot snapshot = null;
    if (diskLruCache != null) {
      try {
        String asKey = hashKeyForDisk(key);
        snapshot = diskLruCache.get(asKey);
        return snapshot != null;
      } catch (IOException e) {
        TestLog.log(e);
      } finally {
        if (snapshot != null) {
          snapshot.close();
        }
      }
    }
    return false;
  }

  /**
   * 打开缓存数据
   *
   * @param version 是否使用app的版本号作为缓存版本，版本变化时原有缓存失效
   * @param type    类型，用于对文件目录做类别区分，用于方便维护
   */
  private static void openDiskLruCache(boolean version, String type) {
    // Double-checked locking: the unsynchronized check skips the lock once the cache is open, and
    // the second check inside the lock stops two threads from both opening it. A failed open
    // leaves the field null, so the next call tries again.
    if (diskLruCache == null) {
      synchronized (DiskCacheUtil.class) {
        if (diskLruCache == null) {
          File cacheDir = getDiskCacheDir(type);
          //如果文件夹不存在，则立即创建
          if (!cacheDir.exists()) {
            cacheDir.mkdirs();
          }
          try {
            // When the version given differs from the one recorded in the existing journal,
            // DiskLruCache discards the old entries. With version true, an app update therefore
            // clears the cache.
            diskLruCache = DiskLruCache.open(cacheDir, version ? getAppVersion() : IMMUTABLE_VERSION, IMMUTABLE_VERSION /*实际一个key对应一个value*/,
                CACHE_MAX_SIZE);
          } catch (IOException e) {
            TestLog.log(e);
          }
        }
      }
    }
  }

  /**
   * 移除缓存,在当前线程中执行，直接返回执行结果
   *
   * @param version 是否使用app的版本号作为缓存版本，版本变化时原有缓存失效
   * @param key     对应的key
   * @return 是否移除成功
   */
  public static boolean removeCacheOnCurrentThread(boolean version, String key) {
    openDiskLruCache(version, TYPE_NAME_FILE);
    boolean b = false;
    if (diskLruCache != null) {
      String asKey = hashKeyForDisk(key);
      try {
        // b is whatever diskLruCache.remove returns. flush runs either way.
        b = diskLruCache.remove(asKey);
        diskLruCache.flush();
      } catch (IOException e) {
        TestLog.log(e);
      }
    }
    return b;
  }

  public static interface UrlCacheListener {
    void onCached(final String url);

    void onCacheFailed(final String url, String message);
  }

  /**
   * Replaces any earlier listener; only one is kept.
   */
  public static void setUrlCacheListener(UrlCacheListener listener) {
    DiskCacheUtil.urlCacheListener = listener;
  }

  public static void releaseUrlCacheListener() {
    DiskCacheUtil.urlCacheListener = null;
  }

  /**
   * 使用MD5算法对传入的key计算哈希并返回。
   */
  private static String hashKeyForDisk(String key) {
    String cacheKey;
    try {
      // MD5 yields 16 bytes, which become a 32-character lowercase hex name. If MD5 is
      // unavailable, the decimal hashCode is used instead, which may carry a minus sign.
      final MessageDigest mDigest = MessageDigest.getInstance("MD5");
      // The key is converted with the default charset, and a null key throws here.
      mDigest.update(key.getBytes());
      cacheKey = bytesToHexString(mDigest.digest());
    } catch (NoSuchAlgorithmException e) {
      cacheKey = String.valueOf(key.hashCode());
    }
    return cacheKey;
  }

  /**
   * 将一个byte数组转换为十六进制的字符串
   */
  private static String bytesToHexString(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < bytes.length; i++) {
      // The 0xFF mask undoes sign extension, so byte -1 becomes 255 and gives "ff". Single digits
      // are padded: byte 10 gives "a", which becomes "0a", keeping two characters per byte.
      String hex = Integer.toHexString(0xFF & bytes[i]);
      if (hex.length() == 1) {
        sb.append('0');
      }
      sb.append(hex);
    }
    return sb.toString();
  }

}
