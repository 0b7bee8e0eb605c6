package com.telsatec.fotosweet.sweetselfieplus.fotos.launch;

import static org.junit.Assert.assertTrue;

import com.renvozo.global.billing.util.AppContext;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet6Activity;

import app.beauty.prefs.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The consent pop-up's agree tap hands the launch work over before it stores the agreement
 * (ProtocolController); that work runs all the same (here: it records the installed version).
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTaskTest {

    @Test
    public void launchWorkRunsRightAfterAgreeing() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppSettings.setUserProtocolAgreed(RuntimeEnvironment.getApplication(), false);
        OneSweet6Activity host = Robolectric.buildActivity(OneSweet6Activity.class).setup().get();

        new StartupTask().run(new StartupTask.StartupParams(null, true, false));

        assertTrue(AppSettings.getSavedVersionCode(host) > 0);
    }
}
