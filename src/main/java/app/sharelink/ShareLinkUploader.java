/*
 * Uploads a batch of images to cloud storage one at a time, then posts the collected URLs to get
 * one share link. startUpload fills a queue, downscaling oversized images into temporary JPEGs.
 * uploadNextPending takes the head of the queue, and uploadFile uploads a copy of that file. Each
 * upload result either starts the next file or, once the queue is empty, sends the final request,
 * whose URL gets a language code appended. The single instance shares static queue state, reports
 * progress, success and failure through one callback, and supports cancel and retry.
 */
package app.sharelink;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.AppTools;
import com.elrovio.util.CloudStorageUploader;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.countrylocation.util.EncodeUtils;
import com.renvozo.library.core.io.FileUtils;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.sweetphoto.api.APIException;
import com.zenralor.sweetphoto.api.ApiCallback;
import com.zenralor.sweetphoto.api.http.HttpClient;
import com.zenralor.sweetphoto.bean.ErrorBean;
import com.zenralor.sweetphoto.bean.ShareLinkBean;

import com.renvozo.global.billing.util.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShareLinkUploader {
    private static final String TAG = "i";

    private static final String UPLOAD_URL = "http://up-apse1.storage.example";
    private static final String TOKEN_URL = "http://jp.api.example/storage/upload_token";
    private static final String SHARE_PICS_URL = "https://api-intl.mr.example/v1/setSharePics";
    private static final String SHARE_PICS_BETA_URL = "https://api-beta.mr.example/v1/setSharePics";
    /**
     * Longest side in pixels above which an image is downscaled before upload.
     */
    private static final float MAX_IMAGE_SIZE = 4300.0F;
    /**
     * Scaled copies are written to this folder under the app's files directory. A file whose path
     * contains it is deleted once its upload succeeds.
     */
    private static final String TEMP_SHARE_PATH = "/tempShareLinkPath/";
    /**
     * The file now uploading; retryOrSubmit puts it back at the head of the queue.
     */
    private static String currentPath;
    /**
     * Set from startUpload until success, failure, cancel or reset. startUpload refuses a new
     * batch while it is true.
     */
    private volatile boolean running;
    /**
     * Number of files queued when the batch started. It sets the progress share per file and
     * decides when every file has an uploaded URL.
     */
    private int totalCount;
    private static CopyOnWriteArrayList<String> pendingPaths = new CopyOnWriteArrayList<>();
    private static CopyOnWriteArrayList<String> uploadedUrls = new CopyOnWriteArrayList<>();
    private ShareUploadCallback callback;
    /**
     * Set by cancel. Upload and post results that arrive later check it and drop their outcome.
     */
    private boolean cancelled;

    /**
     * Sends the uploaded URLs as an array string: URLs u1 and u2 become ["u1","u2"]. When no URL
     * was collected nothing is posted and no callback fires.
     */
    private void submitShareLinks() {
        if (uploadedUrls.size() > 0) {
            HashMap<String, Object> params = new HashMap<>(4);
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            for (int i = 0; i < uploadedUrls.size(); i++) {
                builder.append("\"");
                builder.append(uploadedUrls.get(i));
                if (i == uploadedUrls.size() - 1) {
                    builder.append("\"");
                } else {
                    builder.append("\",");
                }
            }
            builder.append("]");
            params.put("pics", builder.toString());
            // Legacy mode posts to the beta endpoint instead.
            String url = AppTools.isLegacyMode() ? SHARE_PICS_BETA_URL : SHARE_PICS_URL;
            HttpClient.getInstance().post(url,
                params,
                null,

                new ApiCallback<ShareLinkBean>() {
                    @Override
                    public void postComplete(int status, ShareLinkBean response) {
                        Debug.log(TAG, "---final process--->" + response.url);
                        if (cancelled) {
                            running = false;
                            return;
                        }
                        if (!TextUtils.isEmpty(response.url)) {
                            onProgress2(100);
                            // Progress is pushed to 100 before success is reported. The share URL
                            // carries the language code from getLanguageCode.
                            notifySuccess(response.url + "&language=" + getLanguageCode());
                        } else {
                            notifyFailure("fail on final process : url wrong");
                        }
                    }

                    @Override
                    public void postAPIError(ErrorBean error) {
                        notifyFailure("fail on final process : postAPIError :" + error.getError());
                    }

                    @Override
                    public void postException(APIException ex) {
                        notifyFailure("fail on final process : postException :" + ex.getResponse());
                    }
                });
        }
    }


    private static String generateUploadName() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString() + AnalyticsAgent2.getSessionId() + System.currentTimeMillis();
    }


    /**
     * Chinese with country CN uses the "zh-CN" entry, and any other Chinese locale uses the
     * "zh-TW" entry. Languages missing from the map fall back to the "es" entry, so "nl" returns
     * "es".
     */
    private String getLanguageCode() {
        Configuration configuration = AppContext.getContext().getResources().getConfiguration();
        Locale locale = configuration.locale;
        String language = locale.getLanguage();
        if (language.equals("zh")) {
            String country = locale.getCountry();
            if (country.equals("CN")) {
                return LANGUAGE_MAP.get("zh-CN");
            } else {
                return LANGUAGE_MAP.get("zh-TW");
            }
        } else {
            return LANGUAGE_MAP.containsKey(language) ?
                LANGUAGE_MAP.get(language) : LANGUAGE_MAP.get("es");
        }
    }

    /**
     * Static, but filled by the private constructor that getInstance runs, so it holds entries
     * before any instance method reads it.
     */
    private static final HashMap<String, String> LANGUAGE_MAP = new HashMap<>(32);
    private static ShareLinkUploader instance;

    private ShareLinkUploader() {
        LANGUAGE_MAP.put("zh-CN", "zh-Hans");
        LANGUAGE_MAP.put("zh-TW", "tw-Hant");
        LANGUAGE_MAP.put("en", "en");
        LANGUAGE_MAP.put("ja", "ja");
        LANGUAGE_MAP.put("ko", "ko");
        LANGUAGE_MAP.put("th", "th");
        LANGUAGE_MAP.put("id", "id");
        LANGUAGE_MAP.put("de", "de");
        LANGUAGE_MAP.put("es", "es");
        LANGUAGE_MAP.put("fr", "fr");
        LANGUAGE_MAP.put("it", "it");
        LANGUAGE_MAP.put("pt", "pt");
        LANGUAGE_MAP.put("vi", "vi");
        LANGUAGE_MAP.put("tr", "tr");
        LANGUAGE_MAP.put("ru", "ru");
    }

    public static ShareLinkUploader getInstance() {
        if (instance == null) {
            synchronized (ShareLinkUploader.class) {
                if (instance == null) {
                    instance = new ShareLinkUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Once every file has a URL, only the final request is sent again. Otherwise the file that
     * failed is put back at the head of the queue and uploading resumes on the executor.
     * notifyFailure clears the callback, so a caller wanting results from the retry sets one again
     * first.
     */
    private void retryOrSubmit() {
        if (uploadedUrls.size() == totalCount) {
            submitShareLinks();
        } else {
            if (!TextUtils.isEmpty(currentPath)) {
                pendingPaths.add(0, currentPath);
                TaskExecutor.submitFast(new TimedTask("retryUpload") {
                    @Override
                    public void execute() {
                        uploadNextPending();
                    }
                });
            }
        }
    }

    /**
     * Clears the queue, the collected URLs and the callback; totalCount and cancelled are kept.
     */
    private void reset() {
        running = false;
        currentPath = null;
        pendingPaths.clear();
        uploadedUrls.clear();
        this.callback = null;
    }

    @WorkerThread
    private boolean uploadNextPending() {
        if (pendingPaths.size() > 0) {
            running = true;
            currentPath = pendingPaths.remove(0);
            uploadFile(currentPath);
            return true;
        }
        return false;
    }

    @WorkerThread
    private void uploadFile(final String path) {
        final File file = new File(path);
        String targetPath = Environment.getExternalStorageDirectory().
            getAbsolutePath() + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/files" +
            EncodeUtils.encode(file.getName()) + System.currentTimeMillis();
        if (!FileUtils.copyFile(path, targetPath)) {
            Debug.log(TAG, "copy failed: " + path);
        }
        CloudStorageUploader.upload(targetPath, new CloudStorageUploader.UploadCallback() {
            @Override
            public void onResult(String url, String msg) {
                if (cancelled) {
                    running = false;
                    return;
                }
                if (!TextUtils.isEmpty(url)) {
                    // The URL is added before the next file starts, so calcProgress counts this
                    // file as complete.
                    uploadedUrls.add(url);
                    if (path.contains(TEMP_SHARE_PATH)) {
                        file.delete();
                    }
                    if (!uploadNextPending()) {
                        submitShareLinks();
                    }
                } else {
                    // An empty URL ends the batch with a failure. The rest of the queue and
                    // currentPath are kept, so retry can resume from this file.
                    notifyFailure("fail on upload  : bean is null");
                }
                FileUtils.deleteFile(targetPath);


            }

            @Override
            public void onProgress(long progress, long total) {
                int progress2 = calcProgress(progress, total);
                onProgress2(progress2);
            }
        });
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Nothing happens without a callback. With one, onSuccess gets the batch size and then reset
     * clears the batch.
     */
    private void notifySuccess(String url) {
        if (this.callback != null) {
            running = false;
            this.callback.onSuccess(url, this.totalCount);
            reset();
        }
    }

    // Returns the factor that shrinks the longer side to MAX_IMAGE_SIZE, or 0 when no scaling is needed.
    private float computeScale(String path) {

        float scale = 0.0F;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                // A 6000x4000 image gives a scale of 4300/6000, about 0.717, so it comes out about
                // 4300x2867. A side of exactly 4300 is not scaled, because the test is strict.
                if (Math.max(opts.outHeight, opts.outWidth) > MAX_IMAGE_SIZE) {
                    scale = MAX_IMAGE_SIZE / Math.max(opts.outHeight, opts.outWidth) * 1.0F;
                }
            }

        }
        return scale;
    }

    /**
     * Synchronized, so two batches cannot start at once. Missing or null paths are skipped,
     * oversized images are replaced by scaled temporary copies, and the first upload starts on the
     * calling thread. Returns true only when at least one file was queued.
     */
    public synchronized boolean startUpload(List<String> paths) {
        if (this.running) {
            return false;
        }
        this.running = true;
        this.cancelled = false;
        this.totalCount = 0;
        this.pendingPaths.clear();
        this.uploadedUrls.clear();
        if (paths != null && paths.size() > 0) {
            for (String path : paths) {
                // cancel is not synchronized and can run while images are being scaled; the loop
                // then stops and the queue is discarded.
                if (cancelled) {
                    break;
                }
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                float scale = computeScale(path);
                if (scale != 0.0F) {
                    String scaledPath = scaleImage(path, scale);
                    // An image that cannot be decoded or saved is dropped and does not count
                    // toward totalCount.
                    if (scaledPath != null) {
                        this.pendingPaths.add(scaledPath);
                    }
                } else {
                    this.pendingPaths.add(path);
                }

            }
        }
        if (cancelled) {
            pendingPaths.clear();
            return false;
        }
        if (this.pendingPaths.size() > 0) {
            this.totalCount = pendingPaths.size();
            // uploadNextPending is marked as worker-thread code, so startUpload is expected to be
            // called off the main thread.
            this.uploadNextPending();
            return true;
        }
        this.running = false;
        return false;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Whether images are still queued for upload.
     */
    public boolean hasPendingImages() {
        return !pendingPaths.isEmpty();
    }


    public void retry() {
        retryOrSubmit();
    }

    /**
     * Clearing the callback means later outcomes from the same batch are not reported.
     */
    private void notifyFailure(String message) {

        Debug.log(TAG, "fail message is-->" + message);
        if (this.callback != null) {
            running = false;
            this.callback.onFailure(totalCount);
            callback = null;
        }
    }

    private void onProgress2(int progress) {
        if (this.callback != null) {
            this.callback.onProgress2(progress);
        }
    }

    public void setCallback(ShareUploadCallback callback) {
        this.callback = callback;
    }

    // File uploads share 95% of the overall progress; the final request completes it to 100.
    private int calcProgress(long cur, long total) {

        // With 4 files, each file's share is 23.75. Halfway through the second file, with one URL
        // collected, this gives 0.5 × 23.75 + 23.75 = 35.625, which truncates to 35.
        float progressPerShareLink = 95.0F / this.totalCount;
        return (int) (cur * 1.0 / total * progressPerShareLink + uploadedUrls.size() * progressPerShareLink);
    }

    /**
     * Cancels every pending HTTP request and clears the batch at once. Upload results already in
     * progress see the cancelled flag and are ignored.
     */
    public void cancel() {
        this.cancelled = true;
        HttpClient.getInstance().cancelAll();
        reset();
    }

    /**
     * Decodes the whole bitmap, scales both axes by the same factor and saves it as a temporary
     * JPEG. Returns null when decoding or saving fails.
     */
    private String scaleImage(String path, float scale) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
            bitmap.getHeight(), matrix, false);
        String scaledPath = saveBitmapToTemp(bitmap);
        return scaledPath;
    }

    private static String saveBitmapToTemp(Bitmap bitmap) {

        // The file name comes from the current time in milliseconds, and the JPEG is written at
        // quality 100. An IOException returns null.
        String filePath = AppContext.getContext().getFilesDir().getAbsolutePath() + TEMP_SHARE_PATH;
        File localFile = null;
        try {
            localFile = new File(filePath + System.currentTimeMillis() + ".jpg");
            if (!localFile.exists()) {
                localFile.getParentFile().mkdirs();
                localFile.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(localFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return localFile.getAbsolutePath();
    }

    /**
     * The uploadCount passed to onSuccess and onFailure is the batch's totalCount, and onProgress2
     * receives values from 0 to 100.
     */
    public interface ShareUploadCallback {

        void onSuccess(String shareLink, int uploadCount);

        void onProgress2(int progress);

        void onFailure(int uploadCount);
    }
}
