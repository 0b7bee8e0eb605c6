/*
 * Static helpers for ad playback: they open click-through URLs, read the music-stream volume,
 * probe local video files for dimensions, duration and a preview frame, parse VAST-style offsets,
 * serialize objects to streams and build image or GIF views. The class holds no state, and each
 * method works only on its arguments, platform services it looks up, or long values stored through
 * AdConfigPrefs. Many methods swallow failures and return a neutral value such as 0, -1, an empty
 * string or null, so callers must check results rather than catch exceptions.
 * calculateInSampleSize reads outWidth and outHeight from options filled by a bounds-only decode,
 * and its result can be passed to decodeSampledBitmap.
 */
package com.renvozo.global.ads.imp;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvozo.global.ads.imp.internal.loader.AdConfigPrefs;
import com.renvozo.global.ads.util.AdCommons;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.util.Random;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class AdMediaUtils {
    /**
     * Does nothing for a null or empty URL; otherwise fires an ACTION_VIEW intent, and any launch
     * exception, such as no matching activity, is dropped silently.
     */
    public static void openInBrowser(Context mContext, String urlStr) {
        if (!TextUtils.isEmpty(urlStr)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the intent start from a non-Activity context, such as an application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(urlStr));
            // When the stock browser package is reported installed, the intent is pinned to its
            // activity; otherwise the system resolves the handler or shows a chooser.
            if (AdCommons.isPackageInstalledWithFlag(mContext, "com.android.browser",
                    true)) {
                intent.setClassName("com.android.browser",
                        "com.android.browser.BrowserActivity");
            }
            try {
                mContext.startActivity(intent);
            } catch (Exception activityNotFound) {
            }
        }
    }

    /**
     * Returns the STREAM_MUSIC maximum as a float, so a caller can divide current by max for a
     * ratio; yields 0 if the audio service is unavailable.
     */
    public static float getMaxVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float mMaxVolume = 0;
        if (audioManager != null) {
            mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return mMaxVolume;
    }

    public static float getCurrentVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float currentVolume = 0;
        if (audioManager != null) {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return currentVolume;
    }

    /**
     * Passes 0 as the fallback value for the key.
     */
    public static long readLongPref(String key) {
        return AdConfigPrefs.getLongPref(key, 0);
    }

    /**
     * Returns the text after the last dot, trimmed: "clips/ad.MP4" gives "MP4", "a.mp4?x=1" gives
     * "mp4?x=1", and a string with no dot comes back whole.
     */
    public static String getSuffixAfterDot(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String[] array = url.split("\\.");
        String suffix = array.length > 0 ? array[array.length - 1] : "";
        return suffix.trim();
    }

    /**
     * Decodes with Base64.DEFAULT and builds the string with the platform default charset; empty
     * input gives "".
     */
    public static String decodeBase64(String webViewURL) {
        String url = "";
        if (!TextUtils.isEmpty(webViewURL)) {
            byte[] webViewURLData = Base64.decode(webViewURL.getBytes(), Base64.DEFAULT);
            url = new String(webViewURLData);
        }
        return url;
    }

    /**
     * The file is opened as a stream so the retriever can read its descriptor, and the stream is
     * closed once setDataSource has it; a missing file or absent metadata (valueOf on null throws)
     * leads to 0.
     */
    public static int getVideoHeight(String path) {
        int height = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            FileInputStream is = new FileInputStream(path);
            retriever.setDataSource(is.getFD());
            is.close();
            String video_height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            retriever.release();
            height = Integer.valueOf(video_height);
        } catch (Exception e) {
        }
        return height;
    }

    /**
     * Same probing as getVideoHeight, but returns the METADATA_KEY_DURATION value in milliseconds,
     * or 0 on any failure.
     */
    public static long getDurationMillis(String path) {
        long duration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            FileInputStream is = new FileInputStream(path);
            retriever.setDataSource(is.getFD());
            is.close();
            String video_duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            duration = Long.valueOf(video_duration);
        } catch (Exception e) {
        }
        return duration;
    }

    /**
     * Reads the millisecond duration and divides by 1000 to get seconds, with 0 on any failure.
     */
    public static int getDurationSeconds(String path) {
        int duration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            FileInputStream is = new FileInputStream(path);
            retriever.setDataSource(is.getFD());
            is.close();
            String video_duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            duration = Math.round(Long.valueOf(video_duration) / 1000);
        } catch (Exception e) {
        }
        return duration;
    }

    public static int getVideoWidth(String path) {
        int width = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            FileInputStream is = new FileInputStream(path);
            retriever.setDataSource(is.getFD());
            is.close();
            String video_width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            retriever.release();
            width = Integer.valueOf(video_width);
        } catch (Exception e) {
        }
        return width;
    }

    public static boolean isVastContent(String vastContent) {
        if (!TextUtils.isEmpty(vastContent)) {
            if (vastContent.contains("VAST")) {
                if (!vastContent.startsWith("http")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isLandscape(Context context) {
        return getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Returns null if the file cannot be opened or no frame can be extracted.
     */
    public static Bitmap getVideoFrame(String path) {
        Bitmap b = null;

        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            FileInputStream is = new FileInputStream(path);
            retriever.setDataSource(is.getFD());
            is.close();

            //视频第一帧
            b = retriever.getFrameAtTime(0);
            // getFrameAtTime() with no argument lets the retriever choose a representative frame
            // when the one at time 0 is missing.
            if (b == null) {  //有些视频会是null
                b = retriever.getFrameAtTime();
            }
            retriever.release();

        } catch (Exception e) {
        }

        return b;
    }

    /**
     * Reports the count from available() on a fresh stream, and 0 when the file is absent or
     * opening fails.
     */
    public static long getFileSize(String path) {
        long size = 0;
        try {
            File file = new File(path);
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                size = fis.available();
                fis.close();
            }
        } catch (Exception e) {
        }
        return size;
    }

    public static void saveLongPref(String key, long val) {
        AdConfigPrefs.putLongPref(key, val);
    }

    /**
     * Returns true only if the write and flush both succeed; the caller's stream is closed in
     * every case, so it cannot be reused afterwards.
     */
    public static boolean writeObject(Object obj, OutputStream out) {
        boolean result = false;
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(out);
            oos.writeObject(obj);
            oos.flush();
            result = true;
        } catch (Exception e) {
            Log.e("stacktrace_tag", "stackerror:", e);
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e2) {
            }
        }
        return result;
    }

    /**
     * Returns null on any read or class-resolution failure, and closes the caller's stream whether
     * or not reading worked.
     */
    public static Object readObject(InputStream in) {
        Object obj = null;
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(in);
            obj = ois.readObject();
        } catch (Exception e) {
            Log.e("stacktrace_tag", "stackerror:", e);
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e2) {
            }
        }
        return obj;
    }

    /**
     * Uses the application context's configuration; a null context or resources yields 0, which
     * matches neither the portrait nor the landscape constant.
     */
    public static int getOrientation(Context context) {
        int orientation = 0;
        if (context != null) {
            Resources resources = context.getApplicationContext().getResources();
            if (resources != null) {
                orientation = resources.getConfiguration().orientation;
            }
        }
        return orientation;
    }

    /**
     * nextInt(99999999) returns 0 to 99999998, so the number ranges from 10000000 to 109999998,
     * giving 8 or 9 digits; the formatter's commas are stripped, and null is returned if
     * formatting throws.
     */
    public static String generateRandomDigits() {
        String result = null;
        try {
            int rndNum = 10000000 + new Random().nextInt(99999999);
            result = NumberFormat.getInstance().format(rndNum).replace(",", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Converts an offset to milliseconds, returning -1 for blank or unparseable text; percentages
     * scale the duration, and other values must be three colon-separated fields.
     */
    public static long parseOffset(long duration, String offset) {
        long result = -1;
        double percent;
        try {
            String temp = offset.trim();
            if (!TextUtils.isEmpty(temp)) {
                // With duration 30000, "25%" gives 0.25 and 7500 ms; "150%" computes 45000 but is
                // capped at 30000.
                if (offset.endsWith("%")) {
                    percent = Double.valueOf(offset.substring(0, offset.indexOf("%")));
                    percent = percent / 100f;
                    result = (long) (duration * percent);
                    result = result < duration ? result : duration;
                } else {
                    // Fractional seconds are cut before splitting: "00:01:05.500" becomes
                    // "00:01:05", giving (0*3600 + 1*60 + 5)*1000 = 65000 ms; any field count
                    // other than three leaves -1.
                    if (offset.contains(".")) {
                        offset = offset.substring(0, offset.indexOf("."));
                    }
                    String[] items = offset.split(":");
                    if (items.length == 3) {
                        result = (Integer.parseInt(items[0]) * 3600
                                + Integer.parseInt(items[1]) * 60 +
                                Integer.parseInt(items[2])) * 1000;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The sample size comes from the caller, for example from calculateInSampleSize; a value of 2
     * decodes at half width and half height.
     */
    public static Bitmap decodeSampledBitmap(String filepath, int inSamspleSize) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, options);
        options.inSampleSize = inSamspleSize;
        // 使用传入的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filepath, options);
        return bitmap;
    }

    /**
     * Requires outWidth and outHeight from a bounds-only decode. For 4000x3000 with a 500x500
     * request, the halves are 2000 and 1500; size 2 gives 1000 and 750, still at least 500, so it
     * doubles to 4; at 4 the height half is 375, below 500, so 4 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原始图片的宽高
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = height / 2;
            int widthRatio = width / 2;
            // Doubles the sample size while half the image still fits over the requested size
            while (heightRatio / inSampleSize >= reqHeight
                    && widthRatio / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Shows the window over the lock screen and dismisses the keyguard,
     * with a translucent status bar on newer API levels.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setFullScreen(Window window) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        // The flag is set only above JELLY_BEAN_MR2, that is, from API 19 onward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            attrs.flags |= 0x04000000;
        }
        window.setAttributes(attrs);
        // Clears any system UI visibility flags set earlier on the decor view.
        window.getDecorView().setSystemUiVisibility(0);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * Case-insensitive and limited to png, jpg and gif, so "banner.jpeg" or "a.png?v=2" return
     * false.
     */
    public static boolean isImageFile(String url) {
        String suffix = getSuffixAfterDot(url);
        return "png".equalsIgnoreCase(suffix) || "jpg".equalsIgnoreCase(suffix) || "gif".equalsIgnoreCase(suffix);
    }

    /**
     * Returns null when the stream cannot be loaded as a GIF, so callers must check before adding
     * the view; the layout params assume a RelativeLayout parent, with full width and content
     * height.
     */
    public static View createGifView(InputStream in, Context act) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        GifImageView gifMovieView = new GifImageView(act);
        gifMovieView.setLayoutParams(params);

        View result = null;
        boolean setSuccess = gifMovieView.setGifImage(in);
        if (setSuccess) {
            result = gifMovieView;
        }
        return result;
    }

    /**
     * FIT_XY stretches the bitmap to fill the view on both axes without keeping its aspect ratio.
     */
    public static View createImageView(Bitmap b, Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(b);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
