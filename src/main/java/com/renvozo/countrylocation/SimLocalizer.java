package com.renvozo.countrylocation;

import android.content.Context;

import com.renvozo.countrylocation.util.SimUtils;

import java.util.Locale;

/** The country of the SIM card. */
class SimLocalizer implements Localizer {
    private final Context context;

    SimLocalizer(Context context) {
        this.context = context;
    }

    @Override
    public LocationBean locate() {
        String code = SimUtils.getSimCountryCode(context);
        return code == null ? null : new LocationBean(new Locale("", code).getDisplayCountry(Locale.ENGLISH), code);
    }
}
