/*
 * Handles the rating dialog's three outcomes for the editor screen. Each outcome sets the
 * ViewModel's popup LiveData to true, and submit and "not now" also log analytics with the
 * experiment code and the current mode's feature name.
 */
package com.telriren.themes;

import android.content.Context;

import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.widget.dialog.RatingDialog;

import java.util.HashMap;
import java.util.Map;

class ScoreSubmitListener implements RatingDialog.OnRatingListener {

    final TelriRen5Activity activity;
    /**
     * May be null; String.valueOf then logs it as "null".
     */
    final Integer experimentCode;

    ScoreSubmitListener(TelriRen5Activity activity, Integer experimentCode) {
        this.activity = activity;
        this.experimentCode = experimentCode;
    }

    @Override
    public void onSubmit(Context context, int rating) {
        Map<String, String> dic = new HashMap<>(8);
        dic.put("实验abcode", String.valueOf(experimentCode));
        // Logs the rating plus one, so a callback rating of 4 is recorded as "5".
        dic.put("分数", (rating + 1) + "");
        dic.put("功能", AiEditorConfig.getFeatureName(activity.mode));
        AnalyticsAgent2.logEvent("Sscore_Submit", dic);
        // setValue needs the main thread, so this callback must be delivered there.
        activity.viewModel.getPopupLiveData().setValue(true);
    }

    @Override
    public void onNotNow() {
        Map<String, String> dic = new HashMap<>(8);
        dic.put("实验abcode", String.valueOf(experimentCode));
        dic.put("功能", AiEditorConfig.getFeatureName(activity.mode));
        AnalyticsAgent2.logEvent("Sscore_NotNow", dic);
        activity.viewModel.getPopupLiveData().setValue(true);
    }

    @Override
    public void onDismiss() {
        activity.viewModel.getPopupLiveData().setValue(true);
    }
}
