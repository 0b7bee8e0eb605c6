package com.telriren.iconsticker.patchedworld.frame;

import com.telriren.iconsticker.patchedworld.puzzle.PuzzleController;

/**
 * Only a successful save reaches the UI. The result is posted to the UI thread, and hasSaveable
 * decides how ShareRunnable reacts.
 */
class SaveResultListener implements PuzzleController.SaveCallback {

    final TelriRen12Activity activity;
    final boolean hasSaveable;

    SaveResultListener(TelriRen12Activity activity, boolean hasSaveable) {

        this.activity = activity;
        this.hasSaveable = hasSaveable;
    }

    @Override
    public void onSaved(boolean success, String photoPath) {
        if (success) {
            activity.runOnUiThread(new ShareRunnable(this, photoPath));
        }
    }
}
