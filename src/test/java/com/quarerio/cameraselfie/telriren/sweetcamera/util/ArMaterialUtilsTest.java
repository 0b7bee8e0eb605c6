package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elrovio.materialmanager.ArRewardManager;
import com.renvozo.global.billing.util.AppContext;
import com.zenralor.sweetphoto.bean.ArMaterial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A paid AR material stays locked for a user who has not paid; only the reward for its paid
 * unlock (the rewarded video's putId) opens it, and a free material is never locked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArMaterialUtilsTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    private static ArMaterial material(int number, int paidInfoNumber) {
        ArMaterial material = new ArMaterial();
        material.setNumber(number);
        material.setArMaterialPaidInfoNumber(paidInfoNumber);
        return material;
    }

    @Test
    public void paidMaterialStaysLockedUntilItsRewardIsGiven() {
        ArMaterial paid = material(71001, 9101);

        assertTrue(ArMaterialUtils.isPaidLocked(paid));

        ArRewardManager.getInstance().putId(9101, 71001);
        assertFalse(ArMaterialUtils.isPaidLocked(paid));
    }

    @Test
    public void freeMaterialIsNotLocked() {
        assertFalse(ArMaterialUtils.isPaidLocked(material(71002, 0)));
        assertFalse(ArMaterialUtils.isPaidLocked(null));
    }
}
