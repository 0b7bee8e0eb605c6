/*
 * Runs one editing pass for the AI editor screen and reports each step to the UI through LiveData.
 * decodeImage does the work on a slow background task: it decodes a scaled bitmap once and posts
 * it, stops if the network is missing (except for mode 6), runs a one-time person check for mode
 * 3, and then hands off to AiEditorHelper.processImage. Because the work runs off the main thread,
 * values are published with postValue. reportPopupClick and notifyPopupShown handle the follow-up
 * prompts.
 */
package com.telriren.themes;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceDetector;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.core.imageloader.MteImageLoader;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import ai.body.AiEngineSegmentUtils;

import java.util.HashMap;

public class AiEditorViewModel extends ViewModel {

    private MutableLiveData<Integer> faceCountLiveData = new MutableLiveData<>();
    private MutableLiveData<Bitmap> resultBitmapLiveData = new MutableLiveData<>();
    /**
     * Cached between decodeImage calls and reused while still available, so it is decoded only
     * once. hasFace also runs face detection on it.
     */
    private Bitmap processedBitmap;
    private MutableLiveData<Bitmap> processedBitmapLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> decodeFinishedLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> noFaceLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> noNetworkLiveData = new MutableLiveData<>();
    /**
     * Once set, later mode 3 decodes skip the person check completely.
     */
    private boolean faceChecked;
    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> popupLiveData = new MutableLiveData<>();
    /**
     * A/B code of the rating prompt to show after a save (null: the plain score dialog).
     */
    private MutableLiveData<Integer> scoreCodeLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getNoNetworkLiveData() {
        return noNetworkLiveData;
    }

    public MutableLiveData<Bitmap> getProcessedBitmapLiveData() {
        return processedBitmapLiveData;
    }

    public MutableLiveData<Integer> getFaceCountLiveData() {
        return faceCountLiveData;
    }

    public MutableLiveData<Bitmap> getResultBitmapLiveData() {
        return resultBitmapLiveData;
    }

    public MutableLiveData<Boolean> getDecodeFinishedLiveData() {
        return decodeFinishedLiveData;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public MutableLiveData<Integer> getProgressLiveData() {
        return progressLiveData;
    }

    public Bitmap getProcessedBitmap() {
        return processedBitmap;
    }

    /**
     * Passes on AiEditorHelper.isProcessing as it is.
     */
    public boolean isAiReady() {
        return AiEditorHelper.isProcessing();
    }

    /**
     * Gives the helper this ViewModel's face-count and result LiveData to publish into.
     */
    public void loadResult(int mode, String path) {
        AiEditorHelper.processImage(mode, path, faceCountLiveData, resultBitmapLiveData);
    }

    public void startLoading() {
        AiEditorHelper.saveResult(loadingLiveData);
    }

    public MutableLiveData<Boolean> getNoFaceLiveData() {
        return noFaceLiveData;
    }

    public MutableLiveData<Integer> getScoreCodeLiveData() {
        return scoreCodeLiveData;
    }

    public MutableLiveData<Boolean> getPopupLiveData() {
        return popupLiveData;
    }

    public void notifyPopupShown(int mode) {
        popupLiveData.postValue(true);
    }

    /**
     * decodeImage runs on the slow executor, so it must not touch views directly.
     */
    public void decodeImage(String path, int mode) {
        TaskExecutor.submitSlow(new TimedTask("AI-EDITOR-DECODE") {
            @Override
            public void execute() {
                //region 加载压缩图片
                if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(processedBitmap)) {
                    processedBitmap = AiEditorHelper.loadScaledBitmap(path, mode);
                }
                // The preview is posted before the network and face checks, so the picture still
                // appears when a later check stops the run.
                processedBitmapLiveData.postValue(processedBitmap);
                //endregion
                // Every mode except color plus (6) needs a network connection
                if (mode != 6 && !com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    noNetworkLiveData.postValue(true);
                    return;
                }
                //region 检测人脸
                if (mode == 3 && !faceChecked) {
                    // hasFace reads processedBitmap, which has already been set above.
                    if (!hasFace(path)) {
                        noFaceLiveData.postValue(true);
                        return;
                    }
                }
                //endregion

                AnalyticsAgent2.logEventWithParam("ai_editor_process", "miniapp_feature", AiEditorConfig.getFeatureName(mode));
                // This is reached only after every check has passed.
                loadResult(mode, path);
            }
        });
    }

    /**
     * Returns true as soon as the face detector finds at least one face. Otherwise it falls back
     * to body segmentation.
     */
    private boolean hasFace(String path) {
        //region 算法检测
        MTFaceResult result = FaceDetector.getInstance().detectFace(processedBitmap);
        if (result != null && result.faces != null) {
            int count = result.faces.length;
            if (count > 0) {
                faceChecked = true;
                return true;
            }
        }
        //endregion

        boolean bodyExist = false;
        try {
            //region 分割检测
            Bitmap src = MteImageLoader.loadImageFromFileToBitmap(path, 200, true, false);
            Bitmap mask = AiEngineSegmentUtils.INSTANCE.detectBody(src);
            int totalPixels = mask.getWidth() * mask.getHeight();
            float threshold = 0.05f;
            float value = 200;
            int positivePixels = 0;
            for (int i = 0; i < mask.getWidth(); i++) {
                for (int j = 0; j < mask.getHeight(); j++) {
                    int pixel = mask.getPixel(i, j);
                    // Only the lowest byte of each pixel is compared with 200. The scan stops
                    // early once bright pixels reach 5% of the mask; for example, a 100×150 mask
                    // (15000 pixels) needs 750 of them.
                    if ((pixel & 0xFF) >= value) {
                        positivePixels++;
                        if (positivePixels * 1.0f / totalPixels >= threshold) {
                            bodyExist = true;
                            break;
                        }
                    }
                }
                if (bodyExist) {
                    break;
                }
            }
            //endregion
        } catch (Exception e) {
            // A failed segmentation counts as no body found
        }
        // Set even when no body was found, so the check does not run again for this ViewModel.
        faceChecked = true;
        return bodyExist;
    }

    /**
     * Records which popup was clicked and whether the answer was yes or no.
     */
    public void reportPopupClick(String type, boolean yes) {
        HashMap<String, String> dic = new HashMap<>(4);
        dic.put("type", type);
        dic.put("clk", yes ? "yes" : "no");
        AnalyticsAgent2.logEvent("ai_editor_popup_clk", dic);
    }

}
