/*
 * Prepares the demonstration image pair for an edit mode, reports progress through ready and
 * loading, and logs clicks on the agreement popup. When saved files already exist, ready is set at
 * once on the calling thread; otherwise a background task downloads both images, saves them as
 * JPEG and posts the outcome.
 */
package com.telriren.themes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.util.bitmap.BitmapUtils;
import com.renvozo.library.util.io.IoUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

public class AiEditorViewModel2 extends ViewModel {

    private MutableLiveData<Boolean> ready;
    private MutableLiveData<Boolean> loading;

    public AiEditorViewModel2() {
        ready = new MutableLiveData<>();
        loading = new MutableLiveData<>();
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Boolean> getReady() {
        return ready;
    }

    /**
     * loading is posted false only when both files end up saved; every failure posts ready false
     * and leaves loading unchanged.
     */
    public void downloadDemonstrationImage(@AiEditorHelper.EditMode final int mode) {
        if (!AiEditorConfig.hasSavedResult(mode)) {
            loading.setValue(true);
            TaskExecutor.submitSlow(new TimedTask("Request-Demonstration-Image") {
                @Override
                public void execute() {
                    InputStream userImageStream = null;
                    InputStream resultImageStream = null;
                    try {
                        // The user image and the result image download one after another; any
                        // network, decode or save exception posts ready false, and the finally
                        // block closes both streams.
                        userImageStream = new URL(AiEditorConfig.getDemoImageUrl(mode)).openStream();
                        Bitmap userImage = BitmapFactory.decodeStream(userImageStream);
                        resultImageStream = new URL(AiEditorConfig.getDemoResultUrl(mode)).openStream();
                        Bitmap resultImage = BitmapFactory.decodeStream(resultImageStream);
                        BitmapUtils.saveBitmap(userImage, AiEditorConfig.getFilePath(mode, true), Bitmap.CompressFormat.JPEG);
                        BitmapUtils.saveBitmap(resultImage, AiEditorConfig.getFilePath(mode, false), Bitmap.CompressFormat.JPEG);
                        // Checking again after saving confirms the files exist before ready is
                        // reported true.
                        if (AiEditorConfig.hasSavedResult(mode)) {
                            loading.postValue(false);
                            ready.postValue(true);
                        } else {
                            ready.postValue(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ready.postValue(false);
                    } finally {
                        IoUtils.closeQuietly(userImageStream);
                        IoUtils.closeQuietly(resultImageStream);
                    }
                }
            });
        } else {
            ready.setValue(true);
        }
    }

    /**
     * Logs a popup click event with type agreement and clk set to yes or no.
     */
    public void reportAgreementClick(boolean agreed) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("type", "agreement");
        params.put("clk", agreed ? "yes" : "no");
        AnalyticsAgent2.logEvent("ai_editor_popup_clk", params);
    }

}
