package com.zenralor.browone.mtscript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.zenralor.browone.core.CommonWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BouncesEnabledHandlerTest {

    private static int runCommand(int startMode, String value) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebView webView = new CommonWebView(activity);
        webView.setOverScrollMode(startMode);
        new MTCommandBouncesEnabledScript(activity, webView,
                Uri.parse("mtcommand://" + MTCommandBouncesEnabledScript.COMMAND_NAME + "?value=" + value)).execute();
        shadowOf(Looper.getMainLooper()).idle();
        return webView.getOverScrollMode();
    }

    @Test
    public void disablingBouncesStopsOverScroll() {
        assertEquals(View.OVER_SCROLL_NEVER, runCommand(View.OVER_SCROLL_ALWAYS, "false"));
    }

    @Test
    public void enablingBouncesAllowsOverScroll() {
        assertEquals(View.OVER_SCROLL_ALWAYS, runCommand(View.OVER_SCROLL_NEVER, "true"));
    }
}
