package com.telriren.transition.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.elrovio.util.common.ClickUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;
import com.telriren.transition.pro.GmsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import app.beauty.prefs.AppSettings;

/**
 * Buying the filter bundle goes to the store, which answers "unpaid" here ("Purchase
 * failed"), so the bundle stays locked: no purchased flag and no "purchased" label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IapSaleOffActivityTest {

    /** The start steps of the app that this screen relies on (the app class is not used here). */
    @Before
    public void startApp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppInitializer.initStatistics(RuntimeEnvironment.getApplication());
        GmsManager.Companion.getInstance().init();
    }

    @Test
    public void unpaidBundlePurchaseKeepsBundleLocked() throws ReflectiveOperationException {
        IapSaleOffActivity sale = Robolectric.buildActivity(IapSaleOffActivity.class).setup().get();
        forgetLastTap();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        sale.findViewById(R.id.ptv_purchase).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(sale.getString(R.string.purchasing_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(AppSettings.isIapPromotionsPurchased(sale));
        assertNotEquals(sale.getString(R.string.purchased),
                ((TextView) sale.findViewById(R.id.ptv_purchase)).getText().toString());
    }

    /** The double-tap guard keeps the time of the last accepted tap across tests: start afresh. */
    private static void forgetLastTap() throws ReflectiveOperationException {
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }
}
