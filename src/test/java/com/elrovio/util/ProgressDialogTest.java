package com.elrovio.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A waiting dialog made cancelable can be closed with back, and its listeners hear it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressDialogTest {

    @Test
    public void cancelableDialogClosesOnBackAndCallsListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] heard = new boolean[2];
        Dialog dialog = new ProgressDialog(activity, true, "Saving",
                d -> heard[0] = true, d -> heard[1] = true) {
            @Override
            public void runTask() {
            }
        }.createDialog();
        dialog.show();

        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(heard[0]);
        assertTrue(heard[1]);
    }
}
