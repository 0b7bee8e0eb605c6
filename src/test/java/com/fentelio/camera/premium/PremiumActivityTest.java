package com.fentelio.camera.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.fentelio.camera.utils.PreferUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The paywall shows its plans; choosing one highlights it and asks billing for the
 * subscription, which (no store here) leaves the app unpaid; the detail link opens the details page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PremiumActivityTest {

    @Test
    public void choosingMonthlyPlanStartsPurchaseAndStaysUnpaid() {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btn_sub_month_full).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = activity.findViewById(R.id.txt_title_sub_month);
        assertEquals(Color.parseColor("#42394F"), title.getCurrentTextColor());
        assertEquals(Color.parseColor("#FFFFFF"),
                ((TextView) activity.findViewById(R.id.txt_title_sub_year)).getCurrentTextColor());
        assertFalse(PreferUtils.isPurchaseApp(activity));

        activity.findViewById(R.id.txt_detail_premium).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DetailPremiumActivity.class.getName(), next.getComponent().getClassName());
    }
}
