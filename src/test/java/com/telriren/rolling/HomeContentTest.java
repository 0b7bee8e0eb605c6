package com.telriren.rolling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.themes.TelriRen4Activity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * With no cached copy and a server that answers nothing, the home list shows the built-in
 * home config (assets home/home_default_config.json) with the cards the page adds; its first
 * card's link opens the AI editor. (A class of its own: the content is read on the fast
 * task pool, which a second application in the same test JVM shuts down.)
 */
@RunWith(RobolectricTestRunner.class)
public class HomeContentTest {

    @Test
    public void homeListShowsBuiltInContent() throws Exception {
        TelriRen11Activity home = Robolectric.buildActivity(TelriRen11Activity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_content);
        for (int i = 0; i < 600 && list.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(list.getAdapter().getItemCount() >= 4);
        shadowOf(home).clearNextStartedActivities();
        list.getChildAt(0).performClick();
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertNotNull(editor);
        assertEquals(TelriRen4Activity.class.getName(), editor.getComponent().getClassName());
    }
}
