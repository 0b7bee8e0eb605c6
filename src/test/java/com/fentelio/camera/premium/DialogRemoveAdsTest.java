package com.fentelio.camera.premium;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.fentelio.camera.utils.PreferUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The remove-ads dialog asks billing for the one-time product; without a store the purchase
 * does not go through, so ads stay on; close dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogRemoveAdsTest {

    @Test
    public void removeAdsClickKeepsAdsWhenStoreAnswersUnpaid() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DialogRemoveAds dialog = new DialogRemoveAds(host);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(DialogRemoveAds.getBillingProcess());

        dialog.findViewById(R.id.btn_dialog_remove_ads).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferUtils.isPurchaseRemoveAds(host));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_close_removead_dialog).performClick();
        assertFalse(dialog.isShowing());
    }
}
