package com.telsatec.fotosweet.sweetselfieplus.xfoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.fentelio.camera.premium.PremiumActivity;
import com.renvozo.global.billing.util.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * App links route to their screens: a webview link opens the in-app browser with its url,
 * a subscribe link opens the paywall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebLinkRouterTest {

    @Test
    public void webviewAndSubscribeLinksOpenTheirScreens() {
        AppContext.init(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(WebLinkRouter.openUri(host, Uri.parse("beautyplus://webview?url=https%3A%2F%2Fexample.com%2Fpage")));
        Intent web = shadowOf(host).getNextStartedActivity();
        assertNotNull(web);
        assertEquals(OneSweet4Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/page", web.getStringExtra("url"));

        assertTrue(WebLinkRouter.openUri(host, Uri.parse("beautyplus://subscribe")));
        Intent pay = shadowOf(host).getNextStartedActivity();
        assertNotNull(pay);
        assertEquals(PremiumActivity.class.getName(), pay.getComponent().getClassName());
    }
}
