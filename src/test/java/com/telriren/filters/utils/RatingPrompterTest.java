package com.telriren.filters.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.elrovio.widget.PraiseDialog;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.library.application.BaseApplication;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.PromptConfig;

/**
 * After the tenth save/share the rating prompt shows once and starts the count again; it
 * waits while the device is offline; a low score's submit opens help & feedback, a high one the
 * store page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RatingPrompterTest {

    @Test
    public void promptShowsAtTenthSaveAndResetsCount() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.setApplication(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PromptConfig.setNeedShowPraise(app, true);
        AppSettings.setPraiseSwitch(app, true);
        PromptConfig.setSaveShareCount(app, 9);
        RatingPrompter prompter = RatingPrompter.getInstance();
        assertFalse(prompter.tryShowDialog(activity));

        prompter.recordLaunch();
        boolean shown = prompter.tryShowDialog(activity);

        assertTrue(shown);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PraiseDialog);
        assertTrue(dialog.isShowing());
        assertEquals(0, PromptConfig.getSaveShareCount(app));
        assertFalse(PromptConfig.isNeedShowPraise(app));
    }

    @Test
    public void noPromptWhileOffline() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.setApplication(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PromptConfig.setNeedShowPraise(app, true);
        AppSettings.setPraiseSwitch(app, true);
        PromptConfig.setSaveShareCount(app, 10);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        assertFalse(RatingPrompter.getInstance().tryShowDialog(activity));
        assertEquals(10, PromptConfig.getSaveShareCount(app));
        assertTrue(PromptConfig.isNeedShowPraise(app));
    }

    @Test
    public void lowScoreOpensFeedbackAndHighScoreTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.setApplication(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Dialog dialog = showPrompt(app, activity);
        dialog.findViewById(R.id.lav_priase_level1).performClick();
        dialog.findViewById(R.id.bt_submit).performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneSweet4Activity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("help_feedback", feedback.getStringExtra("to"));
        assertFalse(dialog.isShowing());

        dialog = showPrompt(app, activity);
        dialog.findViewById(R.id.lav_priase_level5).performClick();
        dialog.findViewById(R.id.bt_submit).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(app.getString(R.string.software_grade_url), store.getDataString());
    }

    @Test
    public void laterTellsTheDismissListenerOnce() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.setApplication(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] calls = new int[1];
        RatingPrompter.getInstance().setDismissListener(byChoose -> calls[0]++);

        Dialog dialog = showPrompt(app, activity);
        dialog.findViewById(R.id.tv_later).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RatingPrompter.getInstance().clearDismissListener();

        assertFalse(dialog.isShowing());
        assertEquals(1, calls[0]);
    }

    private static Dialog showPrompt(Application app, Activity activity) {
        PromptConfig.setNeedShowPraise(app, true);
        AppSettings.setPraiseSwitch(app, true);
        PromptConfig.setSaveShareCount(app, 10);
        assertTrue(RatingPrompter.getInstance().tryShowDialog(activity));
        return ShadowDialog.getLatestDialog();
    }
}
