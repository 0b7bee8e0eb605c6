package com.telriren.iconsticker.patchedworld.frame;

import com.telriren.iconsticker.patchedworld.puzzle.PuzzleController;

/**
 * A successful save reaches the UI, and so does a failed one with saveable changes, so the waiting
 * dialog is dismissed. The result is posted to the UI thread, and hasSaveable decides how
 * ShareRunnable reacts.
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
        if (success || hasSaveable) {
            activity.runOnUiThread(new ShareRunnable(this, photoPath));
        }
    }
}
