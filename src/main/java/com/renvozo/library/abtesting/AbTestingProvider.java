/*
 * Answers two named actions sent through the shared context's bundle handler. The get-info action
 * returns ABTestingManager.getAbInfo in a bundle. The enter-result action reads the candidate
 * codes, default code and dry-run flag from the bundle and returns the code chosen by
 * ABTestingManager.selectCodeWithReport. Unknown actions, and the enter-result action with no
 * bundle, return null.
 */
package com.renvozo.library.abtesting;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class AbTestingProvider implements com.zenralor.arrayone.serviceone.sdk.content.TeemoContext.BundleHandler
{
    public static final String ACTION_GET_AB_INFO = "absdk_getAbInfo";
    public static final String ACTION_ENTER_RESULT = "absdk_enterResult";

    public static final String EXTRA_DEFAULT_CODE = "EXTRA_KEY_DEFAULT_CODE";
    public static final String EXTRA_ALL_CODES = "EXTRA_KEY_ALL_CODES_IN_ONE_TEST";
    public static final String EXTRA_DRY_RUN = "EXTRA_KEY_DRY_RUN";

    public static final String RESULT_AB_INFO = "RESULT_KEY_ABINFO";
    public static final String RESULT_ENTERED_CODE = "RESULT_KEY_ENTERED_CODE";


    protected AbTestingProvider(){}

    @Override
    public Bundle handle(com.zenralor.arrayone.serviceone.sdk.content.TeemoContext tc, @NonNull String action, @Nullable String extra, @Nullable Bundle bundle)
    {
        if(ACTION_GET_AB_INFO.equals(action))
        {
            Bundle result = new Bundle();
            result.putString(RESULT_AB_INFO, ABTestingManager.getAbInfo(tc.getContext()));
            return result;
        }
        else if(ACTION_ENTER_RESULT.equals(action))
        {
            if(bundle == null)
            {
                return null;
            }
            int[] codesInOneTest = bundle.getIntArray(EXTRA_ALL_CODES);
            // Missing extras come back as Bundle defaults: a null array, a default code of 0 and a
            // dry-run flag of false.
            int defaultCodeInOTTest = bundle.getInt(EXTRA_DEFAULT_CODE);
            boolean isDryRun = bundle.getBoolean(EXTRA_DRY_RUN);

            Bundle result = new Bundle();
            result.putInt(RESULT_ENTERED_CODE, ABTestingManager.selectCodeWithReport(tc.getContext(), codesInOneTest, defaultCodeInOTTest, isDryRun));
            return result;
        }
        return null;
    }
}
