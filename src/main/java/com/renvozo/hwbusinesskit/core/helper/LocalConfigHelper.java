/*
 * Turns ad-platform configuration JSON into Business objects, read through Gson from one of three
 * places: the bundled asset, a merged copy of it in internal storage, or a separate internal file.
 * appendLocalPlatformConfig writes the merged copy and sets a flag in HWBusinessSPConfig. From
 * then on, loadDefaultLocalConfig reads that copy instead of the asset. loadLocalConfig and
 * writeLocalConfig handle the separate file. parse closes the stream it is given, and every
 * failure is logged and gives null.
 */
package com.renvozo.hwbusinesskit.core.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renvozo.hwbusinesskit.core.bean.Business;
import com.renvozo.hwbusinesskit.core.config.HWBusinessSPConfig;
import com.renvozo.hwbusinesskit.core.utils.TestLog;
import com.renvozo.library.util.io.FileUtils;
import com.renvozo.library.util.io.InputStreamUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 本地默认平台管理类
 */
@SuppressWarnings("WeakerAccess")
public class LocalConfigHelper {
    /**
     * 默认本地配置Assets文件名
     */
    private static final String DEFAULT_LOCAL_CONFIG_NAME = "hw-business-config.json";
    /**
     * Separate file in the files directory, written by writeLocalConfig and read by both
     * loadLocalConfig overloads.
     */
    private static final String LOCAL_CONFIG_NAME = "hw-business-data";
    /**
     * Stored as true only after a merged copy was written; it then redirects both
     * loadDefaultLocalConfig overloads to that copy.
     */
    private static final String KEY_HAS_MODIFY_DEFAULT_LOCAL_CONFIG = "KEY_HAS_MODIFY_DEFAULT_LOCAL_CONFIG";

    /**
     * 将配置追加到默认本地配置文件中，追加成功后读取时默认使用本地合入的配置文件
     *
     * @param context context
     * @param content content
     * @return string
     */
    public static String appendLocalPlatformConfig(Context context, String content) {

        // Empty content returns null at once, leaving the file and the flag unchanged.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        InputStream is = null;
        try {
            is = InputStreamUtils.openAsset(context.getAssets(), DEFAULT_LOCAL_CONFIG_NAME);
            // The merge always starts from the asset, not from an earlier merged copy, so each
            // call replaces the previous merge.
            String json = InputStreamUtils.readString(is); //读取文件内容
            StringBuilder sb = new StringBuilder(json);
            // Inserts before the last two characters, which must close the structure being
            // extended. For example, with asset "{"x":[1]}" (9 chars) and content "2", insertion
            // at index 7 gives "{"x":[1,2]}".
            sb.insert(json.length() - 2, "," + content);
            // The flag is set only if the write succeeds, so a failed write leaves reads on the
            // asset.
            if (FileUtils.writeFile(sb.toString(), getDefaultLocalConfigFilePath(context))) {
                HWBusinessSPConfig.getInstance().putValue(KEY_HAS_MODIFY_DEFAULT_LOCAL_CONFIG, true);
                TestLog.log("追加本地hw-business-config成功");
                return sb.toString();
            } else {
                TestLog.log("追加本地hw-business-config失败：" + content);
            }
        } catch (IOException e) {
            TestLog.log(e);
        } finally {
            // Runs on success, failed write and IOException alike, so the asset stream is always
            // closed.
            InputStreamUtils.closeQuietly(is);
        }
        return null;
    }


    private static String getDefaultLocalConfigFilePath(Context context) {
        String path;
        // When getFilesDir is null, the path is built by hand as the app's internal files
        // directory from the package name.
        if (null != context.getFilesDir()) {
            path = context.getFilesDir() + File.separator + DEFAULT_LOCAL_CONFIG_NAME;
        } else {
            path = "/data/data/" + context.getApplicationInfo().packageName + "/files/" + DEFAULT_LOCAL_CONFIG_NAME;
        }
        return path;
    }

    private static String getLocalConfigFilePath(Context context) {
        String path;
        if (null != context.getFilesDir()) {
            path = context.getFilesDir() + File.separator + LOCAL_CONFIG_NAME;
        } else {
            path = "/data/data/" + context.getApplicationInfo().packageName + "/files/" + LOCAL_CONFIG_NAME;
        }
        return path;
    }

    /**
     * 根据提供的文件读取相应配置
     * @param context  context
     * @param fileName assets中的文件名
     * @return 文件内容，读取失败时为null
     */
    public static String getLocalPlatformConfig(Context context, String fileName) {
        // Stays null when the asset cannot be opened or read.
        String jsonString = null;
        try {
            InputStream is = InputStreamUtils.openAsset(context.getAssets(), fileName);
            jsonString = InputStreamUtils.readString(is);
        } catch (IOException e) {
            TestLog.log(e);
        }
        return jsonString;
    }


    /**
     * 加载默认本地平台广告配置文件（已合入配置时读取合入后的文件，否则读取asset目录下的文件）
     *
     * @param context context
     * @param gson    gson
     * @return business
     */
    public static Business loadDefaultLocalConfig(Context context, Gson gson) {
        AssetManager assetManager = context.getAssets();
        InputStream is = null;
        try {
            // A failed open here does not fall back to the asset; the stream stays null and parse
            // returns null.
            if (HWBusinessSPConfig.getInstance().getBoolean(KEY_HAS_MODIFY_DEFAULT_LOCAL_CONFIG, false)) {
                is = InputStreamUtils.openFile(getDefaultLocalConfigFilePath(context));
            } else {
                if (null != assetManager) {
                    is = InputStreamUtils.openAsset(assetManager, DEFAULT_LOCAL_CONFIG_NAME);
                }
            }
        } catch (IOException e) {
            TestLog.log(e);
        }
        return parse(gson, is);
    }

    /**
     * 加载应用内部存储中的本地平台广告配置文件
     *
     * @param context context
     * @param gson    gson
     * @return business
     */
    public synchronized static Business loadLocalConfig(Context context, Gson gson) {
        InputStream is = null;
        try {
            is = InputStreamUtils.openFile(getLocalConfigFilePath(context));
        } catch (IOException e) {
            TestLog.log(e);
        }
        return parse(gson, is);
    }

    /**
     * 加载默认本地平台广告配置文件（已合入配置时读取合入后的文件，否则读取asset目录下的文件）
     * @param context context
     * @return 文件输入流，失败时为null
     */
    public static InputStream loadDefaultLocalConfig(Context context) {
        // Same source choice as the Gson overload, but the open stream is returned, and closing it
        // is left to the caller.
        InputStream is = null;
        try {
            if (HWBusinessSPConfig.getInstance().getBoolean(KEY_HAS_MODIFY_DEFAULT_LOCAL_CONFIG, false)) {
                is = InputStreamUtils.openFile(getDefaultLocalConfigFilePath(context));
            } else {
                AssetManager assetManager = context.getAssets();
                if (null != assetManager) {
                    is = InputStreamUtils.openAsset(assetManager, DEFAULT_LOCAL_CONFIG_NAME);
                }
            }
        } catch (Exception e) {
            TestLog.log(e);
        }
        return is;
    }

    /**
     * 加载应用内部存储中的本地平台广告配置文件
     * @param context context
     * @return 文件输入流，失败时为null
     */

    public static InputStream loadLocalConfig(Context context) {
        // Null when the file cannot be opened, for example before writeLocalConfig has run.
        InputStream is = null;
        try {
            is = InputStreamUtils.openFile(getLocalConfigFilePath(context));
        } catch (IOException e) {
            TestLog.log(e);
        }
        return is;
    }


    public static Business parse(Gson gson, InputStream is) {
        // A null stream means an earlier open failed.
        if (null == is) {
            return null;
        }
        String jsonString = null;
        try {
            jsonString = InputStreamUtils.readString(is);
        } catch (IOException e) {
            TestLog.log(e);
        } finally {
            InputStreamUtils.closeQuietly(is);
        }
        // A read failure or empty file yields null before Gson is called.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        Business business = null;
        try {
            // Malformed JSON or a type mismatch is caught and logged, and null is returned.
            business = gson.fromJson(jsonString, Business.class);
        } catch (Exception e) {
            TestLog.log("本地配置解析失败");
            TestLog.log(e);
        }
        return business;
    }

    /**
     * 写入应用内部存储的广告平台配置
     *
     * @param context  context
     * @param gson     gson
     * @param business business
     */
    public synchronized static void writeLocalConfig(Context context, Gson gson, Business business) {
        // Null business writes nothing, so an existing file is kept.
        if (null == business) {
            return;
        }
        // The whole file is overwritten with the full serialized Business.
        FileUtils.writeFile(gson.toJson(business), getLocalConfigFilePath(context));
    }

}
