package com.telsatec.fotosweet.sweetselfieplus.xfoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.elrovio.util.common.ClickUtils;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Crash feedback: a report whose contact is not an e-mail address is not sent; the form
 * says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashFeedBackActivityTest {

    /** The start steps of the app that this screen relies on (the app class is not used here). */
    @Before
    public void startApp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppInitializer.initStatistics(RuntimeEnvironment.getApplication());
    }

    @Test
    public void contactThatIsNoEmailIsRefused() throws ReflectiveOperationException {
        CrashFeedBackActivity form = Robolectric.buildActivity(CrashFeedBackActivity.class).setup().get();
        forgetLastTap();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        ((EditText) form.findViewById(R.id.feed_email_address_content)).setText("me at mail");
        ((EditText) form.findViewById(R.id.feed_email_content_content)).setText("it closed while saving");
        form.findViewById(R.id.send_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(form.getString(R.string.email_error), ShadowToast.getTextOfLatestToast());
    }

    /** The double-tap guard keeps the time of the last accepted tap across tests: start afresh. */
    private static void forgetLastTap() throws ReflectiveOperationException {
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }
}
