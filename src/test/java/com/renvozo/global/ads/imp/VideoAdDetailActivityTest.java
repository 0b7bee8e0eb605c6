package com.renvozo.global.ads.imp;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoAdDetailActivityTest {

    @Test
    public void screenOpensForAnAd() {
        Context context = ApplicationProvider.getApplicationContext();
        VideoAdDetailActivity.start(context, new VastAgent(new VastModel()), false);
        VideoAdDetailActivity activity = Robolectric.buildActivity(VideoAdDetailActivity.class).setup().get();
        assertFalse(activity.isFinishing());
    }
}
