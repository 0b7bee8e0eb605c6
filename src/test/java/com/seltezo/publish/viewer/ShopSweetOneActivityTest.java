package com.seltezo.publish.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A clicked video ad opens its landing page in the in-app browser, links of the page stay
 * in it, and leaving the browser blanks the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopSweetOneActivityTest {

    @Test
    public void adLandingPageOpensAndStaysInBrowser() {
        Intent click = new Intent(RuntimeEnvironment.getApplication(), ShopSweetOneActivity.class)
                .putExtra(ShopSweetOneActivity.EXTRA_URL, "https://landing.example/ad");
        ShopSweetOneActivity browser = Robolectric.buildActivity(ShopSweetOneActivity.class, click).setup().get();
        WebView web = browser.findViewById(R.id.webview);
        assertEquals("https://landing.example/ad", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://landing.example/ad/2");
        assertEquals("https://landing.example/ad/2", shadowOf(web).getLastLoadedUrl());

        // back walks the page history first, then leaves
        for (int i = 0; i < 3 && !browser.isFinishing(); i++) {
            browser.onBackPressed();
        }
        assertTrue(browser.isFinishing());
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    }
}
