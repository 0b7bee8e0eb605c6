package com.zenralor.browone.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.renvozo.library.application.BaseApplication;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.listener.WebBridge;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Data the H5 pages keep in the app: their local storage, downloaded page modules, and the device
 * facts sent in the page's init data.
 */
public class DataUtils {
    private static final String STORAGE_NAME = "CommonWebViewStorage";
    private static final String MODULE_DIR = "h5";
    /**
     * Devices with less RAM than this (in MB) are reported to pages as low-end machines.
     */
    private static final int LOW_MACHINE_RAM_MB = 2048;

    private static Context context() {
        return BaseApplication.getApplication();
    }

    private static SharedPreferences storage() {
        return context().getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
    }

    public static String getValue(String key) {
        return storage().getString(key, null);
    }

    public static void putValue(String key, String value) {
        storage().edit().putString(key, value).apply();
    }

    /**
     * Whether the url is a web page (http or https).
     */
    public static boolean k(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isValidJson(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        try {
            new JSONObject(data);
            return true;
        } catch (Exception e) {
            try {
                new JSONArray(data);
                return true;
            } catch (Exception ignored) {
                return false;
            }
        }
    }

    /**
     * Folder of the downloaded page modules, or of one module.
     */
    public static String getBasePath(String module) {
        File dir = new File(context().getFilesDir(), MODULE_DIR);
        if (!TextUtils.isEmpty(module)) {
            dir = new File(dir, module);
        }
        return dir.getAbsolutePath();
    }

    /**
     * Downloads a page module (a zip) and unpacks it into its folder, replacing the old one; the
     * page is reloaded afterwards unless it asked not to be. Runs on the calling (worker) thread.
     */
    public static boolean downloadModule(Activity activity, String module, String url, final CommonWebView webView,
                                         WebBridge scriptHandler, boolean disableRefresh) {
        File target = new File(getBasePath(module));
        File zip = new File(context().getCacheDir(), module + ".zip");
        try {
            download(url, zip);
            deleteDir(target);
            unzip(zip, target);
        } catch (IOException e) {
            BrowserUtils.logWarn("DataUtils", "module " + module + " download failed: " + e.getMessage());
            return false;
        } finally {
            zip.delete();
        }
        if (!disableRefresh && activity != null && webView != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.reload();
                }
            });
        }
        return true;
    }

    private static void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void unzip(File zip, File dir) throws IOException {
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteDir(f);
            }
        }
        dir.delete();
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Total RAM of the device in MB.
     */
    public static int getTotalRam() {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return (int) (info.totalMem / (1024 * 1024));
    }

    public static boolean isLowMachine(int ramMb) {
        return ramMb < LOW_MACHINE_RAM_MB;
    }
}
