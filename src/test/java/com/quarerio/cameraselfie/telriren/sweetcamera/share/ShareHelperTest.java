package com.quarerio.cameraselfie.telriren.sweetcamera.share;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The share page's ad: once the share finishes the ad is taken out of its container and the
 * container hides; a helper that holds no ad leaves views alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Test
    public void releaseAdViewEmptiesAndHidesTheContainer() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        container.addView(new View(RuntimeEnvironment.getApplication()));

        new ShareHelper().releaseAdView(container);

        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void endForgetsTheAdSoALaterEndChangesNothing() {
        ShareHelper helper = new ShareHelper();
        FrameLayout ad = new FrameLayout(RuntimeEnvironment.getApplication());
        helper.begin(ad);
        helper.end();
        ad.setVisibility(View.VISIBLE);

        helper.end();

        assertEquals(View.VISIBLE, ad.getVisibility());
    }
}
