package com.elrovio.materialmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renvozo.global.billing.util.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Filter groups unlocked by a rewarded video (FilterStates.isGroupAvailable / isMaterialLocked). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaterialCacheManagerTest {

    @Test
    public void rewardVideoGroupStaysLockedUntilItsVideoIsWatched() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        MaterialCacheManager manager = MaterialCacheManager.getInstance();
        manager.saveRvIds(app, "12,34");

        assertTrue(manager.isLocked(12));
        assertFalse(manager.isLocked(56));

        manager.addRewardedId(12);
        assertFalse(manager.isLocked(12));
        assertTrue(manager.isLocked(34));
    }
}
