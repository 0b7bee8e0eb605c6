/*
 * Interstitial variant of the base ad player: start() checks that ads are loaded and that the
 * player was not started before, then defers opening the full-screen view to the main thread. The
 * ad view is the content root of the attached activity, so it is null until that activity exists.
 */
package com.seltezo.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.seltezo.ads.spotx.SpotXBasePlayer;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

public class InterstitialPlayer extends SpotXBasePlayer {

    private static String TAG10 = InterstitialPlayer.class.getName();

    @Override
    public boolean isPlaying() {
        return true;
    }

    @Override
    protected Size2 getPlayerSize() {
        return new Size2(0, 0);
    }

    @Override
    protected String getAdUnitId() {
        return "interstitial";
    }

    @Override
    public void start() {
        if (adGroup == null) {
            Logger2.e(TAG10, "Ignoring attempt to start AdPlayer with no ads available.");
            return;
        }
        if (released) {
            Logger2.e(TAG10, "Ignoring secondary call to start(). Player objects must not be re-used.");
            return;
        }
        // Set before posting, so a second start() hits the check above even while the first post
        // is still queued.
        released = true;
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                // Runs later on the main thread; it opens nothing if the full-screen activity
                // was attached in the meantime.
                if (activity == null) {
                    openFullscreen();
                }
            }
        });
    }

    @Override
    protected View getAdView() {
        return activity != null ? activity.findViewById(android.R.id.content) : null;
    }
}
