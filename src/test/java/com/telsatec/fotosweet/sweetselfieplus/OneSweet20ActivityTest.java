package com.telsatec.fotosweet.sweetselfieplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.elrovio.push.NotificationBarPush;
import com.renvozo.global.billing.util.AppContext;
import com.telsatec.fotosweet.sweetselfieplus.fotos.OneSweet2Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quarerio.cameraselfie.telriren.sweetcamera.ActivityTracker;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import app.beauty.prefs.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A deep link with the app's scheme is handed to the start-up screen as a push entry that
 * carries the link and its url parameter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneSweet20ActivityTest {

    @Test
    public void deepLinkOpensStartupScreenWithSchemeExtra() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppSettings.setImageEditCount(RuntimeEnvironment.getApplication(), 0);
        String link = "beautyplus://webview?url=https%3A%2F%2Fexample.com%2Fa&ad_id=42";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link),
                RuntimeEnvironment.getApplication(), OneSweet20Activity.class);
        OneSweet20Activity activity = Robolectric.buildActivity(OneSweet20Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OneSweet2Activity.class.getName(), next.getComponent().getClassName());
        NotificationBarPush push = (NotificationBarPush) next.getSerializableExtra("EXTRA_SCHEME");
        assertNotNull(push);
        assertEquals(link, push.getUri());
        assertEquals("https://example.com/a", push.getUrl());
        assertTrue(activity.isFinishing());
    }

    /**
     * With an unsaved video edit pending, the entry first asks to discard it (saying what is lost);
     * leaving clears the pending edit and opens the start-up screen.
     */
    @Test
    public void pendingEditAsksBeforeLeavingAndClearsIt() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        app.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        AppSettings.setImageEditCount(app, 1);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("beautyplus://zipai"), app, OneSweet20Activity.class);
        OneSweet20Activity activity = Robolectric.buildActivity(OneSweet20Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        assertNotNull(dialog);
        View root = dialog.getDialog().getWindow().getDecorView();
        assertNotNull(findText(root, app.getString(R.string.sure_want_to_discard_video)));

        findText(root, app.getString(R.string.exit)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AppSettings.getImageEditCount(app));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OneSweet2Activity.class.getName(), next.getComponent().getClassName());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
