/*
 * Holds the app's storage locations. A static block derives the directory strings under external
 * storage and the app's Android/data folder when the class loads. Methods then build file paths
 * from them with timestamp, UUID, millisecond or id based names. Some getters create their folder
 * on the way through FileUtils.makeDirs or mkdirs, while others return only a string and leave
 * folder creation to the caller. Methods that take a Context fall back to a hard-coded
 * Android/data path when getExternalFilesDir returns null.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.elrovio.util.DateUtils;
import com.elrovio.util.StorageUtils;
import com.renvozo.library.core.FileUtil;
import com.renvozo.library.util.io.FileUtils;
import com.elrovio.util.ResourceUtils;
import com.renvozo.library.util.Debug.Debug;

import com.renvozo.global.billing.util.AppContext;

import java.io.File;
import java.util.UUID;

public class PathUtil {

    /**
     * Memo for getFilesPath. Once set, it is reused for the life of the process, whatever context
     * later calls pass.
     */
    private static String cachedFilesPath;
    public static final String VIDEO_SUFFIX = ".mp4";
    private static final String IMAGE_SUFFIX = ".jpg";
    private static final String APP_NAME = "BeautyPlus";
    public static final String VIDEO_PREFIX = APP_NAME + "_video_";
    public static final String DL_IMAGE_DIR_NAME = "dl_image";
    private static final String FILTER_TMP_SUFFIX = ".FilterTmp";
    /**
     * Ends with a slash so file names can be appended directly; DCIM_CAMERA_DIR names the same
     * folder without it.
     */
    public static final String DCIM_CAMERA_DIR_SLASH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/";
    public static final String DCIM_CAMERA_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera";

    private static final String externalAppDir;
    private static final String BEAUTY_PLUS_DIR;
    /**
     * These directory fields are not final because the static block may reassign them once a cache
     * path is known.
     */
    private static String videoCacheDir;
    private static String videoSucaiDir;
    private static String videosCacheDir;
    private static String adapterDir;
    private static String puzzleDir;

    public static final String cameraCacheDir;
    public static final String advertCacheDir;
    public static final String startupAdvertDir;
    public static final String shareAdvertDir;
    public static final String appFilesDir;

    public static final String CAPTURE_DIR;

    public static final String cacheRootDir;
    public static final String arBusinessDir;
    public static final String arPopwindowDir;
    public static final String arSerialDir;

    static {
        // Order matters: externalAppDir and BEAUTY_PLUS_DIR must be set before the paths built
        // from them below.
        externalAppDir = Environment.getExternalStorageDirectory() + "/Android/data/" + "com.quarerio.cameraselfie.telriren.sweetcamera";
        BEAUTY_PLUS_DIR = Environment.getExternalStorageDirectory() + "/" + APP_NAME;
        videoCacheDir = BEAUTY_PLUS_DIR + "/videocache";
        videoSucaiDir = externalAppDir + "/videosucai";
        CAPTURE_DIR = BEAUTY_PLUS_DIR + "/.capture";
        videosCacheDir = videoCacheDir + File.separator + "videosCache";
        adapterDir = videoCacheDir + File.separator + ".adpater";
        puzzleDir = videoCacheDir + File.separator + ".puzzle";

        advertCacheDir = externalAppDir + "/.AdvertCache";
        startupAdvertDir = advertCacheDir + "/.StartupAdvert";
        shareAdvertDir = advertCacheDir + "/.ShareAdvert";
        cameraCacheDir = BEAUTY_PLUS_DIR + "/CameraCache";

        appFilesDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/files";
        // When a cache path resolves, the video folders switch to dot-prefixed names and
        // videoSucaiDir moves under that cache path. Any exception keeps the defaults above.
        // puzzleDir is not reassigned and stays under the earlier videocache folder.
        try {
            String pathStr = getExternalCachePath(AppContext.getContext());
            if (!TextUtils.isEmpty(pathStr)) {
                videoCacheDir = BEAUTY_PLUS_DIR + File.separator + ".videocache";
                videosCacheDir = videoCacheDir + File.separator + ".myvideos";
                adapterDir = videoCacheDir + File.separator + ".adpater";
                videoSucaiDir = pathStr + File.separator + "videosucai";
            }
        } catch (Exception e) {
        }
        // Ends with a slash, so getBeautyDir and getCameraBeautyDir append names without a
        // separator.
        cacheRootDir = Environment.getExternalStorageDirectory().getPath() + "/" + APP_NAME + "/.cache/";

        arBusinessDir = BEAUTY_PLUS_DIR + "/.ar_business";
        arPopwindowDir = arBusinessDir + "/ar_popwindow";
        arSerialDir = arBusinessDir + "/ar_serial";
    }

    public static String createCapturePath() {
        // Creates the capture folder, then returns a random UUID name without extension inside it.
        FileUtils.makeDirs(CAPTURE_DIR);
        return CAPTURE_DIR + "/" + UUID.randomUUID().toString();
    }

    public static String getFilesPath(Context context, String directory) {
        // Resolved only once, falling back to the hard-coded files folder. The directory argument
        // is appended after a separator and is not created.
        if (TextUtils.isEmpty(cachedFilesPath)) {
            File dImageFile = context.getExternalFilesDir(null);
            if (dImageFile == null) {
                dImageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/files");
            }
            cachedFilesPath = dImageFile.getAbsolutePath();
        }
        return cachedFilesPath + File.separator + directory;
    }

    public static String getExternalCachePath(Context context) {
        // Falls back to the internal cache when external cache is unavailable, so null comes back
        // only for a null context.
        if (context == null) {
            return null;
        }
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            return cacheDir.getAbsolutePath();
        }
        return context.getCacheDir().getAbsolutePath();
    }

    public static String getExternalCachePathOrNull(Context context) {
        if (context == null) {
            return null;
        }
        // Unlike getExternalCachePath, this has no internal fallback: it is null when external
        // cache is unavailable.
        File cacheDir = context.getExternalCacheDir();
        String path = null;
        if (cacheDir != null) {
            path = cacheDir.getPath();
        }
        return path;
    }

    public static String getDefaultVideoCacheDir() {
        return getVideoCacheDir(AppContext.getContext());
    }

    public static String getCameraMakeupDir(Context context) {
        File dFile = context.getExternalFilesDir("camera_makeup");
        if (dFile == null) {
            dFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/camera_makeup");
        }
        return dFile.getAbsolutePath();
    }

    public static String getArSerialPath() {
        // A null from makeDirs is passed on to the caller as null.
        File file = FileUtils.makeDirs(arSerialDir);
        return file == null ? null : file.getAbsolutePath();
    }

    public static String getVideoCacheDir(Context context) {
        if (context == null) {
            // The empty result for a null context carries into getOutputVideoPath, which would
            // then give "/output.mp4".
            return "";
        }
        File dFile = context.getExternalFilesDir("videoCache");
        if (dFile == null) {
            dFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/makeup_material");
        }
        return dFile.getPath();
    }

    public static String getCameraCacheDir() {
        return cameraCacheDir;
    }

    public static String getBackupImagePath() {
        // Creates the temp folder if it is missing; the file name is the timestamp base plus
        // "_backup.jpg".
        File file = new File(StorageUtils.TEMP_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        return StorageUtils.TEMP_DIR + "/" + createBaseFileName() + "_backup.jpg";
    }

    public static String getBeautyDir() {
        return cacheRootDir + ".beauty/";
    }

    public static String getCameraBeautyDirWithSeparator() {
        String str = getCameraBeautyDir();
        // Creates the folder without the trailing slash, then adds one for callers that append
        // names.
        FileUtils.makeDirs(str);
        return str + "/";
    }

    public static String getCameraBeautyDir() {
        return cacheRootDir + ".camerabeauty";
    }

    public static String getOutputVideoPath() {
        return getVideoCacheDir(AppContext.getContext()) + File.separator + "output" + VIDEO_SUFFIX;
    }

    public static String getFastImagePath() {
        // Does not create the DCIM folder; the name is the timestamp base plus "_fast.jpg".
        return DCIM_CAMERA_DIR_SLASH + createBaseFileName() + "_fast" + IMAGE_SUFFIX;
    }

    public static String getFilterTmpDir() {
        // Builds <cacheRootDir>.camerabeauty/.FilterTmp; the two makeDirs calls create both
        // levels.
        String str = getCameraBeautyDirWithSeparator() + FILTER_TMP_SUFFIX;
        FileUtils.makeDirs(str);
        return str + "/";
    }

    public static String getMtxxPath() {
        return getBeautyDir() + ".mtxx";
    }

    public static String getHelpSelfiePrefix() {
        return DCIM_CAMERA_DIR_SLASH + "HELP_SLEFIE_";
    }

    public static String createHelpSelfieSavePath() {
        // Uses raw milliseconds instead of the formatted timestamp, so two calls within the same
        // millisecond return the same path.
        return DCIM_CAMERA_DIR_SLASH + "HELP_SLEFIE_" + System.currentTimeMillis() + "_save" + IMAGE_SUFFIX;
    }

    public static File getUilImageCacheDir() {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/cache" + File.separator + "uil-images");
    }

    public static String createVideoFileName() {
        return VIDEO_PREFIX + DateUtils.formatTimestamp(System.currentTimeMillis()) + VIDEO_SUFFIX;
    }

    public static String getMakeupStyleMaterialDir() {
        // The subfolder name ends with a slash, so getMakeupStylePath can append a material name
        // directly.
        return getFilesPath(AppContext.getContext(), "makeup_style_material/");
    }

    public static String getVideosCacheDir() {
        // Creates the folder when it is missing. A failed mkdirs is not checked, and the path is
        // returned anyway.
        File tmpdir = new File(videosCacheDir);
        if (!tmpdir.exists()) {
            tmpdir.mkdirs();
        }
        return videosCacheDir;
    }

    public static String createBaseFileName() {
        return APP_NAME + "_" + DateUtils.formatTimestamp(System.currentTimeMillis());
    }

    public static String createOrgImagePath() {
        return DCIM_CAMERA_DIR_SLASH + createBaseFileName() + "_org" + IMAGE_SUFFIX;
    }

    public static String createSaveImagePath() {
        return DCIM_CAMERA_DIR_SLASH + createBaseFileName() + "_save" + IMAGE_SUFFIX;
    }

    public static String getPuzzleDir() {
        return puzzleDir;
    }

    public static String getUploadImageDir(Context context) {
        if (context == null) {
            return "";
        }
        File dFile = context.getExternalFilesDir("DIRECTORY_PICTURES");
        if (dFile == null) {
            dFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/upload_image");
        }
        // Returns a full .jpg file path inside the folder, not a directory, and an empty string
        // for a null context.
        return dFile.getPath() + "/" + createBaseFileName() + "_org" + IMAGE_SUFFIX;
    }

    public static String createTempVideoName() {
        return "temp_" + System.currentTimeMillis() + VIDEO_SUFFIX;
    }

    /**
     * A new temporary video file in the videos cache folder, e.g. ".../temp_1700000000000.mp4".
     */
    public static String generateTempVideoPath() {
        return getVideosCacheDir() + File.separator + createTempVideoName();
    }

    public static String createOrgGifPath(Context context) {
        return DCIM_CAMERA_DIR_SLASH + createBaseFileName() + "_org.gif";
    }

    public static String getPopDir(int uid) {
        // Goes through getCachedPathForId, which creates arPopwindowDir/<uid>. For uid 7 the
        // result is <arPopwindowDir>/7/pop_7, and a null from the lookup gives null.
        String cachePath = getCachedPathForId(uid);
        if (cachePath == null) {
            return null;
        }
        return cachePath + "/pop_" + uid;
    }

    public static String getAdapterDir() {
        File tmpdir = new File(adapterDir);
        if (!tmpdir.exists()) {
            tmpdir.mkdirs();
        }
        return adapterDir;
    }

    public static String createVideoOutputPath() {
        // Creates the DCIM camera folder, then returns a timestamped .mp4 name inside it.
        String str = DCIM_CAMERA_DIR_SLASH;
        FileUtils.makeDirs(str);
        return str + createVideoFileName();
    }

    public static String getStudioCacheDir(Context context, String FileDir) {
        File localFile = context.getExternalFilesDir("studio_cache");
        if (localFile == null) {
            localFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/files/studio_cache");
        }
        // A null FileDir returns the base folder without creating it; a named subfolder is created
        // before it is returned.
        if (FileDir == null) {
            return localFile.getAbsolutePath();
        }
        String vpath = localFile.getAbsolutePath() + File.separator + FileDir;
        FileUtils.makeDirs(vpath);
        return vpath;
    }

    public static String getDrawableResourceUri(@DrawableRes int resId) {
        Resources res = ResourceUtils.getResources();
        return "android.resource://" + res.getResourcePackageName(resId)
                + '/' + res.getResourceTypeName(resId) + '/' + res.getResourceEntryName(resId);
    }

    public static String getImageDir(int uid) {
        // For uid 3 the result is <arPopwindowDir>/3/image_3; the per-id folder exists by then,
        // but image_3 itself is not created.
        String photoPath = getCachedPathForId(uid);
        if (photoPath == null) {
            return null;
        }
        return photoPath + "/image_" + uid;
    }

    public static String getMakeupStylePath(String materialName) {
        return getMakeupStyleMaterialDir() + materialName;
    }

    public static String getPathByEncodedName(int uid, String materialName) {
        String cachePath = getCachedPathForId(uid);
        if (cachePath == null) {
            return null;
        }
        // The material name goes through FileUtil.encodeUrl before it is used as a file name.
        return cachePath + "/" + FileUtil.encodeUrl(materialName);
    }

    public static String getPushDir(int uid) {
        // Unlike the other id helpers, the push folder sits under arSerialDir and not in a per-id
        // folder.
        String cachePath = getArSerialPath();
        if (cachePath == null) {
            return null;
        }
        return cachePath + "/push_" + uid;
    }

    public static String getDefaultCacheDir() {
        // Returns an upload image file path built from the app context, not a folder.
        return getUploadImageDir(AppContext.getContext());
    }

    public static String createVideoCoverPath() {
        // The name is fixed, so every call returns the same cover path inside the videos cache
        // folder.
        String vpath = getVideosCacheDir() + File.separator + "Video_Cover" + IMAGE_SUFFIX;
        Debug.logDebug("path log", "TempVideoCoverPath = " + vpath);
        return vpath;
    }

    public static String getAvatarDir(Context context) {
        if (context == null) {
            return "";
        }
        File dFile = context.getExternalFilesDir("avatar_cache");
        if (dFile == null) {
            dFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/avatar_cache");
        }
        // The file name is always avatar.jpg, so every call for the same storage state returns the
        // same path.
        return dFile.getPath() + "/avatar" + IMAGE_SUFFIX;
    }

    public static String getTempDirForName(String name) {
        // Creates <filter tmp dir><name> and returns it with a trailing slash.
        String str = getFilterTmpDir() + name;
        FileUtils.makeDirs(str);
        return str + "/";
    }

    public static String getAssetUri(String assetName) {
        return "file:///android_asset/" + assetName;
    }

    public static String getCachedPathForId(int cacheId) {
        // Each id gets its own folder under arPopwindowDir, created on demand. getPopDir,
        // getImageDir and getPathByEncodedName build on this.
        File imageFile = FileUtils.makeDirs(arPopwindowDir + "/" + cacheId);
        return imageFile == null ? null : imageFile.getAbsolutePath();
    }
}
