/*
 * Reads IAB consent values from the app's default shared preferences: the consent string, the GDPR
 * subject flag and the US privacy string. Each of these getters returns null when its key is
 * absent.
 */
package com.seltezo.adinfo;

import android.content.SharedPreferences;

import com.seltezo.sdk.AppEnvironment;

public class IabConsentPreferences {
    private SharedPreferences prefs;

    public IabConsentPreferences(AppEnvironment appEnvironment){
        // Uses the default preferences, not the SDK's own getPreferences store.
        prefs = appEnvironment.getDefaultPreferences();
    }

    public String getConsentString()
    {
        return prefs.getString("IABConsent_ConsentString", null);
    }

    public int getIntPreference()
    {
        return prefs.getInt("", 0);
    }

    public String getSubjectToGdpr()
    {
        return prefs.getString("IABConsent_SubjectToGDPR", null);
    }

    public String getStringPreference()
    {
        return prefs.getString("", null);
    }

    public String getUsPrivacyString()
    {
        return prefs.getString("IABUSPrivacy_String", null);
    }
}
