package com.renvozo.global.ads.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.renvozo.global.ads.imp.core.AdResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * The in-house ad server is not part of the app, so the video card and the interstitial each
 * end their load with one "no ad" failure and stay not ready.
 */
@RunWith(RobolectricTestRunner.class)
public class AdNoFillTest {

    @Test
    public void videoCardLoadFailsOnceWithNoAd() {
        Application context = ApplicationProvider.getApplicationContext();
        VideoCardAd card = new VideoCardAd(context, "1001", null);
        card.setTimeout(3000);
        final int[] failures = {0, 0};
        card.load(new VideoCardAd.LoadListener() {
            @Override
            public void onFailed(int code) {
                failures[0]++;
                failures[1] = code;
            }

            @Override
            public void onLoadSuccess(View view, int firstShowStrategy, int cacheMinutes) {
                throw new AssertionError("no ad can load");
            }
        });
        // Past the timeout too: the no-fill answer is the only callback.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, failures[0]);
        assertEquals(AdResponse.NO_AD, failures[1]);
        assertFalse(card.isReady());
    }

    @Test
    public void interstitialLoadFailsWithNoAdAndShowsNothing() {
        Application context = ApplicationProvider.getApplicationContext();
        InterstitialAd2 ad = new InterstitialAd2(context, "1002");
        final int[] code = {0};
        final boolean[] loaded = {false};
        ad.setListener(new InterstitialAdListener2() {
            @Override
            public void onAdLoaded() {
                loaded[0] = true;
            }

            @Override
            public void onAdDisplayed() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdLoadFailed(int c) {
                code[0] = c;
            }
        });
        ad.loadAd();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loaded[0]);
        assertEquals(AdResponse.NO_AD, code[0]);
        assertFalse(ad.isLoaded());
        ad.show();
        assertNull(Shadows.shadowOf(context).getNextStartedActivity());
    }
}
