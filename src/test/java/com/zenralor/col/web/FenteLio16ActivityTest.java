package com.zenralor.col.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.elrovio.camera.ar.ArSubsManager;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;
import com.renvozo.library.application.BaseApplication;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.col.ColSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The IP store opens its H5 page for a material, and the page's purchase command goes to
 * the store, which answers "unpaid": the page is told the purchase failed. The app is the store's
 * host UI: the page's customer service command opens the app's help & feedback page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FenteLio16ActivityTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.setApplication(app);
        AppContext.init(app);
        CommonWebView.initEnvironment(app);
        ArSubsManager.getInstance().init(app);
    }

    @Test
    public void purchaseCommandIsAnsweredUnpaid() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ColSdk.getInstance().getSubsApi().checkSubsFor(host, "m1", 0, 0));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertNotNull(open);

        FenteLio16Activity store = Robolectric.buildActivity(FenteLio16Activity.class, open).setup().get();
        WebView web = store.findViewById(R.id.web_ip_store);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/#/pay?material=m1"));
        boolean handled = shadowOf(web).getWebViewClient()
                .shouldOverrideUrlLoading(web, "mtips://purchase?materialId=m1&ipProductId=p1");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(handled);
        assertEquals("javascript:MTJs.postMessage({handler: 0, data: {\"error\": \"can't buy\", \"errorCode\":1001}});",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void customerServiceCommandOpensHelpAndFeedback() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ColSdk.getInstance().getSubsApi().isSubsValid(host, 0, 1));
        FenteLio16Activity store = Robolectric.buildActivity(FenteLio16Activity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = store.findViewById(R.id.web_ip_store);

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mtips://customerService"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(store).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(OneSweet4Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("help_feedback", open.getStringExtra("to"));
    }
}
