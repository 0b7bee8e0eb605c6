/*
 * Builds file paths for pictures and videos that the WebView saves and turns files into URIs that
 * can be shared. Photo, video and URL-based image paths go in the configured save directory or
 * DCIM/Camera, while plain image paths go in the app's files directory; each builder creates its
 * directory first. For sharing, the FileProvider authority comes from the WebView or else from a
 * scan of the app's providers, which is cached in a static field.
 */
package com.zenralor.browone.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.renvozo.library.application.BaseApplication;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.WebH5Config;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WebFileHelper
{

    public static String createImageFilePath() {
        // Goes under the app's own files directory in a "WebView" subfolder and ignores
        // WebH5Config.
        String path = com.renvozo.library.k.g.StorageUtils.getFilesDirPath(BaseApplication.getApplication()) + File.separator + "WebView";
        if (!com.renvozo.library.k.g.FileUtils.exists(path)) {
            com.renvozo.library.k.g.FileUtils.mkdirs(path);
        }
        // Names use milliseconds, e.g. "IMG_1700000000000.jpg".
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        return path + File.separator + fileName;
    }

    public static String createPhotoFilePath() {
        String path = "";
        WebH5Config webH5Config = CommonWebView.getWebH5Config();
        // A null config, null path or empty path all fall back to the public DCIM/Camera folder.
        if (null == webH5Config || null == webH5Config.getSavePath() || webH5Config.getSavePath().isEmpty()) {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "Camera";
        } else {
            path = webH5Config.getSavePath();
        }

        if (!com.renvozo.library.k.g.FileUtils.exists(path)) {
            com.renvozo.library.k.g.FileUtils.mkdirs(path);
        }
        // The timestamp has one-second resolution, so two photos made in the same second get the
        // same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String fileName = "MT_" + timeStamp + ".jpg";
        return path + File.separator + fileName;
    }

    public static String createVideoFilePath() {
        String path = "";
        WebH5Config webH5Config = CommonWebView.getWebH5Config();
        if (null == webH5Config || null == webH5Config.getSavePath() || webH5Config.getSavePath().isEmpty()) {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "Camera";
        } else {
            path = webH5Config.getSavePath();
        }

        if (!com.renvozo.library.k.g.FileUtils.exists(path)) {
            com.renvozo.library.k.g.FileUtils.mkdirs(path);
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // Same directory choice and naming as photos, but with a ".mp4" extension.
        String fileName = "MT_" + timeStamp + ".mp4";
        return path + File.separator + fileName;
    }

    /**
     * The same key always gives the same name, so saving one URL again targets the same file.
     */
    static String md5Base36(String key) {
        byte[] digest = md5(key.getBytes());
        // The digest is read as a signed number and abs makes it non-negative; in base 36 this
        // gives a short name of digits and lowercase letters.
        return (new BigInteger(digest)).abs().toString(36);
    }

    private static byte[] md5(byte[] input) {
        byte[] digest = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(input);
            digest = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }

    public static String createPhotoPathForUrl(String url) {
        String path = "";
        WebH5Config webH5Config = CommonWebView.getWebH5Config();
        if (null == webH5Config || null == webH5Config.getSavePath() || webH5Config.getSavePath().isEmpty()) {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "Camera";
        } else {
            path = webH5Config.getSavePath();
        }

        if (!com.renvozo.library.k.g.FileUtils.exists(path)) {
            com.renvozo.library.k.g.FileUtils.mkdirs(path);
        }
        // The MD5 of the URL names the file instead of the time, so repeat saves of one image
        // share a path.
        String md5Name = md5Base36(url);
        String fileName = "MT_" + md5Name + ".jpg";
        return path + File.separator + fileName;
    }


    /**
     * Shared by every WebView; once set, including to "", the provider scan is skipped.
     */
    private static String cachedAuthority;

    public static void setCachedAuthority(String authority) {
        cachedAuthority = authority;
    }

    synchronized public static String getFileProviderAuthority(CommonWebView webView, File fileImg) {
        if (cachedAuthority == null) {
            Context context = webView.getContext();
            // The process name is used as the filter for queryContentProviders, together with this
            // app's uid.
            final String appId = context.getApplicationInfo().processName;
            PackageManager pm = context.getPackageManager();
            List<ProviderInfo> arr = pm.queryContentProviders(appId, android.os.Process.myUid(), PackageManager.GET_META_DATA);
            for (ProviderInfo providerInfo : arr) {
                // Each FileProvider entry overwrites the last, so with several the last one listed
                // wins.
                if (providerInfo != null && "androidx.core.content.FileProvider".equals(providerInfo.name)) {
                    cachedAuthority = providerInfo.authority;
                }
            }
            if (cachedAuthority == null) {
                // Caching "" records that no provider was found, so later calls do not scan again.
                cachedAuthority = "";
            }
        }
        return cachedAuthority;
    }

    public static Uri getUriForFile(CommonWebView webView, File file) {
        Uri uri;
        // Above API 23 file URIs cannot be shared between apps, so a FileProvider content URI is
        // built; older versions use a plain file URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            String authority = webView.getFileProviderAuthority();
            // An authority set on the WebView comes first; the cached scan is used only when it is
            // empty.
            if (TextUtils.isEmpty(authority)) {
                authority = getFileProviderAuthority(webView, file);
            }
            if (TextUtils.isEmpty(authority)) {
                BrowserUtils.c("CommonWebView", "We can't find fileProvider !!!!");
            }
            uri = FileProvider.getUriForFile(webView.getContext(), authority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
