/*
 * Keeps material flags in the "MATERIAL" preferences file through PrefsBase's static save and load
 * helpers, and finds where makeup, mask and HDR material live on disk. Each directory comes from
 * the app's external files directory, with a fixed path under the external storage root when that
 * is null. The masks directory nests under the makeup directory, and thumbnail paths nest under
 * the masks directory. The class also reads asset files as text and extracts zip archives into a
 * target directory.
 */
package app.material;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elrovio.util.common.PrefsBase;
import com.renvozo.library.util.Debug.Debug;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MaterialUtils {

    /**
     * Values for setCopyStatus: none, in progress and done.
     */
    public static final int copyStateNone = 0;
    public static final int copyStateInProgress = 1;
    public static final int copyStateDone = 2;

    private static final String materialPrefsName = "MATERIAL";
    private static final String copyStatusKey = "COPY_KEY";
    private static final String aiHdrCopyKey = "AI_HDR_COPY_KEY";
    private static final String aiHdrLastTimeKey = "AI_HDR_LAST_TIME";
    private static final String unzipLocalArKey = "UNZIP_LOCAL_AR_KEY";
    private static final String materialVersionKey = "MATERIAL_VERSION";
    private static final String needRefreshKey = "NEED_REFRESH";

    public static void setUnzipLocalAr(Context context, boolean unzip) {
        PrefsBase.saveBoolean(context, materialPrefsName, unzipLocalArKey, unzip);
    }

    /** The version of the materials on disk; an upgrade from an old build resets it to 0. */
    public static void setMaterialVersion(Context context, int version) {
        PrefsBase.saveInt(context, materialPrefsName, materialVersionKey, version);
    }

    /** Set after an app upgrade: the online materials are to be pulled again. */
    public static void setNeedRefresh(Context context, boolean needRefresh) {
        PrefsBase.saveBoolean(context, materialPrefsName, needRefreshKey, needRefresh);
    }

    public static void setCopyStatus(Context context, int status) {
        PrefsBase.saveInt(context, materialPrefsName, copyStatusKey, status);
    }

    public static String getMakeupMaterialDir(@NonNull Context context) {
        File file = context.getExternalFilesDir("makeup_style_material");
        // getExternalFilesDir returns null when shared storage is not available, so the path is
        // built from the external storage root instead, and nothing here creates that directory.
        if (file == null) {
            File dir = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/Android/data/com.example.photoapp/makeup_material");
            return dir.getPath();
        } else {
            return file.getPath();
        }


    }

    public static boolean isUnzipLocalAr(Context context) {
        // Defaults to true, so local AR material counts as to be unzipped until false is stored.
        return PrefsBase.loadBoolean(context, materialPrefsName, unzipLocalArKey, true);
    }

    public static String getHdrDir(@NonNull Context context) {
        File file = context.getExternalFilesDir("hdr");
        if (file == null) {
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.example.photoapp/hdr_file");
            return dir.getPath();
        } else {
            return file.getPath();
        }
    }

    public static String getMasksDir(@NonNull Context context) {
        // The trailing '/' lets callers append a name directly, as getHdrThumbnailPath appends the
        // mask id.
        return getMakeupMaterialDir(context) + "/Masks/";
    }

    public static String readAssetText(Context context, String assetName) {
        if (context != null && !TextUtils.isEmpty(assetName)) {
            InputStreamReader inputStreamReader = null;
            BufferedReader bufferedReader = null;
            String jsonStr = "";

            try {
                // Uses the platform default charset, so non-ASCII text reads correctly only when
                // the asset is stored in that charset.
                inputStreamReader = new InputStreamReader(context.getResources().getAssets().open(assetName), Charset.defaultCharset());
                bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder = new StringBuilder(jsonStr);

                String s = null;
                // readLine drops line terminators and nothing adds them back, so an asset holding
                // "a", a newline, then "b" returns "ab".
                while ((s = bufferedReader.readLine()) != null) {
                    stringBuilder.append(s);
                }
                bufferedReader.close();
                jsonStr = stringBuilder.toString();
            } catch (IOException e) {
                Debug.logException(e);
                // Null is returned for a read failure as well as for a null context or empty asset
                // name, while an empty asset gives the empty string.
                return null;
            } finally {
                if (bufferedReader != null) {
                    try {
                        // Closing again after the close in the try has no effect; this finally
                        // closes the readers when an exception skips that line.
                        bufferedReader.close();
                    } catch (IOException e) {
                        Debug.logException(e);
                    }
                }

                if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    } catch (IOException e) {
                        Debug.logException(e);
                    }
                }
            }
            return jsonStr;
        }
        return null;
    }

    public static boolean hasHdrFile(@NonNull Context context, @NonNull String fileName) {
        String path = getHdrDir(context) + "/" + fileName;
        File f = new File(path);
        // exists() is also true for a directory with that name.
        if (f.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 解压单个文件到指定目录
     *
     * @param zipFilePath 压缩文件路径
     * @param newPath     解压缩后文件的保存路径
     * @return 至少解压出一个文件时返回 true
     */
    public static boolean unzipFile(String zipFilePath, String newPath) {
        // newPath must not be null, because endsWith would throw before the try and nothing would
        // catch it.
        if (!newPath.endsWith("/")) {
            newPath += "/";
        }
        ZipInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        long startTime = System.currentTimeMillis();
        try {
            inputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFilePath)));
            // The separator after the canonical target stops a sibling such as /data/out2 from
            // matching the prefix /data/out.
            String targetDir = new File(newPath).getCanonicalPath() + File.separator;
            ZipEntry entry = null;
            byte[] buffer = new byte[4096];
            int readLen = 0;
            while ((entry = inputStream.getNextEntry()) != null) {
                // 跳过解压后会落在目标目录之外的条目
                if (!new File(newPath + entry.getName()).getCanonicalPath().startsWith(targetDir)) {
                    inputStream.closeEntry();
                    continue;
                }
                if (entry.isDirectory()) {
                    File file = new File(newPath + entry.getName());
                    file.mkdirs();
                    inputStream.closeEntry();
                    continue;
                }
                File file = new File(newPath + entry.getName());
                File parentDir = file.getParentFile();
                // An archive need not list a directory entry before its files, so the parent is
                // created here.
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }
                outputStream = new BufferedOutputStream(new FileOutputStream(file), 4096);
                while ((readLen = inputStream.read(buffer, 0, 4096)) != -1) {
                    outputStream.write(buffer, 0, readLen);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.closeEntry();
            }
            // outputStream stays null until a file entry is written, so an archive holding only
            // directories or skipped entries returns false.
            return outputStream != null;
        } catch (Throwable e) {
            Debug.logThrowable(e);
            // Any failure, including errors, returns false, and files already extracted are left
            // on disk.
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Debug.logThrowable(e);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Debug.logThrowable(e);
                }
            }
        }
    }

    public static String getHdrThumbnailPath(Context context, int maskId) {
        // For maskId 3 this gives <makeup dir>/Masks/3/thumbnail_3.jpg, under the makeup directory
        // and not the HDR one.
        return getMasksDir(context) + maskId + File.separator + "thumbnail_" + maskId + ".jpg";
    }
}
