/*
 * Routes a URI coming from the web view to one command script, chosen by the URI's host, but only
 * when the scheme is exactly "mtips". Each known host builds a new script bound to the given
 * activity, web view and URI, and returns that script's isAvailable result, which starts the
 * script's work. A null URI, another scheme, a missing host or an unknown host all return false,
 * which leaves the URI to the caller.
 */
package com.zenralor.col.web.scripts;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.col.util.PhotoLogger;

public class SchemeRouter {

    /**
     * Throwing here, rather than only hiding the constructor, also stops instantiation through
     * reflection; the class exists only for the static dispatch method.
     */
    private SchemeRouter() {
        throw new UnsupportedOperationException();
    }

    /**
     * @return true - already dispatched
     */
    public static boolean dispatch(Activity activity, CommonWebView webView, Uri scheme) {

        // This is logged before the null check, so a null URI is logged as "IPScheme:
        // receivenull".
        PhotoLogger.logDebug("IPScheme: receive" + scheme);

        if (scheme == null) {
            return false;
        }

        // TextUtils.equals is null-safe, so a URI without a scheme returns false here instead of
        // throwing.
        if (!TextUtils.equals(scheme.getScheme(), "mtips")) {
            return false;
        }

        final String host = scheme.getHost();
        if (host == null) {
            return false;
        }
        switch (host) {
            case "freeMaterials":
                return new FreeMaterialsScript(activity, webView, scheme).isAvailable();
            case "statistics":
                return new StatisticsScript(activity, webView, scheme).isAvailable();
            case "playRewardVideo":
                return new PlayRewardVideoScript(activity, webView, scheme).isAvailable();
            case "purchase":
                return new PurchaseScript(activity, webView, scheme).isAvailable();
            case "restore":
                return new RestoreScript(activity, webView, scheme).isAvailable();
            case ValidateProductsScript.NAME:
                return new ValidateProductsScript(activity, webView, scheme).isAvailable();
            case "purchasedProducts":
                return new PurchasedProductsScript(activity, webView, scheme).isAvailable();
            case WebVCUpdateScript.NAME:
                return new WebVCUpdateScript(activity, webView, scheme).isAvailable();
            case "customerService":
                return new CustomerServiceScript(activity, webView, scheme).isAvailable();
            case UseMaterialScript.NAME:
                return new UseMaterialScript(activity, webView, scheme).isAvailable();
            case SubsTeamsServiceScript.NAME:
                return new SubsTeamsServiceScript(activity, webView, scheme).isAvailable();
            case SubsPurchaseScript.NAME:
                return new SubsPurchaseScript(activity, webView, scheme).isAvailable();
            case SubsRestoreScript.NAME:
                return new SubsRestoreScript(activity, webView, scheme).isAvailable();
            case "purchasedSubs":
                return new PurchasedSubsScript(activity, webView, scheme).isAvailable();
            case ValidateSubsScript.NAME:
                return new ValidateSubsScript(activity, webView, scheme).isAvailable();
            case SubsPrivacyPolicyScript.NAME:
                return new SubsPrivacyPolicyScript(activity, webView, scheme).isAvailable();
            default:
                return false;
        }
    }

}
