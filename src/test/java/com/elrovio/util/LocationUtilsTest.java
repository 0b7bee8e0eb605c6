package com.elrovio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renvozo.countrylocation.LocationBean;
import com.renvozo.countrylocation.Localizer;
import com.renvozo.global.billing.util.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/**
 * The user's country: the located one once saved, the locale's before; the region rules read it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
    }

    @Test
    public void savedCountryDrivesTheRegionChecks() {
        assertNull(LocationUtils.getLastLocation(app));
        LocationUtils.saveLocationBean(app, new LocationBean("Japan", "jp"));
        LocationUtils.saveLocationType(app, Localizer.Type.IP);

        assertTrue(LocationUtils.hasLocation(app));
        assertEquals("JP", LocationUtils.getCountryCode(app));
        assertEquals(Localizer.Type.IP, LocationUtils.getLocalizerType(app));
        assertTrue(LocationUtils.isAsiaRegion(app));
        assertTrue(LocationUtils.isInPrimaryRestrictedRegion(app));
        assertFalse(LocationUtils.isChinaMainland(app));
        assertTrue(LocationUtils.isBuyAllowed(app));
    }

    @Test
    public void withoutASavedCountryTheLocaleStandsIn() {
        Locale.setDefault(Locale.GERMANY);
        assertFalse(LocationUtils.hasLocation(app));
        assertEquals("DE", LocationUtils.getCountryCode(app));
        assertFalse(LocationUtils.isAsiaRegion(app));
    }

    @Test
    public void privacyAgreementIsAutomaticOnlyWithoutAConsentLaw() {
        assertTrue(LocationUtils.isAutoAgreeCountry("th"));
        assertFalse(LocationUtils.isAutoAgreeCountry("FR"));
        assertFalse(LocationUtils.isAutoAgreeCountry("US"));
        assertFalse(LocationUtils.isAutoAgreeCountry(""));
    }
}
