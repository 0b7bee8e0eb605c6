/*
 * Works out the user's country and reports it in three ways. requestLocation and refreshCountry
 * run a SIM, IP and timezone lookup and save the result for the app. localizeByIp runs an IP-only
 * lookup and hands every event to the caller's listener. startGpsLocate checks the location
 * permissions, gets coordinates from a GPS localizer, reverse-geocodes them and passes the country
 * name and city to a LocationCallback. The GPS state (callback, config, localizer, geocoder,
 * permission list) is created lazily and reused across calls until release clears it.
 */
package app.location.country;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;

import com.elrovio.util.PermissionUtil;
import com.elrovio.util.AppTools;
import com.elrovio.util.LocationUtils;
import com.elrovio.widget.ArUtils;
import com.renvozo.countrylocation.GpsLocalizer;
import com.renvozo.countrylocation.Localizer;
import com.renvozo.countrylocation.LocalizerConfig;
import com.renvozo.countrylocation.LocalizerListener;
import com.renvozo.countrylocation.LocalizerManager;
import com.renvozo.countrylocation.LocationBean;
import com.renvozo.countrylocation.util.SimUtils;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;

import app.beauty.prefs.AppSettings;
import com.renvozo.global.billing.util.AppContext;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CountryLocator {

    private static final int APP_ID = 104;
    private static final String LOCATION_URL = "https://api.data.example/location";
    /**
     * Status codes passed to LocationCallback.onStatus by the GPS path. Failed and timeout come
     * from the localizer. No-location covers a zero coordinate and an empty or failed reverse
     * geocode. No-permission means a listed location permission is not granted.
     */
    public static final int RESULT_FAILED = 1;
    public static final int RESULT_TIMEOUT = 2;
    public static final int RESULT_NO_LOCATION = 3;
    public static final int RESULT_NO_PERMISSION = 4;

    /**
     * A latitude or longitude exactly equal to this counts as having no fix, so a point on the
     * equator or the prime meridian is reported as RESULT_NO_LOCATION.
     */
    private static final double DEFAULT_DOUBLE = 0;

    /**
     * These fields are filled lazily by startGpsLocate, reused by later calls, and set back to
     * null by release.
     */
    private Geocoder geocoder;
    private GpsLocalizer gpsLocalizer;
    /**
     * The GPS listener reads this field each time an event arrives, not when the listener was
     * built. So the callback from the latest startGpsLocate call gets the results, and a null here
     * after release silences late events.
     */
    private LocationCallback callback;

    private LocalizerConfig config;
    private List<String> permissions;

    /**
     * Starts a country lookup from SIM, IP and timezone sources and saves whatever is found.
     * Legacy mode gives an overseas flag of 1 and a 10000 ms timeout; otherwise the flag is 0 and
     * the timeout is 3000 ms.
     */
    private void requestLocation(final Context context) {
        Localizer.Type[] types = new Localizer.Type[] {Localizer.Type.SIM, Localizer.Type.IP, Localizer.Type.TIMEZONE};

        int isOverseas = AppTools.isLegacyMode() ? 1 : 0;

        String uuid = AppSettings.getUnifiedPushToken(context);
        String flavor = AppTools.getChannel(context);

        int timeoutMilliseconds = isOverseas != 0 ? 10000 : 3000;
        boolean isDegrade = ArUtils.isRegionBlocked(context);
        LocalizerConfig configuration = new LocalizerConfig(LOCATION_URL, uuid, APP_ID, null, flavor, timeoutMilliseconds, false, isOverseas, isDegrade);
        LocalizerManager localizer = new LocalizerManager(context, configuration, types);

        localizer.setLocalizerListener(new LocalizerListener() {
            @Override
            public void onSuccess(Localizer.Type type, String rst, LocationBean locationBean) {
                // The bean and its source type are always saved when present. The country code
                // goes to the business SDK and the push binding only when the region is not
                // blocked and either legacy mode is off or the user has not agreed to data
                // privacy.
                if (locationBean != null) {
                    if (!ArUtils.isRegionBlocked(context) &&
                            (!AppTools.isLegacyMode() || !AppSettings.isUserDataPrivacyAgree(context))) {
                        HWBusinessSDK.setLocationCountryCode(locationBean.getCountry_code());
                        PushHelper.bindCountry(context, locationBean.getCountry_code());
                    }
                    LocationUtils.saveLocationBean(context, locationBean);
                    LocationUtils.saveLocationType(context, type);
                }
            }

            @Override
            public void onLocationChanged(double lat, double lon) {
            }

            // Timeouts and failures are ignored, so any location saved earlier stays in place.
            @Override
            public void onTimeOut() {

            }

            @Override
            public void onFailed() {

            }

        });
        localizer.startLocate();
    }

    /**
     * Chooses whether to start a lookup from the SIM country code and the stored SIM flag. A
     * lookup always runs when the flag is clear, and it runs again when a SIM country is present
     * but differs from the saved one.
     */
    public void refreshCountry(final Context context) {
        String address = SimUtils.getSimCountryCode(context);
        boolean simFlag = AppSettings.isSimFlag(context);
        if (address == null && simFlag) {
            requestLocation(context);
            // With no SIM country the flag toggles. This call clears it, and the next call takes
            // the final branch, which looks up again and sets it, so every call without a SIM
            // country starts a lookup.
            AppSettings.setSimFlag(context, false);
        } else if (simFlag) {
            LocationBean locationBean = LocationUtils.getLocationBean(context);
            // The address is non-null here, because null with the flag set took the first branch.
            // The comparison ignores case: SIM "fr" against a saved "FR" skips the lookup, while
            // "fr" against a saved "DE" starts one.
            if (!address.equalsIgnoreCase(locationBean.getCountry_code())) {
                requestLocation(context);
            }
        } else {
            requestLocation(context);
            AppSettings.setSimFlag(context, true);
        }
    }

    /**
     * Uses the same values as requestLocation but reads them from the application context.
     * startGpsLocate caches the result in config, so later changes to legacy mode, push token or
     * region blocking only take effect after release.
     */
    private LocalizerConfig buildConfig() {

        Context context = AppContext.getContext();
        int isOverseas = AppTools.isLegacyMode() ? 1 : 0;
        return new LocalizerConfig(LOCATION_URL,
                AppSettings.getUnifiedPushToken(context),
                APP_ID,
                null,
                AppTools.getChannel(context),
                isOverseas != 0 ? 10000 : 3000,
                false,
                isOverseas,
                ArUtils.isRegionBlocked(context));
    }

    /**
     * Runs an IP-only lookup with the same settings as requestLocation. Every event goes straight
     * to the caller's listener, and nothing is saved here.
     */
    public void localizeByIp(Context ctx, LocalizerListener listener) {

        final Context context = ctx;
        Localizer.Type[] types = new Localizer.Type[] {Localizer.Type.IP};

        int isOverseas = AppTools.isLegacyMode() ? 1 : 0;

        String uuid = AppSettings.getUnifiedPushToken(context);
        String flavor = AppTools.getChannel(context);

        int timeoutMilliseconds = isOverseas != 0 ? 10000 : 3000;
        boolean isDegrade = ArUtils.isRegionBlocked(context);
        LocalizerConfig configuration = new LocalizerConfig(LOCATION_URL, uuid, APP_ID, null, flavor, timeoutMilliseconds, false, isOverseas, isDegrade);
        LocalizerManager localizer = new LocalizerManager(context, configuration, types);

        localizer.setLocalizerListener(listener);
        localizer.startLocate();

    }

    public void startGpsLocate(final LocationCallback callback) {

        this.callback = callback;

        // The list is rebuilt only when it is null or empty, which is the state release leaves it
        // in.
        if (permissions == null || permissions.isEmpty()) {
            permissions = new ArrayList<>();
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        // Every listed permission must be granted. The first one missing reports
        // RESULT_NO_PERMISSION and returns before any config or localizer is built or started.
        for (String permission : permissions) {
            if (PermissionUtil.checkSelfPermission(AppContext.getContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                this.callback.onStatus(RESULT_NO_PERMISSION);
                return;
            }
        }

        if (config == null) {
            config = buildConfig();
        }
        // The listener is attached only once; later calls reuse this localizer and just start it
        // again.
        if (gpsLocalizer == null) {
            gpsLocalizer = new GpsLocalizer(AppContext.getContext(), config);
            gpsLocalizer.setLocalizerListener(new LocalizerListener() {
                @Override
                public void onSuccess(Localizer.Type type, String country, LocationBean locationBean) {

                    if (CountryLocator.this.callback == null) return;

                    // The null check and the zero check both lead to RESULT_NO_LOCATION without
                    // reaching the geocoder.
                    if (locationBean != null && !(locationBean.getLatitude() == DEFAULT_DOUBLE
                            || locationBean.getLongitude() == DEFAULT_DOUBLE)) {

                        if (geocoder == null) {
                            geocoder = new Geocoder(AppContext.getContext());
                        }

                        // Only the first address is asked for. An IOException leaves results null,
                        // which is reported as RESULT_NO_LOCATION, the same as an empty list.
                        int maxResults = 1;
                        List<Address> results = null;
                        try {
                            results = geocoder.getFromLocation(locationBean.getLatitude(), locationBean.getLongitude(), maxResults);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (results != null && !results.isEmpty()) {
                            Address address = results.get(0);
                            CountryLocator.this.callback.onLocated(locationBean, address.getCountryName(), address.getLocality());
                        } else {
                            CountryLocator.this.callback.onStatus(RESULT_NO_LOCATION);
                        }
                    } else {
                        CountryLocator.this.callback.onStatus(RESULT_NO_LOCATION);
                    }
                }

                @Override
                public void onLocationChanged(double lat, double lon) {

                }

                @Override
                public void onTimeOut() {
                    if (CountryLocator.this.callback != null) {
                        CountryLocator.this.callback.onStatus(RESULT_TIMEOUT);
                    }
                }

                @Override
                public void onFailed() {
                    if (CountryLocator.this.callback != null) {
                        CountryLocator.this.callback.onStatus(RESULT_FAILED);
                    }
                }
            });
        }
        gpsLocalizer.startLocate();

    }

    /**
     * Drops all cached GPS state, so the next startGpsLocate rebuilds the config, localizer,
     * geocoder and permission list. Events still arriving from the old localizer find the callback
     * null and are dropped.
     */
    public void release() {
        callback = null;
        config = null;
        gpsLocalizer = null;
        geocoder = null;
        if (permissions != null) {
            permissions.clear();
            permissions = null;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationScope {
    }

    /**
     * onStatus receives one of the RESULT_ codes. onLocated receives the bean together with the
     * geocoded country name and locality.
     */
    public interface LocationCallback {

        void onStatus(int status);

        void onLocated(LocationBean bean, String country, String city);
    }
}
