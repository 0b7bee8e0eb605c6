/*
 * Configures Glide for the app. The memory cache is capped at 0.33 of the app's memory class, or
 * 0.25 on low-memory devices, for example about 84 MB of a 256 MB class. The disk cache is 50 MB
 * in a "glide_disk_cache" directory. GlideUrl loads go through the shared OkHttp client. The log
 * level is android.util.Log DEBUG (3) in legacy mode and ERROR (6) otherwise.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.elrovio.util.AppTools;

import com.renvozo.global.billing.util.AppContext;
import app.http.HttpClientManager;

import java.io.File;
import java.io.InputStream;

@GlideModule
public class BeautyPlusGlideModule extends AppGlideModule {

    private static final String DISK_CACHE_NAME = "glide_disk_cache";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setMemorySizeCalculator(new MemorySizeCalculator.Builder(context).setMaxSizeMultiplier(0.33f).setLowMemoryMaxSizeMultiplier(0.25f));
        // 50 * 1024 * 1024 = 52,428,800 bytes.
        builder.setDiskCache(new CacheFactory(context, DISK_CACHE_NAME, 50 * 1024 * 1024));
        builder.setLogLevel(AppTools.isLegacyMode() ? 3 : 6);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Replacing the default GlideUrl-to-InputStream loader routes every Glide network request
        // through HttpClientManager's OkHttp client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(HttpClientManager.getInstance().getClient()));
    }

    /**
     * Glide asks the getter for the directory only when it builds the disk cache, so the lookup
     * below runs lazily.
     */
    private static final class CacheFactory extends DiskLruCacheFactory {

        public CacheFactory(final Context context) {
            // Defaults to a 250 MB cache named "image_manager_disk_cache".
            this(context, "image_manager_disk_cache", 250 * 1024 * 1024);
        }

        private static File getCacheDirectory(String diskCacheName) {
            Context sContext = AppContext.getContext();
            // getExternalFilesDir returns null when external storage is unavailable, and then a
            // fixed path under the external storage root is used. mkdirs is attempted, but its
            // result is not checked.
            File cache = sContext != null ? sContext.getExternalFilesDir(diskCacheName) : null;
            if (cache == null) {
                cache = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/files" + File.separator
                        + diskCacheName);
            }
            if (!cache.exists()) {
                cache.mkdirs();
            }
            return cache;
        }

        public CacheFactory(Context context, long diskCacheSize) {
            this(context, "image_manager_disk_cache", diskCacheSize);
        }

        public CacheFactory(final Context context, final String directoryName, long diskCacheSize) {
            super(new DiskLruCacheFactory.CacheDirectoryGetter() {
                @Override
                public File getCacheDirectory() {
                    File file = CacheFactory.getCacheDirectory(directoryName);
                    // The external directory is used only if it actually exists. Otherwise the
                    // result is context.getCacheDir()/glide_disk_cache, or the bare cache dir if
                    // the name is null, or null if there is no cache dir.
                    if (file != null && file.exists()) {
                        return file;
                    }
                    File cacheDirectory = context.getCacheDir();
                    if (cacheDirectory == null) {
                        return null;
                    }
                    if (directoryName != null) {
                        return new File(cacheDirectory, directoryName);
                    }
                    return cacheDirectory;
                }
            }, diskCacheSize);
        }
    }

}
