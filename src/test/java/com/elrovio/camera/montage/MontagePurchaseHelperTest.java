package com.elrovio.camera.montage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.beauty.prefs.CameraConfig2;

import com.renvozo.global.billing.util.AppContext;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Dressing up a montage face with more than the one free material asks for the purchase
 * while the app is unpaid; a watched rewarded video for the montage key lifts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MontagePurchaseHelperTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        com.renvozo.library.application.BaseApplication.setApplication(RuntimeEnvironment.getApplication());
    }

    private static void postMontageGroup(int materials) {
        ArMaterialGroup group = new ArMaterialGroup();
        for (int i = 0; i < materials; i++) {
            group.getMaterials().add(new ArMaterial());
        }
        ArMaterialManager.getInstance().getMontageGroupLiveData().setValue(group);
    }

    @Test
    public void unpaidMontageNeedsPurchaseUntilRewarded() {
        postMontageGroup(2);
        assertTrue(MontagePurchaseHelper.needsPurchase());

        CameraConfig2.setWatched(MontagePurchaseHelper.UNLOCK_KEY, true);
        assertFalse(MontagePurchaseHelper.needsPurchase());
        CameraConfig2.setWatched(MontagePurchaseHelper.UNLOCK_KEY, false);
    }

    @Test
    public void singleMaterialNeedsNoPurchase() {
        postMontageGroup(1);
        assertFalse(MontagePurchaseHelper.needsPurchase());
    }
}
