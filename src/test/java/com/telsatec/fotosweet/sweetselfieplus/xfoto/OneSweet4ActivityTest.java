package com.telsatec.fotosweet.sweetselfieplus.xfoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J25: the in-app web page runs the page's JS command links: a "get language" command answers
 * the page through its handler with the app language.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneSweet4ActivityTest {

    /** The start steps of the app that these screens rely on (the app class is not used here). */
    @Before
    public void startApp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppInitializer.initStatistics(RuntimeEnvironment.getApplication());
    }

    @Test
    public void languageCommandAnswersPage() {
        Intent start = new Intent(Intent.ACTION_VIEW).putExtra("url", "https://page.example/index.html");
        start.setClassName("com.quarerio.cameraselfie.telriren.sweetcamera", OneSweet4Activity.class.getName());
        OneSweet4Activity page = Robolectric.buildActivity(OneSweet4Activity.class, start).setup().get();
        WebView webView = page.findViewById(R.id.advert_web);

        boolean handled = shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "beautyplus://getLanguage?handler=7");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(handled);
        assertEquals("javascript:MTJs.postMessage({handler:7,data: 'en'});", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void shareCommandWithoutPlatformKeepsPageOpen() {
        Intent start = new Intent(Intent.ACTION_VIEW).putExtra("url", "https://page.example/index.html");
        start.setClassName("com.quarerio.cameraselfie.telriren.sweetcamera", OneSweet4Activity.class.getName());
        OneSweet4Activity page = Robolectric.buildActivity(OneSweet4Activity.class, start).setup().get();
        WebView webView = page.findViewById(R.id.advert_web);

        boolean handled = shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "mtcommand://shareContent?link=https%3A%2F%2Fpage.example%2Finvite");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(handled);
        assertFalse(page.isFinishing());
    }

    @Test
    public void pageWithoutUrlCloses() {
        OneSweet4Activity page = Robolectric.buildActivity(OneSweet4Activity.class).setup().get();

        assertTrue(page.isFinishing());
    }
}
