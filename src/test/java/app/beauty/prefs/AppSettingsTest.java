package app.beauty.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renvozo.global.billing.util.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's settings store: what the start-up writes on a fresh install or an upgrade, the consent
 * flags the home dialogs read, and the version and crash records.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
    }

    @Test
    public void freshInstallIsFirstRunOfNewVersionUntilANormalLaunch() {
        assertEquals(0, AppSettings.getSavedVersionCode(app));
        AppSettings.setSavedVersionCode(app, 72031);
        AppSettings.setFirstVersionCode(app, 72031);
        AppSettings.setFreshInstall(app, true);
        AppSettings.setInstalledAsNewUser(app, true);

        assertTrue(AppSettings.isNewVersionFirstRun(app));
        assertTrue(AppSettings.isNewUser(app));
        assertEquals(72031, AppSettings.getInstallVersionCode(app));

        AppSettings.setFreshInstall(app, false);
        AppSettings.setJustUpgraded(app, false);
        assertFalse(AppSettings.isNewVersionFirstRun(app));
    }

    @Test
    public void upgradeCountsAsFirstRunOfNewVersion() {
        AppSettings.setFreshInstall(app, false);
        AppSettings.setJustUpgraded(app, true);
        assertTrue(AppSettings.isNewVersionFirstRun(app));
    }

    @Test
    public void protocolStaysNotAgreedUntilAgreed() {
        assertTrue(AppSettings.isUserProtocolNotAgreed(app));
        AppSettings.setUserProtocolAgreed(app, true);
        assertFalse(AppSettings.isUserProtocolNotAgreed(app));
    }

    @Test
    public void userDataPrivacyShowsOnlyWhileSwitchedOnAndNotAgreed() {
        assertFalse(AppSettings.shouldShowUserDataPrivacy());
        AppSettings.setOnlineUserDataPrivacySwitch(true);
        assertTrue(AppSettings.shouldShowUserDataPrivacy());
        AppSettings.setUserDataPrivacyAgreed(true);
        assertFalse(AppSettings.shouldShowUserDataPrivacy());
    }

    @Test
    public void crashRecordIsWrittenAtOnceAndFeedbackShowsOncePerDay() {
        AppSettings.setCrashOccur(true, true);
        AppSettings.setCrashFeedbackType(2);
        assertTrue(AppSettings.isCrashOccur());
        assertEquals(2, AppSettings.getCrashFeedbackType());

        assertFalse(AppSettings.isTodayShowed());
        AppSettings.setTodayShowed(com.elrovio.util.TimeFormatUtils.getCurrentDate());
        assertTrue(AppSettings.isTodayShowed());
    }

    @Test
    public void launchRecordIsStoredAsJson() {
        java.util.Map<String, Object> record = new java.util.LinkedHashMap<>();
        record.put("b", 3);
        AppSettings.saveLaunchRecord(app, record);
        assertEquals("{\"b\":3}", AppSettings.getLaunchRecordJson(app));
    }
}
