/*
 * Runnable that reveals and starts a video in a VideoPurchaseDialog, then hides that dialog's
 * first-frame view.
 */
package com.elrovio.widget.dialog;

import android.view.View;

import com.elrovio.widget.VideoPlayView;

class VideoPlayTask implements Runnable {
    final VideoPurchaseDialog owner;
    final VideoPlayView videoView;
    final String url;

    VideoPlayTask(VideoPurchaseDialog owner, VideoPlayView videoView, String url) {
        this.owner = owner;
        this.videoView = videoView;
        this.url = url;
    }

    @Override
    public void run() {
        // Does nothing once the owner is no longer added or visible; the first-frame view is
        // hidden 800 ms after startVideo's callback fires.
        if (owner.isAdded() && owner.isVisible()) {
            videoView.setVisibility(View.VISIBLE);
            videoView.startVideo(url,
                    () -> videoView.postDelayed(() -> owner.mFirstFrameView.setVisibility(View.INVISIBLE), 800));
        }
    }
}
