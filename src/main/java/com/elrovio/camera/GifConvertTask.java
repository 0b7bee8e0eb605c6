/*
 * Background job that turns the activity's recorded video into a GIF between two frame indices,
 * then reports the outcome on the main thread. While it runs, it sets the activity's actionLocked
 * flag, which is cleared only inside the posted block. On success it adds the GIF to the media
 * store, re-initialises the material and reward managers, clears used reward filters and records a
 * launch for the rating prompter. The UI block then restyles the GIF button, shows a tip and logs
 * analytics, including one event for each IP material used in the video.
 */
package com.elrovio.camera;

import android.view.View;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.camera.beauty.RewardFilterManager;
import com.elrovio.materialmanager.ArRewardManager;
import com.elrovio.materialmanager.MaterialCacheManager;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.MediaStoreUtil;
import com.elrovio.util.download.TimedTask;
import com.renvozo.core.mtgif.MTGif;
import com.telriren.filters.utils.RatingPrompter;
import com.telriren.twocamera.TelriRen17Activity;
import com.seltezo.R;

import com.renvozo.global.billing.util.AppContext;

import java.util.HashMap;
import java.util.List;

public class GifConvertTask extends TimedTask {

    final TelriRen17Activity activity;
    /**
     * The frame range passed as the start and end arguments to MTGif.convertVideo2Gif.
     */
    final int gifStartFrame;
    final int gifEndFrame;

    public GifConvertTask(TelriRen17Activity activity, String name, int start, int end) {
        super(name);
        this.activity = activity;
        this.gifStartFrame = start;
        this.gifEndFrame = end;
    }

    @Override
    public void execute() {
        activity.actionLocked = true;
        // Each run creates a fresh destination path.
        String destPath = PathUtil.createOrgGifPath(AppContext.getContext());
        // The two ints are the GIF's width and height (the caller fits 240 wide to the video).
        final boolean OK = MTGif.convertVideo2Gif(activity.filePath, destPath,
                gifStartFrame, gifEndFrame, MTGif.GIFSpeed.Speed_Normal, 0.35f);
        // The follow-up work for a success runs here, before any view is touched.
        if (OK) {
            MediaStoreUtil.addToGallery(destPath);
            MaterialCacheManager.getInstance().initialize(activity.getApplication());
            ArRewardManager.getInstance().initialize(activity.getApplication());
            RewardFilterManager.getInstance().clearUsedFilters();
            RatingPrompter.getInstance().recordLaunch();
        }
        // View updates are posted to the activity's mainHandler rather than made here.
        activity.mainHandler.post(() -> {
            // For a finishing activity, the block returns before touching any view, which also
            // leaves actionLocked set.
            if (activity.isFinishing()) {
                return;
            }
            activity.loadingBar.setVisibility(View.GONE);
            activity.gifButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (OK) {   // 执行成功
                // Success styling: the last argument picks white text on narrow screens and the
                // selector otherwise.
                activity.gifButton.updateState(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.if_selfie_confirm_gif_ok,
                        com.quarerio.cameraselfie.telriren.sweetcamera.R.string.gif_success,
                        com.quarerio.cameraselfie.telriren.sweetcamera.R.color.color_FB5986,
                        !activity.isNarrowScreen ? R.color.save_bottom_bar_text_selector : R.color.white);
                // gifBusy takes OK, which is true on this branch.
                activity.gifBusy = OK;
                activity.showTip(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.gif_save_success);
                AnalyticsAgent2.logEventSimple("video_savepage_gifsave");
                // When the video lists material ids, each IP one is logged separately; only a null
                // or empty list falls back to the single getArMaterialId. For example, ids [A, B]
                // where only B is an IP material log one IPS_GIF_save event, for B.
                if (activity.arVideoInfo != null) {
                    List<Long> mds = activity.arVideoInfo.getArMaterialIds();
                    if (mds != null && !mds.isEmpty()) {
                        for (Long mId : mds) {
                            if (ArMaterialHelper.isIpMaterialById(mId.intValue())) {
                                HashMap<String, String> param = new HashMap<>(4);
                                param.put("素材ID", String.valueOf(mId));
                                // getIpStoreIdOf gives -1 if the lookup no longer finds an IP
                                // material.
                                param.put("IPstore_ar_id", String.valueOf(ArMaterialHelper.getIpStoreIdOf(mId.intValue())));
                                AnalyticsAgent2.logEventAsync("IPS_GIF_save", param);
                            }
                        }
                    } else if (ArMaterialHelper.isIpMaterialById(activity.arVideoInfo.getArMaterialId())) {
                        HashMap<String, String> param = new HashMap<>(4);
                        param.put("素材ID", String.valueOf(activity.arVideoInfo.getArMaterialId()));
                        param.put("IPstore_ar_id", String.valueOf(ArMaterialHelper.getIpStoreIdOf(activity.arVideoInfo.getArMaterialId())));
                        AnalyticsAgent2.logEventAsync("IPS_GIF_save", param);
                    }
                }
            } else {    // 执行失败
                // Failure restores the plain GIF label. The third and fourth arguments both
                // resolve to white on narrow screens and to the selector otherwise.
                activity.gifButton.updateState(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.if_selfie_confirm_gif,
                        com.quarerio.cameraselfie.telriren.sweetcamera.R.string.gif,
                        activity.isNarrowScreen ? R.color.white : R.color.save_bottom_bar_text_selector,
                        !activity.isNarrowScreen ? R.color.save_bottom_bar_text_selector : R.color.white);
            }
            // Unlocking only after the UI shows the result keeps actions blocked for the whole
            // conversion.
            activity.actionLocked = false;
        });
    }
}
