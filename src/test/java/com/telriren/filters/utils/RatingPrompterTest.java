package com.telriren.filters.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.elrovio.widget.PraiseDialog;
import com.renvozo.library.application.BaseApplication;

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
 * J31: after the tenth save/share the rating prompt shows once and starts the count again; it
 * waits while the device is offline.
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
}
