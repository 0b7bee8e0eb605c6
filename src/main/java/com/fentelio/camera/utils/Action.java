/*
 * Decides whether to show ads and purchase dialogs from two purchase flags stored in PreferUtils,
 * then picks the ad network from the stored ad type string. The Activity methods find their
 * container by resource name through MFind and pass it to the AdMob or FB loader. The View
 * overloads search inside the given view and cast its context to Activity. The delayed variants
 * post a Runnable to a Handler and run the same checks five seconds later. The billing callbacks
 * forward onActivityResult data to the billing process held by the premium or remove-ads dialog.
 */
package com.fentelio.camera.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fentelio.camera.ads.banner.BannerAds;
import com.fentelio.camera.ads.natives.AMNBanner;
import com.fentelio.camera.ads.natives.AMNative;
import com.fentelio.camera.ads.natives.FBNBanner;
import com.fentelio.camera.ads.natives.FBNative;
import com.fentelio.camera.loading.Data;
import com.fentelio.camera.premium.DialogPremium;
import com.fentelio.camera.premium.DialogRemoveAds;

public class Action {
    /**
     * Same as showBanner, but it runs 5000 ms later on a Handler bound to the calling thread's
     * Looper, so the calling thread must have one, as the main thread does. The flags are read
     * when the Runnable runs, so a purchase recorded during the delay stops the banner.
     */
    public static void showBannerDL(Activity activity) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!PreferUtils.isPurchaseRemoveAds(activity)
                        && !PreferUtils.isPurchaseApp(activity)) {
                    // The container is found by the resource name "ads_banner", so any layout that
                    // should show a banner must declare a view with that id.
                    LinearLayout adsContainer = activity.findViewById(MFind.findViewId(activity, "ads_banner"));
                    BannerAds bannerAds = Data.bannerAds;
                    BannerAds.showBanner(activity, adsContainer);
                }
            }
        }, 5000);
    }

    /**
     * Shows the banner at once when neither remove-ads nor the full app has been bought; both
     * flags default to false, so a fresh install shows it.
     */
    public static void showBanner(Activity activity) {
        if (!PreferUtils.isPurchaseRemoveAds(activity) && !PreferUtils.isPurchaseApp(activity)) {
            LinearLayout adsContainer = activity.findViewById(MFind.findViewId(activity, "ads_banner"));
            BannerAds bannerAds = Data.bannerAds;
            BannerAds.showBanner(activity, adsContainer);
        }
    }

    /**
     * The loader is chosen by comparing the stored ad type without regard to case, so "AdMob" and
     * "admob" both pick AMNBanner. An empty or unknown type, which is the default before
     * setTypeAds runs, loads nothing. Exceptions are printed and swallowed.
     */
    public static void showNativeBanner(Activity activity) {
        try {
            if (!PreferUtils.isPurchaseRemoveAds(activity)
                    && !PreferUtils.isPurchaseApp(activity)) {
                RelativeLayout nativeAdsContainer = activity.findViewById(MFind.findViewId(activity, "rlt_native_banner_ads"));
                if (PreferUtils.getTypeAds(activity).equalsIgnoreCase("admob")) {
                    AMNBanner.loadNativeAdmob(activity, nativeAdsContainer);
                } else if (PreferUtils.getTypeAds(activity).equalsIgnoreCase("fb")) {
                    FBNBanner.loadNativeFB2(activity, nativeAdsContainer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up the container inside view and casts its context to Activity; if that context is not
     * an Activity, the cast throws and the catch prints it. Only the remove-ads flag is checked in
     * this overload.
     */
    public static void showNativeBanner(View view) {
        try {
            if (!PreferUtils.isPurchaseRemoveAds(view.getContext())) {
                RelativeLayout nativeAdsContainer = (RelativeLayout)
                        view.findViewById(MFind.findViewId(view.getContext(), "rlt_native_banner_ads"));
                if (PreferUtils.getTypeAds((Activity) view.getContext()).equalsIgnoreCase("admob")) {
                    AMNBanner.loadNativeAdmob((Activity) view.getContext(), nativeAdsContainer);
                } else if (PreferUtils.getTypeAds((Activity) view.getContext()).equalsIgnoreCase("fb")) {
                    FBNBanner.loadNativeFB2((Activity) view.getContext(), nativeAdsContainer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a native ad into the "native_ads" container, either through AdMob or through the FB
     * loader, depending on the stored type. There is no try/catch here, unlike the View overload,
     * so exceptions reach the caller.
     */
    public static void showNativeAds(Activity activity) {
        if (!PreferUtils.isPurchaseRemoveAds(activity) && !PreferUtils.isPurchaseApp(activity)) {
            RelativeLayout parentNativeView = activity.findViewById(MFind.findViewId(activity, "native_ads"));
            if (PreferUtils.getTypeAds(activity).equalsIgnoreCase("admob")) {
                AMNative.initAdMob(activity, parentNativeView);
            } else if (PreferUtils.getTypeAds(activity).equalsIgnoreCase("fb")) {
                FBNative.loadNativeFan(activity, null);
            }
        }
    }

    /**
     * Delayed copy of showNativeAds: the same flag checks and loaders run five seconds after the
     * call, on the Looper of the calling thread.
     */
    public static void showNativeDL(Activity activity) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!PreferUtils.isPurchaseRemoveAds(activity)
                        && !PreferUtils.isPurchaseApp(activity)) {
                    RelativeLayout parentNativeView = activity.findViewById(MFind.findViewId(activity, "native_ads"));
                    if (PreferUtils.getTypeAds(activity).equalsIgnoreCase("admob")) {
                        AMNative.initAdMob(activity, parentNativeView);
                    } else if (PreferUtils.getTypeAds(activity).equalsIgnoreCase("fb")) {
                        FBNative.loadNativeFan(activity, null);
                    }
                }
            }
        }, 5000);
    }

    /**
     * getTypeAds takes the view's context directly, while the loaders need it cast to Activity.
     */
    public static void showNativeAds(View view) {
        try {
            if (!PreferUtils.isPurchaseRemoveAds(view.getContext()) && !PreferUtils.isPurchaseApp(view.getContext())) {
                RelativeLayout parentNativeView = view.findViewById(MFind.findViewId(view.getContext(), "native_ads"));
                if (PreferUtils.getTypeAds(view.getContext()).equalsIgnoreCase("admob")) {
                    AMNative.initAdMob((Activity) view.getContext(), parentNativeView);
                } else if (PreferUtils.getTypeAds(view.getContext()).equalsIgnoreCase("fb")) {
                    FBNative.loadNativeFan((Activity) view.getContext(), null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preloads the native ad used on leaving the app. Here any type other than "admob", including
     * the empty default, goes to the FB exit loader; for example, type "" calls
     * FBNative.loadNativeFanForExit.
     */
    public static void loadNativeBackApp(Activity activity) {
        try {
            if (!PreferUtils.isPurchaseRemoveAds(activity) && !PreferUtils.isPurchaseApp(activity)) {
                if (PreferUtils.getTypeAds(activity).equalsIgnoreCase("admob")) {
                    AMNative.initAdMobExitApp(activity);
                } else {
                    FBNative.loadNativeFanForExit(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the premium dialog whenever the full app is not bought, even if remove-ads has been
     * purchased.
     */
    public static void showDialogSuggestSub(Activity activity) {
        if (!PreferUtils.isPurchaseApp(activity)) {
            DialogPremium dialogPermission = new DialogPremium(activity);
            dialogPermission.show();
        }

    }

    /**
     * Shows the remove-ads dialog only while neither purchase flag is set.
     */
    public static void showDialogRemoveAds(Activity activity) {
        if (!PreferUtils.isPurchaseRemoveAds(activity) && !PreferUtils.isPurchaseApp(activity)) {
            DialogRemoveAds dialogPermission = new DialogRemoveAds(activity);
            dialogPermission.show();
        }
    }

    /**
     * Forwards an Activity's onActivityResult arguments to the billing process that DialogPremium
     * returns, and does nothing when that is null.
     */
    public static void onActivityResultSuggestSub(int requestCode, int resultCode, Intent data) {
        if (DialogPremium.getBillingProcess() != null) {
            DialogPremium.getBillingProcess().handleActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Same forwarding, for the billing process returned by DialogRemoveAds.
     */
    public static void onActivityResultRemoveAds(int requestCode, int resultCode, Intent data) {
        if (DialogRemoveAds.getBillingProcess() != null) {
            DialogRemoveAds.getBillingProcess().handleActivityResult(requestCode, resultCode, data);
        }

    }

}
