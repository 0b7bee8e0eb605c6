package com.seltezo.internal.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.seltezo.ads.SpotXAdPlayer;
import com.seltezo.ads.bridge.WebViewContainer;
import com.seltezo.sdk.AppEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The full-screen ad activity stops listening to its player once it is destroyed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpotXActivityTest {

    @Test
    public void destroyedActivityIsNoLongerAnObserver() {
        Player player = new Player();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpotXActivity.class)
                .putExtra(SpotXActivity.AD_PLAYER_EXTRA, SpotXActivity.pushAd(player));
        ActivityController<SpotXActivity> controller = Robolectric.buildActivity(SpotXActivity.class, intent).setup();
        assertEquals(1, player.observerCount());

        controller.pause().stop().destroy();
        assertEquals(0, player.observerCount());
    }

    private static class Player extends SpotXAdPlayer {
        Player() {
            adDisplay = new WebViewContainer(new AppEnvironment(RuntimeEnvironment.getApplication()));
        }

        int observerCount() {
            synchronized (mObservers) {
                return mObservers.size();
            }
        }

        @Override public boolean isPlaying() { return false; }
        @Override protected void setSuspended(boolean suspended) {}
        @Override protected void setHidden(boolean hidden) {}
        @Override protected void prepare() {}
        @Override public void setAdUrl(String adUrl) {}
        @Override public void loadAdTag(String tag) {}
        @Override public void mute() {}
        @Override public void replay() {}
        @Override public void start() {}
        @Override public void pause() {}
        @Override public void resume() {}
        @Override public void dismiss() {}
        @Override public void setAdTitle(String adTitle) {}
        @Override protected void setForeground(boolean foreground) {}
        @Override public void attach(Activity activity) {}
        @Override public void release() {}
        @Override public void destroy() {}
    }
}
