package com.fentelio.camera.utils;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A user who already removed the ads (or bought the app) is not offered the remove-ads
 * purchase again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionTest {

    @Test
    public void removeAdsOfferSkippedOnceBought() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PreferUtils.setPurchaseRemoveAds(host, true);

        Action.showDialogRemoveAds(host);

        assertNull(ShadowDialog.getLatestDialog());
    }
}
