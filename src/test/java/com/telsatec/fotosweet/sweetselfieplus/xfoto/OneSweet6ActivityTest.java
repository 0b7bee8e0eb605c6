package com.telsatec.fotosweet.sweetselfieplus.xfoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.agreement.AgreementUrls;
import com.renvozo.global.billing.util.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The agreement page loads the terms (or privacy) page, ignores back and closes on agree.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneSweet6ActivityTest {

    @Test
    public void termsPageLoadsAndClosesOnlyOnAgree() {
        AppContext.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneSweet6Activity.class)
                .putExtra(OneSweet6Activity.EXTRA_IS_TERMS_OR_USER_PROTOCOL, true);
        OneSweet6Activity activity = Robolectric.buildActivity(OneSweet6Activity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.bpwv_protocol);
        assertEquals(AgreementUrls.INSTANCE.getAgreementsUrl(), shadowOf(web).getLastLoadedUrl());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_agree).performClick();
        assertTrue(activity.isFinishing());
    }
}
