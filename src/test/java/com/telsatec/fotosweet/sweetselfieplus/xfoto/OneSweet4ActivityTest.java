package com.telsatec.fotosweet.sweetselfieplus.xfoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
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

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import app.http.HttpClientManager;
import app.http.standin.LocalApiServer;

/**
 * The in-app web page runs the page's JS command links: a "get language" command answers
 * the page through its handler with the app language; a "save image" command saves the picture
 * at its address.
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
    public void saveImageCommandSavesThePicture() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "served");
        new File(root, "share").mkdirs();
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(new File(root, "share/saved.jpg").toPath(), picture);
        HttpClientManager.init(new HttpClientManager.HttpConfig().build());
        LocalApiServer server = LocalApiServer.start(root);
        try {
            Intent start = new Intent(Intent.ACTION_VIEW).putExtra("url", "https://page.example/index.html");
            start.setClassName("com.quarerio.cameraselfie.telriren.sweetcamera", OneSweet4Activity.class.getName());
            OneSweet4Activity page = Robolectric.buildActivity(OneSweet4Activity.class, start).setup().get();
            WebView webView = page.findViewById(R.id.advert_web);

            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                    "mtcommand://saveImage?type=0&url=" + Uri.encode(server.getBaseUrl() + "/share/saved.jpg"));
            String answer = "";
            for (int i = 0; i < 200 && !answer.contains("path:'"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                answer = String.valueOf(shadowOf(webView).getLastLoadedUrl());
            }

            assertTrue(answer, answer.contains("path:'"));
            String path = answer.substring(answer.indexOf("path:'") + 6, answer.indexOf("'}"));
            assertArrayEquals(picture, Files.readAllBytes(new File(path).toPath()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void signatureOnlyForTheAppsOwnPages() throws Exception {
        Intent start = new Intent(Intent.ACTION_VIEW).putExtra("url", "https://page.example/index.html");
        start.setClassName("com.quarerio.cameraselfie.telriren.sweetcamera", OneSweet4Activity.class.getName());
        OneSweet4Activity page = Robolectric.buildActivity(OneSweet4Activity.class, start).setup().get();
        WebView webView = page.findViewById(R.id.advert_web);
        Object bridge = shadowOf(webView).getJavascriptInterface("jsModel");
        Method sign = bridge.getClass().getMethod("sigEncode", String.class, String.class);
        sign.setAccessible(true);

        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://page.example/index.html", null);
        assertNull(sign.invoke(bridge, "{\"id\":\"1\"}", "v1/invite"));
        shadowOf(webView).getWebViewClient().onPageStarted(webView, page.getString(R.string.referral_base) + "?lang=en", null);
        assertNotNull(sign.invoke(bridge, "{\"id\":\"1\"}", "v1/invite"));
    }

    @Test
    public void pageWithoutUrlCloses() {
        OneSweet4Activity page = Robolectric.buildActivity(OneSweet4Activity.class).setup().get();

        assertTrue(page.isFinishing());
    }
}
