package com.telriren.cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.renvozo.global.billing.util.AppContext;
import com.telriren.overlay.TelriRen3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J11: the group-photo camera opens, and its album button picks the group photo from the album
 * (album mode 5).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelriRen6ActivityTest {

    @Test
    public void albumButtonPicksTheGroupPhoto() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        TelriRen6Activity camera = Robolectric.buildActivity(TelriRen6Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(camera).clearNextStartedActivities();

        camera.binding.iconA.performClick();

        Intent album = shadowOf(camera).getNextStartedActivity();
        assertNotNull(album);
        assertEquals(TelriRen3Activity.class.getName(), album.getComponent().getClassName());
        assertEquals(5, album.getIntExtra("EXTRA_FROM", 0));
    }
}
