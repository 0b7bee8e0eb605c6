/*
 * Runnable, posted to the main thread, that copies the model's material ids into a list and opens
 * the subscription list dialog for them. It wires in a RewardVideoCallback with the same ids, the
 * script's WebView and its handler name.
 */
package com.zenralor.col.web.scripts;

import com.zenralor.col.SubsUiHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class PlayRewardVideoTask implements Runnable {
    final PlayRewardVideoHandler handler;

    final PlayRewardVideoScript.Model model;

    final SubsUiHandler subsUiHandler;

    PlayRewardVideoTask(PlayRewardVideoHandler handler, PlayRewardVideoScript.Model model, SubsUiHandler callback) {
        this.handler = handler;
        this.model = model;
        this.subsUiHandler = callback;
    }

    @Override
    public void run() {
        List<String> mIds = new ArrayList<>();
        // model.materialIds is non-null and non-empty here, because PlayRewardVideoHandler checks
        // both before posting this task.
        Collections.addAll(mIds, model.materialIds);
        subsUiHandler.showSubsListDialogWithCallback(this.handler.script.getActivity(), mIds,
                new PlayRewardVideoScript.RewardVideoCallback(model.materialIds, this.handler.script.getWebView(), this.handler.script.getHandler()));
    }
}
