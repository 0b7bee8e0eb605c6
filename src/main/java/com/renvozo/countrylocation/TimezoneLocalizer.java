package com.renvozo.countrylocation;

import android.text.TextUtils;

import java.util.Locale;

/**
 * The country the device is set up for: the region of its locale, the setting that goes with
 * its time zone.
 */
class TimezoneLocalizer implements Localizer {

    @Override
    public LocationBean locate() {
        Locale locale = Locale.getDefault();
        String code = locale.getCountry();
        return TextUtils.isEmpty(code) ? null : new LocationBean(locale.getDisplayCountry(Locale.ENGLISH), code.toUpperCase(Locale.ROOT));
    }
}
