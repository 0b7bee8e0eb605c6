/*
 * Runs on the UI thread after a save result and opens the share screen when the path is non-empty;
 * when the save had saveable changes it also dismisses the waiting dialog and passes true to the
 * share screen.
 */
package com.telriren.iconsticker.patchedworld.frame;

import android.text.TextUtils;

class ShareRunnable implements Runnable {

    final SaveResultListener listener;
    final String path;

    ShareRunnable(SaveResultListener listener, String path) {
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void run() {
        if (listener. hasSaveable) {
            listener.activity.dismissWaitingDialog();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            listener.activity.showShareFragment(path, true);
        } else if (!TextUtils.isEmpty(path)) {
            listener.activity.showShareFragment(path, false);
        }
    }
}
