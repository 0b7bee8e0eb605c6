/*
 * Drives a subscription screen: it works out which pricing tier the user is in, asks the billing
 * manager for the monthly and yearly prices of that tier, starts purchases and restores, and
 * exposes every result through LiveData fields that the UI observes. startBilling registers the
 * billing listener and then runs queryPurchases. The purchase list, or a stored purchase flag,
 * leads to handleSubscriptionRecord, fetchRemoteConfig or observeSubsConfig, and each of these
 * settles userType and reaches publishUserType, whose loadSkuIds picks the product IDs whose
 * prices onProductsLoaded turns into SubPriceInfo. Purchase and restore callbacks post toasts,
 * state codes and the subscribed flag, and fire analytics events. It also decodes an optional
 * effect image and its cached original, then crops both around detected faces for a preview.
 */
package com.telriren.transition.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceDetector;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.AppsFlyerController;
import com.elrovio.util.AppTools;
import com.elrovio.util.ISO8061Period;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.SubscriptionUtils;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.core.util.CacheUtil;
import com.renvozo.global.billing.product.data.Product;
import com.renvozo.global.billing.product.data.SubsProduct;
import com.renvozo.global.billing.purchase.data.MTGPurchase;
import com.renvozo.global.billing.purchase.data.SubsPurchase;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.telriren.transition.BillingEventManager;
import com.telriren.transition.SubUserType;
import com.telriren.transition.bean.SubPriceInfo;
import com.telriren.transition.bean.subsconfig.Config;
import com.telriren.transition.bean.subsconfig.ContentConfig;
import com.telriren.transition.bean.subsconfig.SubsPeriodConfig;
import com.telriren.transition.pro.GmsManager;
import com.telriren.transition.pro.SubsConfigManager;
import com.zenralor.arrayone.serviceone.spm.PageTracker;
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap;

import app.beauty.prefs.ArMaterialConfig;
import app.beauty.prefs.SubscribePrefs;
import com.renvozo.global.billing.util.AppContext;
import app.toast.ToastUtils;
import app.http.Callback2;
import app.http.CallbackHelper;
import app.http.HttpClientManager;
import app.api.SubscribeApi;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

public class SubscribeViewModel extends AndroidViewModel implements LifecycleObserver {


    /**
     * Codes posted to purchaseStateLiveData. purchase() posts ONE for a non-yearly plan, and the
     * restore callback onFailed2 posts TWO, THREE, FOUR or FIVE depending on its result and the
     * known subscription state.
     */
    public static final int PURCHASE_STATE_ZERO = 0;
    public static final int PURCHASE_STATE_ONE = 1;
    public static final int PURCHASE_STATE_TWO = 2;
    public static final int PURCHASE_STATE_THREE = 3;
    public static final int PURCHASE_STATE_FOUR = 4;
    public static final int PURCHASE_STATE_FIVE = 5;

    /**
     * 数字匹配正则
     */
    private static final String PRICE_NUMBER_REGEX = "(\\d+\\.\\d+)|(\\d+)";
    /**
     * 默认的空价格显示占位符
     */
    private static final String EMPTY_PRICE_PLACEHOLDER = "---";
    /**
     * 新用户折扣限时（毫秒）
     */
    private static final long NEW_USER_WINDOW_MS = AppTools.isDebug()
            // 10 分钟
            ? 10 * 60 * 1000L
            // 3 天（72 小时）
            : 3 * 24 * 60 * 60 * 1000L;
    /**
     * Null until initBilling runs. purchaseYearly, purchaseMonthly and loadSkuIds dereference it
     * without a check, so startBilling must come before any of them.
     */
    private GmsManager gmsManager;
    /**
     * Product IDs for the two plans. applyConfig sets them from remote config or loadSkuIds sets
     * them by tier, and they are used both to look up prices and to launch purchases.
     */
    private String monthlyProductId;
    private String yearlyProductId;
    private BillingEventManager.BillingListener billingListener;
    private Observer<List<MTGPurchase>> purchaseObserver;
    private String source = "";
    /**
     * True when the purchase list holds at least one item whose payment type is not 1. In
     * resolveLocalUserType it selects the returning-user discount tier.
     */
    private boolean hasPurchaseRecord = false;
    //用户身份,可能会根据订单状态而变化
    private SubUserType userType = SubUserType.USER_TYPE_NORMAL;
    /**
     * Written only in markSubscribed. The fallback branch of convertToUsdPrice reads it, which
     * works because onResult calls markSubscribed before reportSubscribeSuccess.
     */
    private SubUserType previousUserType;
    private SubsConfigManager.SubsConfigManagerListener configListener;
    private SubPriceInfo priceInfo;
    /**
     * 1 月订阅
     * 2 年订阅
     */
    private int purchasePlan = 2;
    /**
     * Plan that was actually launched (2 yearly, 1 monthly), set by purchaseYearly and
     * purchaseMonthly and read by reportSubscribeSuccess. purchasePlan, set through setPlan, is
     * what purchase() branches on.
     */
    private int selectedPlan = 2;
    /**
     * A value of -1 means the config gave no discount. When it is 0 or more, onProductsLoaded
     * shows it as a percent and derives a full price by dividing the store price by it.
     */
    private float monthlyDiscount = -1;
    private float yearlyDiscount = -1;
    /**
     * Cleared by the billing listener's onComplete and never set back here, so purchase and
     * restore keep refusing for the life of this model.
     */
    private boolean billingAvailable = true;
    /**
     * Mirrors SubscribePrefs.isPurchaseApp() after purchases are handled. The restore callback
     * uses it to report state THREE even when the store result alone would say otherwise.
     */
    private boolean hasActiveSubscription;
    /**
     * Filled lazily with fixed entries by getContentConfigs.
     */
    private ArrayList<ContentConfig> contentConfigs = new ArrayList<>();
    /**
     * Callbacks arrive on arbitrary threads, so they publish with postValue. refreshConfig uses
     * setValue on configLiveData and therefore has to be called on the main thread.
     */
    private MutableLiveData<SubPriceInfo> priceLiveData = new MutableLiveData<>();
    private MutableLiveData<SubUserType> userTypeLiveData = new MutableLiveData<>();
    private MutableLiveData<String> toastLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> purchaseStateLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> subscribedLiveData = new MutableLiveData<>();
    private MutableLiveData<Config> configLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> imageReadyLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> restoringLiveData = new MutableLiveData<>();
    /**
     * Set by startBilling. When no subscription record is found, it makes handlePurchases take
     * fetchRemoteConfig instead of observeSubsConfig.
     */
    private boolean fetchOnInit = false;
    /**
     * Gates reportSubscribeSuccess after a successful purchase.
     */
    private boolean reportEnabled = true;
    private String[] sources;
    private boolean skipRefresh = false;
    /**
     * Read from the launching intent and forced false when the effect image is missing, so a true
     * value means an image load has been submitted.
     */
    private boolean oneThingInTheEnd = false;
    /**
     * Set once purchase() passes its checks and never cleared here.
     */
    private boolean purchaseStarted = false;
    /**
     * Written by the background image task. Readers should wait for imageReadyLiveData before
     * calling the getters; originalBitmap can stay null when the two images differ in size.
     */
    private Bitmap originalBitmap = null, effectBitmap = null;
    /**
     * Compiled once and reused by splitPriceParts. extractFirstNumber compiles its own copy of the
     * same pattern.
     */
    private Pattern numberPattern = Pattern.compile(PRICE_NUMBER_REGEX);

    public SubscribeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Billing counts as ready only after initBilling has run and before the listener's onComplete
     * has reported a setup failure.
     */
    private boolean isBillingReady() {
        return gmsManager != null && billingAvailable;
    }

    /**
     * Logs the success events for the plan in selectedPlan. vip_purchased is logged once per entry
     * in sources, reusing one map whose source key is overwritten each time, or once with source
     * when sources is empty. A revenue event follows with commas stripped from the stored price
     * and the value converted to USD. Any exception there, for example a null priceInfo or a price
     * with no digits, is only logged, and the final subscription_try_suc event still fires.
     */
    private void reportSubscribeSuccess() {
        AnalyticsAgent2.logEventWithParam("sub_try_suc", "plan", selectedPlan == 2 ? "year" : "month");
        //新购买成功事件
        HashMap<String, String> map = new HashMap<>(4);
        map.put("plan", selectedPlan == 2 ? "year" : "month");
        // Copied into a local before the null and length checks, so a concurrent setSources call
        // cannot change the array between the check and the loop.
        String[] subSources = sources;
        if (subSources != null && subSources.length > 0) {
            for (String s : subSources) {
                map.put("来源", s);
                AnalyticsAgent2.logEvent("vip_purchased", map);
            }
        } else {
            map.put("来源", source);
            AnalyticsAgent2.logEvent("vip_purchased", map);
        }
        HashMap<String, String> stringMap = new HashMap<>(8);
        //统计来源
        String sourceClickPosition = SharedStringMap.get("source_click_position");
        if (!TextUtils.isEmpty(sourceClickPosition)) {
            stringMap.put("source_click_position", sourceClickPosition);
        }
        //订阅内容功能
        String sourceFeatureContent = SharedStringMap.get("source_feature_content");
        if (!TextUtils.isEmpty(sourceFeatureContent)) {
            stringMap.put("source_feature_content", sourceFeatureContent);
        }
        try {
            if (selectedPlan == 2) {
                stringMap.put("SKU_ID", yearlyProductId);
                Map<String, Object> afData = new HashMap<>(1);
                String revenue = convertToUsdPrice(priceInfo.getYearlyPrice().replaceAll(",", ""), true);
                afData.put("AFEventParamRevenue", revenue);
                AppsFlyerController.reportEventWithParams(AppContext.getContext(), "subscription_year", afData);
            } else {
                stringMap.put("SKU_ID", monthlyProductId);
                Map<String, Object> afData = new HashMap<>(1);
                String revenue = convertToUsdPrice(priceInfo.getMonthlyPrice().replaceAll(",", ""), false);
                afData.put("AFEventParamRevenue", revenue);
                AppsFlyerController.reportEventWithParams(AppContext.getContext(), "subscription_month", afData);
            }
        } catch (Exception e) {
            Debug.debug(e);
        }
        // Added last, so any key returned by buildSpmParams replaces an entry of the same name put
        // above.
        stringMap.putAll(PageTracker.getInstance().buildSpmParams());
        AnalyticsAgent2.logEventMap("subscription_try_suc", stringMap);
    }

    /**
     * Registers the config listener first, so a reply to the request below can reach
     * applyRemoteConfig. If requestSubsConfigInfo returns anything other than 1, the config from
     * getValidConfig(true) is applied right away instead of waiting for the listener. A null
     * config sends the flow to resolveLocalUserType.
     */
    private void observeSubsConfig() {
        configListener = this::applyRemoteConfig;
        SubsConfigManager.INSTANCE.registerListener(configListener);
        if (SubsConfigManager.INSTANCE.requestSubsConfigInfo() != 1) {
            Config config = SubsConfigManager.INSTANCE.getValidConfig(true);
            applyRemoteConfig(config);
        }
    }

    /**
     * Keeps the old type for convertToUsdPrice, then records the tier the stored product ID
     * belongs to, so prices can still be loaded for that tier. It only posts values and does not
     * reload product IDs; fetchRemoteConfig and handleSubscriptionRecord follow it with
     * publishUserType for that.
     */
    private void markSubscribed() {
        previousUserType = userType;
        userType = SubUserType.USER_TYPE_SUBSCRIBER;
        userType.setUserTypeBeforeSubscribed(userTypeFromSku(SubscribePrefs.getSubscribeProductId()));
        userTypeLiveData.postValue(userType);
        subscribedLiveData.postValue(true);
    }

    /**
     * Used when the stored purchase flag is already set. It marks the user as subscribed without
     * observing the purchase list, but leaves previousUserType untouched.
     */
    private void restoreSubscribedType() {
        SubUserType beforeSubscribed = userTypeFromSku(SubscribePrefs.getSubscribeProductId());
        userType = SubUserType.USER_TYPE_SUBSCRIBER;
        userType.setUserTypeBeforeSubscribed(beforeSubscribed);
        publishUserType();
    }

    /**
     * Posts the type for observers and then reloads product IDs and prices for it on the main
     * thread.
     */
    private void publishUserType() {
        userTypeLiveData.postValue(userType);
        applyUserTypeOnMainThread();
    }

    /**
     * A subscriber loads the IDs of the tier they bought under, so the prices shown match their
     * plan. Every other type loads its own tier.
     */
    private void applyUserType() {
        if (userType == SubUserType.USER_TYPE_SUBSCRIBER) {
            loadSkuIds(userType.getUserTypeBeforeSubscribed());
        } else {
            loadSkuIds(userType);
        }
    }

    /**
     * Looper.myLooper() is null on a thread without a looper, so both checks together detect the
     * main thread. Otherwise the reload is handed to MainThreadHelper.
     */
    private void applyUserTypeOnMainThread() {
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            applyUserType();
        } else {
            MainThreadHelper.runOnMain(this::applyUserType);
        }
    }

    /**
     * Priority is festival discount, then returning-user discount (hasPurchaseRecord), then the
     * new-user window, then normal. For example, with the offer starting at t and now being t plus
     * one day, the user gets NEW_DISCOUNT with deadline t + 259,200,000 ms. Once the window has
     * passed, the start is reset to -1, so later calls go straight to NORMAL.
     */
    private void resolveLocalUserType() {
        if (SubscribePrefs.isFestDiscountEnabled()) {
            userType = SubUserType.USER_TYPE_FEAST_DISCOUNT;
        } else if (hasPurchaseRecord) {
            userType = SubUserType.USER_TYPE_DISCOUNT;
        } else {
            SubscribePrefs.setSubSwitch(getApplication(), true);
            long start = SubscribePrefs.getLimitedTimeOfferStartTime(getApplication());
            if (start > 0) {
                long deadline = start + NEW_USER_WINDOW_MS;
                if (System.currentTimeMillis() < deadline) {
                    userType = SubUserType.USER_TYPE_NEW_DISCOUNT;
                    userType.setDiscountDeadLine(deadline);
                } else {
                    userType = SubUserType.USER_TYPE_NORMAL;
                    SubscribePrefs.setLimitedTimeOfferStartTime(getApplication(), -1);
                }
            } else {
                userType = SubUserType.USER_TYPE_NORMAL;
            }
        }
        publishUserType();
    }

    /**
     * Creates the single billing listener. Every price, purchase and restore result reaches this
     * model through it, so it must be registered before queryPurchases can trigger a price query.
     */
    private void initBilling() {
        gmsManager = GmsManager.Companion.getInstance();
        billingListener = new BillingEventManager.BillingListener() {

            @Override
            public void onIdsLoaded(int status, List<String> failedIds) {

            }

            // Only status 1 with a non-empty map builds prices. A product missing from the map
            // gives an empty price string, which purchase() later rejects through isPriceEmpty.
            @Override
            public void onProductsLoaded(int status, Map<String, Product> products) {
                Debug.verbose(SubscriptionUtils.logTag, "查询价格回调：" + status);
                if ((status == 1) && products != null && !products.isEmpty()) {
                    Product monthProduct = products.get(monthlyProductId);
                    Product yearProduct = products.get(yearlyProductId);
                    String amountMonth = monthProduct != null ? monthProduct.a() : "";
                    String amountYear = yearProduct != null ? yearProduct.a() : "";
                    SubPriceInfo.Builder infoBuild = new SubPriceInfo.Builder()
                            .setUserType(userType)
                            .setMonthlyPrice(amountMonth)
                            .setYearlyPrice(amountYear);

                    if (monthProduct instanceof SubsProduct) {
                        SubsProduct subsProduct = (SubsProduct) monthProduct;
                        String monthFreeTrial = subsProduct.f();
                        Debug.debug(SubscriptionUtils.logTag, "月-试用期 = " + monthFreeTrial);
                        // The second argument is passed as the fallback to ISO8061Period.parse for
                        // the trial period string.
                        infoBuild.setMonthlyFreeTrialPeriod(ISO8061Period.Companion.parse(monthFreeTrial, 0));
                    }
                    if (yearProduct instanceof SubsProduct) {
                        SubsProduct subsProduct = (SubsProduct) yearProduct;
                        String yearFreeTrial = subsProduct.f();
                        Debug.debug(SubscriptionUtils.logTag, "年-试用期 = " + yearFreeTrial);
                        infoBuild.setYearlyFreeTrialPeriod(ISO8061Period.Companion.parse(yearFreeTrial, 0));
                    }

                    // 全价
                    if (!"com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1month.fullprice"
                            .equals(SubscribeViewModel.this.monthlyProductId) &&
                            !"com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1year.fullprice"
                                    .equals(SubscribeViewModel.this.yearlyProductId)) {
                        // These entries are read only when the current IDs are not themselves
                        // full-price. loadSkuIds adds them to the query only for the festival,
                        // returning-user and new-user tiers, so other cases leave empty strings.
                        Product monthFullProduct = products.get("com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1month.fullprice");
                        Product yearFullProduct = products.get("com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1year.fullprice");
                        String amountFullMonth = monthFullProduct != null
                                ? monthFullProduct.a() : "";
                        String amountFullYear = yearFullProduct != null
                                ? yearFullProduct.a() : "";
                        infoBuild.setMonthlyFullPrice(amountFullMonth).setYearlyFullPrice
                                (amountFullYear);
                    }

                    // 打折相关
                    if (monthlyDiscount >= 0) {
                        // This replaces the full price set from the store entries above. The
                        // percent is truncated: a discount of 0.756 shows "75%". For example, a
                        // price of 7.49 with discount 0.75 gives 7.49 / 0.75 = 9.9867, shown as
                        // "9.99".
                        infoBuild.setMonthlyDiscount(((int) (monthlyDiscount * 100)) + "%");
                        // 计算原价
                        String monthFullPrice = formatScaledPrice(amountMonth, monthlyDiscount);
                        infoBuild.setMonthlyFullPrice(monthFullPrice);
                    }
                    if (yearlyDiscount >= 0) {
                        infoBuild.setYearlyDiscount(((int) (yearlyDiscount * 100)) + "%");
                        // The yearly plan also exposes the integer percent, for example 75 for
                        // 0.75.
                        infoBuild.setYearlyDiscountValue((int) (yearlyDiscount * 100));
                        // 计算原价
                        String yearFullPrice = formatScaledPrice(amountYear, yearlyDiscount);
                        infoBuild.setYearlyFullPrice(yearFullPrice);

                    }
                    // Kept in a field because purchase() checks it and reportSubscribeSuccess
                    // reads its prices. The yearly trial period is persisted so other screens can
                    // read it.
                    priceInfo = infoBuild.build();
                    SubscribePrefs.setYearlyFreeTrialPeriod(priceInfo.getYearlyFreeTrialPeriod());
                    Debug.debug(SubscriptionUtils.logTag, "转换后：月试用周期 = " + priceInfo.getMonthlyFreeTrialPeriod() + ", " +
                            "年试用周期 = " + priceInfo.getYearlyFreeTrialPeriod());
                    priceLiveData.postValue(priceInfo);
                }
            }

            @Override
            public void onResult(int skuType, int result) {
                Debug.verbose(SubscriptionUtils.logTag, "购买回调：" + skuType);
                // Result 0 posts a failure toast, result 1 marks the user subscribed and reports
                // success when reportEnabled is set, and result 2 is only logged.
                switch (skuType) {
                    case 0:    //失败
                        Debug.verbose(SubscriptionUtils.logTag, "订阅购买失败");
                        toastLiveData.postValue(getApplication().getString(R.string.purchasing_failure));
                        break;
                    case 2:    //已购买
                        Debug.verbose(SubscriptionUtils.logTag, "订阅已购买");
                        break;
                    case 1:    //购买成功
                        Debug.verbose(SubscriptionUtils.logTag, "订阅购买成功");
                        markSubscribed();
                        if (reportEnabled) {
                            reportSubscribeSuccess();
                        }
                        break;
                    case 3:    //购买取消
                        Debug.verbose(SubscriptionUtils.logTag, "订阅购买取消");
                    case 6:
                        ToastUtils.showShortRes2(R.string.web_net_error);
                        break;
                }
            }


            @Override
            public void onFailed2(int i) {
                Debug.verbose(SubscriptionUtils.logTag, "恢复购买回调：" + i);
                restoringLiveData.postValue(false);
                switch (i) {
                    case 0:
                        purchaseStateLiveData.postValue(PURCHASE_STATE_FOUR);
                        toastLiveData.postValue(ResourceUtils.getString(R.string.web_net_error));
                        break;

                    case 1:
                        if (hasActiveSubscription) {
                            purchaseStateLiveData.postValue(PURCHASE_STATE_THREE);
                        } else if (SubscribePrefs.isPurchaseApp()) {
                            purchaseStateLiveData.postValue(PURCHASE_STATE_THREE);
                        } else {
                            purchaseStateLiveData.postValue(PURCHASE_STATE_TWO);
                        }
                        break;

                    case 4:
                        if (hasActiveSubscription) {
                            purchaseStateLiveData.postValue(PURCHASE_STATE_THREE);
                        } else if (SubscribePrefs.isPurchaseApp()) {
                            purchaseStateLiveData.postValue(PURCHASE_STATE_THREE);
                        } else {
                            purchaseStateLiveData.postValue(PURCHASE_STATE_FIVE);
                        }
                        break;

                    case 6:
                        toastLiveData.postValue(ResourceUtils.getString(R.string.web_net_error));
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onComplete() {
                Debug.verbose(SubscriptionUtils.logTag, "GoogleService建立失败");
                billingAvailable = false;
                toastLiveData.postValue(getApplication().getString(R.string.google_play_setup_failure));
            }
        };
        gmsManager.registerGmsManagerListener(billingListener);
    }

    /**
     * With the stored purchase flag set, the user is marked subscribed at once and no observer is
     * added. Otherwise observeForever keeps the observer active without a lifecycle until
     * releaseListeners removes it, and every new emission runs the whole user-type resolution
     * again.
     */
    private void queryPurchases() {
        if (SubscribePrefs.isPurchaseApp()) {
            hasActiveSubscription = true;
            restoreSubscribedType();
            return;
        }
        purchaseObserver = new Observer<List<MTGPurchase>>() {
            @Override
            public void onChanged(List<MTGPurchase> purchases) {
                List<String> inappIds = new ArrayList<>();
                List<String> nativeSubIds = new ArrayList<>();
                MTGPurchase newestMtgPurchase = null;
                Debug.debug(SubscriptionUtils.logTag, "initUserType: ");
                if (purchases != null && purchases.size() > 0) {
                    Debug.debug(SubscriptionUtils.logTag, "Orders size : " + purchases.size());
                    for (MTGPurchase mtgPurchase : purchases) {
                        // Payment type 1 counts as a subscription and anything else as an in-app
                        // item. Among subscriptions, the strict greater-than keeps the
                        // earliest-listed one when purchase times tie.
                        if (mtgPurchase.getPaymentType() == 1) {
                            nativeSubIds.add(mtgPurchase.getProductId());
                        } else {
                            inappIds.add(mtgPurchase.getProductId());
                        }

                        if (mtgPurchase.getPaymentType() == 1) {
                            if (newestMtgPurchase == null) {
                                newestMtgPurchase = mtgPurchase;
                            } else if (mtgPurchase.getPurchaseTime() > newestMtgPurchase.getPurchaseTime()) {
                                newestMtgPurchase = mtgPurchase;
                            }
                        }
                    }
                    handlePurchases(inappIds, nativeSubIds, newestMtgPurchase);
                } else {
                    Debug.debug(SubscriptionUtils.logTag, "Orders size : -1");
                    // A null or empty list passes all nulls, so handlePurchases finds no record
                    // and takes the remote or cached config path.
                    handlePurchases(null, null, null);
                }
            }
        };
        GmsManager.Companion.getInstance().getPurchaseData().observeForever(purchaseObserver);
    }

    public boolean isPurchaseStarted() {
        return purchaseStarted;
    }

    public boolean isOneThingInTheEnd() {
        return oneThingInTheEnd;
    }

    /**
     * Keeps the current config when it has no channel link and its end time, given in seconds and
     * multiplied by 1000 to compare with milliseconds, is still in the future. In every other case
     * the config is cleared and purchases are queried again. A non-numeric end value makes
     * parseLong throw.
     */
    public void refreshConfig() {
        Config config = configLiveData.getValue();
        if (config != null) {
            if (TextUtils.isEmpty(config.getChannelLink())) {
                String end = config.getEndedAt();
                if (!TextUtils.isEmpty(end) && Long.parseLong(end) * 1000 > System.currentTimeMillis()) {
                    return;
                }
                configLiveData.setValue(null);
                queryPurchases();
            } else {
                configLiveData.setValue(null);
                queryPurchases();
            }
        } else {
            configLiveData.setValue(null);
            queryPurchases();
        }
    }

    /**
     * When the com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable check fails, the unlock request is skipped and the config
     * path runs directly. onError also falls back to the config path, so a user type is always
     * resolved.
     */
    public void fetchRemoteConfig() {

        if (!com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            observeSubsConfig();
            return;
        }
        SubscribeApi api = HttpClientManager.getService(SubscribeApi.class);
        api.requestManualUnlock(new Callback2<Boolean>() {

            @Override
            @WorkerThread
            public boolean onResponse(Response response) {
                // Runs on a worker thread and hands the raw response to CallbackHelper, which
                // dispatches to onSuccess or onError.
                return CallbackHelper.notifyResponse(this, response);
            }

            @Override
            public void onError(Throwable e) {
                toastLiveData.postValue(getApplication().getString(R.string.failed_to_load));
                observeSubsConfig();
            }

            @Override
            public void onSuccess(Boolean data) {
                // True grants subscriber status without a store subscription and reloads prices.
                // False takes the config path and clears the special AR unlock list.
                if (data) {
                    markSubscribed();
                    publishUserType();
                } else {
                    observeSubsConfig();
                    ArMaterialConfig.setUnlockSpecialArs((SparseArray) null);
                }
            }

            @Override
            public void onComplete() {
                CallbackHelper.notifyComplete(this);
            }
        });
    }

    /**
     * Undoes what the setup steps registered: the billing listener, the purchase-list observer and
     * the config listener. Each step checks for null, and configListener is cleared, so calling
     * this twice only repeats the billing-manager calls.
     */
    public void releaseListeners() {
        if (gmsManager != null) {
            gmsManager.removeGmsManagerListener(billingListener);
            gmsManager.loadConfig();
        }
        if (purchaseObserver != null && gmsManager != null) {
            gmsManager.getPurchaseData().removeObserver(purchaseObserver);
        }
        if (configListener != null) {
            SubsConfigManager.INSTANCE.unregisterListener(configListener);
            configListener = null;
        }
    }

    /**
     * Posts true before the request. The billing listener's onFailed2 posts false again for every
     * result code.
     */
    public void restorePurchases() {
        if (isBillingReady()) {
            restoringLiveData.postValue(true);
            gmsManager.restorePurchases(AppContext.getContext());
        } else {
            toastLiveData.postValue(getApplication().getString(R.string.purchase_restore_failed));
        }
    }

    /**
     * Does not check isBillingReady itself; purchase() does that before calling it. It launches
     * the yearly product, then logs sub_cik_try, vip_purchase_clk once per source (or once with
     * source), and subscription_clk_try with the SKU and page-tracking parameters.
     */
    public void purchaseYearly(Activity activity) {
        selectedPlan = 2;
        gmsManager.subscribe(activity, yearlyProductId, 0);
        AnalyticsAgent2.logEventWithParam("sub_cik_try", "plan", "year");
        //新购买点击事件
        HashMap<String, String> map = new HashMap<>(4);
        map.put("plan", "year");
        String[] subSources = sources;
        if (subSources != null && subSources.length > 0) {
            for (String s : subSources) {
                map.put("来源", s);
                AnalyticsAgent2.logEvent("vip_purchase_clk", map);
            }
        } else {
            map.put("来源", source);
            AnalyticsAgent2.logEvent("vip_purchase_clk", map);
        }
        HashMap<String, String> stringMap = new HashMap<>(8);
        //统计来源
        String sourceClickPosition = SharedStringMap.get("source_click_position");
        if (!TextUtils.isEmpty(sourceClickPosition)) {
            stringMap.put("source_click_position", sourceClickPosition);
        }
        //订阅内容功能
        String sourceFeatureContent = SharedStringMap.get("source_feature_content");
        if (!TextUtils.isEmpty(sourceFeatureContent)) {
            stringMap.put("source_feature_content", sourceFeatureContent);
        }
        stringMap.put("SKU_ID", yearlyProductId);
        stringMap.putAll(PageTracker.getInstance().buildSpmParams());
        AnalyticsAgent2.logEventMap("subscription_clk_try", stringMap);
    }

    /**
     * Builds twelve entries the first time only and returns the same list afterwards, so changes a
     * caller makes to it persist.
     */
    public ArrayList<ContentConfig> getContentConfigs() {
        if (contentConfigs.isEmpty()) {
            contentConfigs.add(new ContentConfig(null, null, ResourceUtils.getString(R.string.sub_access_content), "#FFFFFF", R.drawable.subscribe_celestial));
            contentConfigs.add(new ContentConfig(null, null, ResourceUtils.getString(R.string.sub_access_content), "#FFFFFF", R.drawable.subscribe_element));
            contentConfigs.add(new ContentConfig(null, null, ResourceUtils.getString(R.string.sub_access_content), "#FFFFFF", R.drawable.subscribe_firm));
            contentConfigs.add(new ContentConfig(null, null, ResourceUtils.getString(R.string.sub_access_content), "#FFFFFF", R.drawable.subscribe_primary));
            contentConfigs.add(new ContentConfig(null, null, ResourceUtils.getString(R.string.sub_access_content), "#FFFFFF", R.drawable.subscribe_aquarelle));
            contentConfigs.add(new ContentConfig(null, null, ResourceUtils.getString(R.string.sub_access_content), "#FFFFFF", R.drawable.subscribe_rouge));
            contentConfigs.add(new ContentConfig(null, null, ResourceUtils.getString(R.string.sub_access_content), "#FFFFFF", R.drawable.subscribe_film_leak));
            contentConfigs.add(new ContentConfig(null, null, ResourceUtils.getString(R.string.sub_access_content), "#FFFFFF", R.drawable.subscribe_pulse));
            contentConfigs.add(new ContentConfig(null, null, ResourceUtils.getString(R.string.sub_access_content), "#FFFFFF", R.drawable.subscribe_lens));
            contentConfigs.add(new ContentConfig(null, null, ResourceUtils.getString(R.string.sub_access_content), "#FFFFFF", R.drawable.subscribe_canvas));
            contentConfigs.add(new ContentConfig(null, null, ResourceUtils.getString(R.string.sub_access_content), "#FFFFFF", R.drawable.subscribe_retro));
            contentConfigs.add(new ContentConfig(null, null, ResourceUtils.getString(R.string.sub_access_content), "#FFFFFF", R.drawable.subscribe_relight));
        }
        return contentConfigs;
    }

    /**
     * Sets both fields, so the reported plan follows the selection even before a purchase is
     * launched.
     */
    public void setPlan(int plan) {
        this.purchasePlan = plan;
        selectedPlan = purchasePlan;
    }

    public Bitmap getEffectBitmap() {
        return effectBitmap;
    }

    public String getSource() {
        return source;
    }

    public MutableLiveData<SubPriceInfo> getPriceLiveData() {
        return priceLiveData;
    }

    public String[] getSources() {
        return sources;
    }

    public MutableLiveData<Boolean> getImageReadyLiveData() {
        return imageReadyLiveData;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public int getPlan() {
        return purchasePlan;
    }

    public MutableLiveData<Boolean> getRestoringLiveData() {
        return restoringLiveData;
    }

    public MutableLiveData<Boolean> getSubscribedLiveData() {
        return subscribedLiveData;
    }

    public MutableLiveData<Config> getConfigLiveData() {
        return configLiveData;
    }

    public MutableLiveData<String> getToastLiveData() {
        return toastLiveData;
    }

    MutableLiveData<SubUserType> getUserTypeLiveData() {
        return userTypeLiveData;
    }

    /**
     * initBilling must run before queryPurchases, because the purchase flow can reach loadSkuIds,
     * which uses gmsManager, and prices arrive only through the listener it registers.
     */
    public void startBilling(boolean fetchRemote) {
        fetchOnInit = fetchRemote;
        initBilling();
        queryPurchases();
    }

    public MutableLiveData<Integer> getPurchaseStateLiveData() {
        return purchaseStateLiveData;
    }

    /**
     * A non-null config sets ONLINE_DISCOUNT first, but applyConfig still falls back to
     * resolveLocalUserType when either plan is missing, and that overwrites the type.
     */
    private void applyRemoteConfig(@Nullable Config confInfo) {
        if (confInfo == null) {
            resolveLocalUserType();
        } else {
            userType = SubUserType.USER_TYPE_ONLINE_DISCOUNT;
            applyConfig(confInfo);
        }
    }

    /**
     * hasPurchaseRecord comes only from in-app items. A subscription record wins over both config
     * paths, and hasActiveSubscription is read last, after handleSubscriptionRecord may have
     * consulted the stored flag.
     */
    private void handlePurchases(@Nullable List<String> inappProducts,
                                 @Nullable List<String> subsProducts,
                                 @Nullable MTGPurchase latestSubsPurchase) {
        // 根据订单状态确定用户身份
        hasPurchaseRecord = inappProducts != null && !inappProducts.isEmpty();

        // 保存订阅到期时间
        if (latestSubsPurchase instanceof SubsPurchase) {
            SubscribePrefs.setSubExpiryTime(
                    AppContext.getContext(),
                    ((SubsPurchase) latestSubsPurchase).getExpireTimeMs()
            );
        }

        // 如果原生侧查询到有效的订阅记录，进行特殊处理
        if (!(subsProducts == null || subsProducts.isEmpty()) && latestSubsPurchase != null) {
            handleSubscriptionRecord(latestSubsPurchase);
        } else if (fetchOnInit) {
            fetchRemoteConfig();
        } else {
            observeSubsConfig();
        }
        hasActiveSubscription = SubscribePrefs.isPurchaseApp();
    }

    /**
     * Mirrors purchaseYearly for the monthly product with the same events and no billing check.
     * purchase() does not call it; for a non-yearly plan it posts PURCHASE_STATE_ONE instead.
     */
    public void purchaseMonthly(Activity activity) {
        selectedPlan = 1;
        gmsManager.subscribe(activity, monthlyProductId, 0);
        AnalyticsAgent2.logEventWithParam("sub_cik_try", "plan", "month");
        //新购买点击事件
        HashMap<String, String> map = new HashMap<>(4);
        map.put("plan", "month");
        String[] subSources = sources;
        if (subSources != null && subSources.length > 0) {
            for (String s : subSources) {
                map.put("来源", s);
                AnalyticsAgent2.logEvent("vip_purchase_clk", map);
            }
        } else {
            map.put("来源", source);
            AnalyticsAgent2.logEvent("vip_purchase_clk", map);
        }
        HashMap<String, String> stringMap = new HashMap<>(8);
        //统计来源
        String sourceClickPosition = SharedStringMap.get("source_click_position");
        if (!TextUtils.isEmpty(sourceClickPosition)) {
            stringMap.put("source_click_position", sourceClickPosition);
        }
        //订阅内容功能
        String sourceFeatureContent = SharedStringMap.get("source_feature_content");
        if (!TextUtils.isEmpty(sourceFeatureContent)) {
            stringMap.put("source_feature_content", sourceFeatureContent);
        }
        stringMap.put("SKU_ID", monthlyProductId);
        stringMap.putAll(PageTracker.getInstance().buildSpmParams());
        AnalyticsAgent2.logEventMap("subscription_clk_try", stringMap);
    }

    /**
     * Stores the product ID and token, so later userTypeFromSku calls resolve the tier bought. The
     * expiry is saved only when it is positive for a SubsPurchase, and set to -1 for any other
     * purchase. Subscriber status then depends on the stored purchase flag, not on the record
     * alone; without it the config path runs.
     */
    private void handleSubscriptionRecord(MTGPurchase mtgPurchase) {
        Debug.verbose(SubscriptionUtils.logTag, "处理订阅记录");
        SubscribePrefs.setSubscribeProductId(mtgPurchase.getProductId());
        SubscribePrefs.setPurchaseToken(mtgPurchase.getPurchaseToken());
        if (mtgPurchase instanceof SubsPurchase) {
            long expireAt = ((SubsPurchase) mtgPurchase).getExpireTimeMs();
            if (expireAt > 0) {
                SubscribePrefs.setSubExpiryTime(AppContext.getContext(), expireAt);
            }
        } else {
            SubscribePrefs.setSubExpiryTime(AppContext.getContext(), -1L);
        }
        if (SubscribePrefs.isPurchaseApp()) {
            markSubscribed();
            publishUserType();
        } else {
            observeSubsConfig();
        }
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    /**
     * Returns the comma-free number and the currency text, or null when no digits are found. For
     * "$1,299.00", the original matches "1" at index 1, so the unit is "$" and the number is
     * "1299.00". A price that starts with its number takes the unit after a non-breaking space.
     * Without one, the split has a single element, the exception is caught, and the array comes
     * back with a null unit.
     */
    private String[] splitPriceParts(String priceWithUnit) {
        Map<String, String> stringMap = new HashMap<>(4);
        String countryCode = LocationUtils.getCountryCode(AppContext.getContext());
        stringMap.put("country_code", countryCode);
        stringMap.put("sub_price", priceWithUnit);
        AnalyticsAgent2.logEvent("subscribe_price_str", stringMap);
        String priceWithoutComma = priceWithUnit.replace(",", "");
        String[] numberAndUnit = null;
        try {
            Matcher matcher = numberPattern.matcher(priceWithUnit);
            Matcher notSeparatedComma = numberPattern.matcher(priceWithoutComma);
            if (matcher.find() && notSeparatedComma.find()) {
                numberAndUnit = new String[2];
                String matchedPrice = notSeparatedComma.group();
                numberAndUnit[0] = matchedPrice;
                if (priceWithUnit.indexOf(matcher.group()) == 0) {
                    numberAndUnit[1] = priceWithUnit.split("\u00A0")[1];
                } else {
                    numberAndUnit[1] = priceWithUnit.substring(0, priceWithUnit.indexOf(matcher.group()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return numberAndUnit;
    }

    /**
     * If the text holds no digits, group() throws IllegalStateException. computeDiscountPercent
     * catches it, and so does reportSubscribeSuccess when it comes through convertToUsdPrice.
     */
    private String extractFirstNumber(String priceWithUnit) {
        Pattern pattern = Pattern.compile(PRICE_NUMBER_REGEX);
        Matcher matcher = pattern.matcher(priceWithUnit);
        matcher.find();
        return matcher.group();
    }

    /**
     * Corner marker URLs are saved even when a plan is missing. Both plans must be present before
     * their IDs and discounts are taken and the config is published; otherwise the local tier is
     * used.
     */
    private void applyConfig(@NonNull Config config) {
        SubscribePrefs.setCornerMarkerCircleIcUrl(config.getCornerMarkerCircle());
        SubscribePrefs.setCornerMarkerSquareIcUrl(config.getCornerMarkerSquare());
        SubsPeriodConfig configMonthly = config.getMonthly();
        SubsPeriodConfig configYearly = config.getAnnually();
        if (configMonthly != null && configYearly != null) {
            monthlyProductId = configMonthly.getProductId();
            monthlyDiscount = configMonthly.getDiscount();

            yearlyProductId = configYearly.getProductId();
            yearlyDiscount = configYearly.getDiscount();

            configLiveData.postValue(config);
            publishUserType();
        } else {
            resolveLocalUserType();
        }
    }

    public void setSkipRefresh(boolean skipRefresh) {
        this.skipRefresh = skipRefresh;
    }

    /**
     * Saving of yearly over twelve months, truncated to an integer. For example, monthly 4.99 and
     * yearly 29.99: 12 × 4.99 = 59.88, and (1 − 29.99 / 59.88) × 100 = 49.92, giving "49%". Commas
     * are not stripped here, so "1,200" parses as 1. Returns null when either price is empty or
     * parsing fails.
     */
    @Nullable
    public String computeDiscountPercent() {
        SubPriceInfo priceInfo = priceLiveData.getValue();
        if (priceInfo != null && !TextUtils.isEmpty(priceInfo.getMonthlyPrice()) && !TextUtils.isEmpty(priceInfo.getYearlyPrice())) {
            try {
                String monthlyPriceString = extractFirstNumber(priceInfo.getMonthlyPrice());
                float monthlyPrice = Float.parseFloat(monthlyPriceString);
                String yearlyPriceString = extractFirstNumber(priceInfo.getYearlyPrice());
                float yearly = Float.parseFloat(yearlyPriceString);
                float monthlyTotalPriceYearly = monthlyPrice * 12;
                int saveP = (int) ((1 - yearly / monthlyTotalPriceYearly) * 100);
                return saveP + "%";
            } catch (Throwable e) {
                Debug.debug(e);
            }
        }
        return null;
    }

    /**
     * 转换当地货币为美元
     */
    private String convertToUsdPrice(String priceLocal, boolean isYearly) {
        // Runs outside the try, so a price without digits throws to the caller.
        String priceNumber = extractFirstNumber(priceLocal);
        String outcome;
        try {
            // Example: "JP¥3600" (commas already removed) gives 3600 / 111.60 = 32.258, formatted
            // "32.26". A "US" prefix passes the number through unchanged.
            double usdValue = Double.valueOf(priceNumber);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");

            //汇率 当地货币兑换美元
            if (priceLocal.startsWith("JP")) {   //日圆
                usdValue = usdValue / 111.60d;
            } else if (priceLocal.startsWith("KR")) {//韩元
                usdValue = usdValue / 1158.28d;
            } else if (priceLocal.startsWith("RU")) {//卢布
                usdValue = usdValue / 64.75d;
            } else if (priceLocal.startsWith("US")) {//美元
                //不必转换
            } else if (priceLocal.startsWith("IN")) {//印度卢比
                usdValue = usdValue / 69.86d;
            } else if (priceLocal.startsWith("TH")) {//泰铢
                usdValue = usdValue / 31.91d;
            } else if (priceLocal.startsWith("VN")) {//越南盾
                usdValue = usdValue / 23265.10d;
            } else if (priceLocal.startsWith("ID")) {//印尼盾
                usdValue = usdValue / 14186d;
            } else {//其他货币
                // Unknown prefixes report a fixed amount chosen by previousUserType. If
                // previousUserType is null, the NullPointerException is caught below and the raw
                // number is returned.
                if (previousUserType.equals(SubUserType.USER_TYPE_NEW_DISCOUNT) || previousUserType.equals(SubUserType.USER_TYPE_DISCOUNT)) {
                    usdValue = isYearly ? 31.99d : 4.99d;
                } else if (previousUserType.equals(SubUserType.USER_TYPE_NORMAL) || previousUserType.equals(SubUserType.USER_TYPE_ONLINE_DISCOUNT)) {
                    usdValue = isYearly ? 42.99d : 5.99d;
                } else {
                    usdValue = isYearly ? 42.99d : 5.99d;
                }
            }
            outcome = decimalFormat.format(usdValue);
        } catch (Exception e) {
            return priceNumber;
        }
        return outcome;
    }

    /**
     * The festival, returning-user and new-user tiers use fixed IDs and also query both full-price
     * IDs, so onProductsLoaded can show a crossed-out price. NORMAL sets the full-price IDs and
     * falls through into the ONLINE_DISCOUNT check, which keeps config-supplied IDs and puts in
     * full-price IDs only where they are empty. Any other type leaves the current IDs as they are
     * before they are queried.
     */
    private void loadSkuIds(SubUserType userType) {
        List<String> skuIds = new ArrayList<>();
        //全价商品ID
        String yearlyFull = "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1year.fullprice";
        String monthlyFull = "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1month.fullprice";
        switch (userType) {
            case USER_TYPE_FEAST_DISCOUNT:
                // 节假日折扣
                monthlyProductId = "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1month.festival";
                yearlyProductId = "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1year.festival";
                skuIds.add(monthlyFull);
                skuIds.add(yearlyFull);
                break;
            case USER_TYPE_DISCOUNT:
                // 老用户折扣
                monthlyProductId = "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1month.25discount";
                yearlyProductId = "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1year.25discount";
                skuIds.add(monthlyFull);
                skuIds.add(yearlyFull);
                break;
            case USER_TYPE_NEW_DISCOUNT:
                // 新用户折扣
                monthlyProductId = "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1month.25discount.new.users";
                yearlyProductId = "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1year.25discount.new.users";
                skuIds.add(monthlyFull);
                skuIds.add(yearlyFull);
                break;
            case USER_TYPE_NORMAL:
                // 全价
                monthlyProductId = monthlyFull;
                yearlyProductId = yearlyFull;
                // 继续执行在线折扣的空值兜底
            case USER_TYPE_ONLINE_DISCOUNT:
                monthlyProductId = !TextUtils.isEmpty(monthlyProductId) ?
                        monthlyProductId : monthlyFull;
                yearlyProductId = !TextUtils.isEmpty(yearlyProductId) ?
                        yearlyProductId : yearlyFull;
                break;
            default:
                break;
        }
        skuIds.add(monthlyProductId);
        skuIds.add(yearlyProductId);
        Debug.verbose(SubscriptionUtils.logTag, "月商品ID：" + monthlyProductId);
        Debug.verbose(SubscriptionUtils.logTag, "年商品ID：" + yearlyProductId);
        gmsManager.querySubscribeProducts(skuIds);
    }

    /**
     * Maps a stored product ID back to its tier. Any unknown ID counts as an online discount, and
     * a null ID throws NullPointerException from the string switch.
     */
    private SubUserType userTypeFromSku(String sku) {
        switch (sku) {
            case "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1month.25discount.new.users":
            case "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1year.25discount.new.users":
                return SubUserType.USER_TYPE_NEW_DISCOUNT;
            case "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1month.25discount":
            case "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1year.25discount":
                return SubUserType.USER_TYPE_DISCOUNT;
            case "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1month.festival":
            case "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1year.festival":
                return SubUserType.USER_TYPE_FEAST_DISCOUNT;
            case "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1month.fullprice":
            case "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1year.fullprice":
                return SubUserType.USER_TYPE_NORMAL;
            default:
                return SubUserType.USER_TYPE_ONLINE_DISCOUNT;
        }
    }

    /**
     * Finds the first and last digit, checking only the low 8 bits of each char, and parses the
     * span between them with the default-locale NumberFormat. It divides by ratio and formats the
     * result with two decimals. For example, the number "7.49" with ratio 0.75 becomes "9.99". A
     * ParseException is printed and "" is returned.
     */
    public String scalePriceString(String price,
                                   float ratio) {
        int begin = 0;
        int end = price.length() - 1;
        for (int i = 0; i < price.length(); ++i) {
            char temp = price.charAt(i);
            int u = temp & 0xFF;
            if (u >= '0' && u <= '9') {
                begin = i;
                break;
            }
        }
        for (int i = price.length() - 1; i >= 0; --i) {
            char temp = price.charAt(i);
            int u = temp & 0xFF;
            if (u >= '0' && u <= '9') {
                end = i;
                break;
            }
        }
        String header = "";
        if (begin > 0) {
            header = price.substring(0, begin - 1);
        }
        String tail = "";
        if (price.length() > end + 1) {
            tail = price.substring(end + 1);
        }
        String numberStr = price.substring(begin, end + 1);

        NumberFormat numberFormat = NumberFormat.getInstance();
        float priceF;
        try {
            Number number = numberFormat.parse(numberStr);
            priceF = number.floatValue();
            priceF = priceF / ratio;
            DecimalFormat myformat = new DecimalFormat("#0.00");
            numberStr = myformat.format(priceF);
            return header + numberStr + tail;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Refuses with a toast when billing is not ready, no prices are loaded or activity is null.
     * Otherwise a yearly plan launches at once, while any other plan only posts state ONE for the
     * screen to act on.
     */
    public void purchase(Activity activity) {
        SubPriceInfo priceInfo = this.priceInfo;
        if (!isBillingReady() || priceInfo == null || priceInfo.isPriceEmpty() || activity == null) {
            toastLiveData.postValue(getApplication().getString(R.string.sub_failed_to_purchase));
            return;
        }
        purchaseStarted = true;
        if (purchasePlan == 2) {
            purchaseYearly(activity);
        } else {
            purchaseStateLiveData.postValue(PURCHASE_STATE_ONE);
        }
    }

    public void setSources(String[] sources) {
        this.sources = sources;
    }

    /**
     * Empty text is ignored, so source keeps its previous value, which is "" at first.
     */
    public void setSource(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        source = text;
    }

    /**
     * The flag is forced false when the image path is empty or fails the com.renvozo.library.k.g.FileUtils.exists
     * check, so no image load starts. intent must be non-null.
     */
    public void loadIntentExtras(Intent intent, int targetW, int targetH) {
        // Read before the path check, which may then override it.
        oneThingInTheEnd = intent.getBooleanExtra("one_thing_in_the_end", false);
        String path = intent.getStringExtra("KEY_EFFECT_IMAGE");
        if (TextUtils.isEmpty(path) || !com.renvozo.library.k.g.FileUtils.exists(path)) {
            oneThingInTheEnd = false;
        }
        if (oneThingInTheEnd) {
            loadImageAndDetectFaces(path, targetW, targetH);
        }
    }

    /**
     * The original is expected at a fixed file in the studio cache. Both files are checked again
     * on the worker because they may change after submission. Face centers are averaged and then
     * multiplied by the image size, so the bounds are treated as fractions: centers at 0.4 and 0.6
     * on a 1000-px-wide image give x = 500. The original is cropped only when its size matches the
     * effect image, and the ready flag is posted either way.
     */
    public void loadImageAndDetectFaces(String path, int previewWidth, int previewHeight) {
        String originalPath = PathUtil.getStudioCacheDir(AppContext.getContext(), "original")
                + "/original.jpg";
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(originalPath)) {
            return;
        }
        TaskExecutor.submitFast(new TimedTask("Init-Image-Task") {
            @Override
            public void execute() {
                if (!com.renvozo.library.k.g.FileUtils.exists(path)
                        || !com.renvozo.library.k.g.FileUtils.exists(originalPath)) {
                    return;
                }
                Bitmap bitmapEffect = CacheUtil.cache2AndroidBitmap(path);
                Bitmap bitmapOriginal = CacheUtil.cache2AndroidBitmap(originalPath);

                MTFaceResult faceResult = FaceDetector.getInstance().detectFace(bitmapEffect);
                if (faceResult != null && faceResult.faces != null && faceResult.faces.length > 0) {
                    float faceCenterX = 0f;
                    float faceCenterY = 0f;
                    for (int i = 0; i < faceResult.faces.length; i++) {
                        MTFace face = faceResult.faces[i];
                        faceCenterX += face.faceBounds.centerX();
                        faceCenterY += face.faceBounds.centerY();
                    }
                    faceCenterX = faceCenterX / faceResult.faces.length;
                    faceCenterY = faceCenterY / faceResult.faces.length;
                    int centerX = (int) (bitmapEffect.getWidth() * faceCenterX + 0.5);
                    int centerY = (int) (bitmapEffect.getHeight() * faceCenterY + 0.5);

                    effectBitmap = cropAroundFace(bitmapEffect, centerX, centerY,
                            previewWidth, previewHeight);

                    if (bitmapEffect.getWidth() == bitmapOriginal.getWidth()
                            && bitmapEffect.getHeight() == bitmapOriginal.getHeight()) {
                        originalBitmap = cropAroundFace(bitmapOriginal, centerX, centerY,
                                previewWidth, previewHeight);
                    }
                } else {
                    // Without faces, both images are cropped around their own centers.
                    effectBitmap = cropAroundFace(bitmapEffect, bitmapEffect.getWidth() / 2,
                            bitmapEffect.getHeight() / 2, previewWidth, previewHeight);
                    if (bitmapEffect.getWidth() == bitmapOriginal.getWidth()
                            && bitmapEffect.getHeight() == bitmapOriginal.getHeight()) {
                        originalBitmap = cropAroundFace(bitmapOriginal, bitmapOriginal.getWidth() / 2,
                                bitmapOriginal.getHeight() / 2, previewWidth, previewHeight);
                    }
                }
                imageReadyLiveData.postValue(true);
            }
        });
    }

    /**
     * Takes the largest crop with the preview's aspect ratio and centers it on the given point,
     * clamped inside the bitmap. For example, a 3000×4000 source with a 1080×1920 preview gives
     * 3000/1080 = 2.78 ≥ 4000/1920 = 2.08, so cropH = 4000 and cropW = 2250. A center x of 500
     * then clamps left to 0. The crop is scaled down to fit the preview and given 10 dp rounded
     * corners.
     */
    private Bitmap cropAroundFace(
            Bitmap src,
            int faceCenterX,
            int faceCenterY,
            int width,
            int height) {
        Bitmap scaledBitmap;
        Bitmap corner;
        int bitmapW = src.getWidth();
        int bitmapH = src.getHeight();
        int cropW, cropH;
        if (((bitmapW * 1f) / width) >= (bitmapH * 1f / height)) {
            cropH = bitmapH;
            cropW = (int) ((bitmapH * width) * 1f / height);
        } else {
            cropW = bitmapW;
            cropH = (int) ((bitmapW * height) * 1f / width);
        }
        int left = Math.max(0, faceCenterX - cropW / 2);
        if (left + cropW > bitmapW) {
            left = bitmapW - cropW;
            left = Math.max(0, left);
        }
        int top = Math.max(0, faceCenterY - cropH / 2);
        if (top + cropH > bitmapH) {
            top = bitmapH - cropH;
            top = Math.max(0, top);
        }
        // 裁剪、缩放到预览尺寸后再加圆角
        corner = com.renvozo.library.k.e.BitmapUtils.crop(src, left, top, cropW, cropH);
        scaledBitmap = com.renvozo.library.k.e.BitmapUtils.scaleDownToFit(corner, width, height);
        corner = com.renvozo.library.k.e.BitmapUtils.roundCorners(scaledBitmap, (float) com.renvozo.library.device.DeviceUtils.dipToPx(10.0F), true);
        return corner;

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Despite the name, this returns a per-day price. The price is divided by 30 or 365 and the
     * day label appended; for example, a yearly number of 29.99 becomes 29.99 / 365 = 0.082, shown
     * as "0.08". Empty input gives the placeholder "---" with the label.
     */
    public String formatTrialDays(String priceInfo, boolean monthly) {
        String trialDay = EMPTY_PRICE_PLACEHOLDER + getApplication().getString(R.string.sub_day);
        if (TextUtils.isEmpty(priceInfo)) {
            return trialDay;
        }
        return formatDividedPrice(priceInfo, monthly ? 30 : 365)
                + getApplication().getString(R.string.sub_day);
    }

    /**
     * Logs the price string with the country code on every call, then uses the same digit-span
     * parsing as scalePriceString but divides by an integer divisor. A ParseException yields "".
     */
    public String formatDividedPrice(String text, int divisor) {
        Map<String, String> stringMap = new HashMap<>(4);
        String countryCode = LocationUtils.getCountryCode(AppContext.getContext());
        stringMap.put("country_code", countryCode);
        stringMap.put("sub_price", text);
        AnalyticsAgent2.logEvent("subscribe_price_str", stringMap);
        int begin = 0;
        int end = text.length() - 1;
        for (int i = 0; i < text.length(); ++i) {
            char temp = text.charAt(i);
            int u = temp & 0xFF;
            if (u >= '0' && u <= '9') {
                begin = i;
                break;
            }
        }
        for (int i = text.length() - 1; i >= 0; --i) {
            char temp = text.charAt(i);
            int u = temp & 0xFF;
            if (u >= '0' && u <= '9') {
                end = i;
                break;
            }
        }
        String header = "";
        if (begin > 0) {
            header = text.substring(0, begin - 1);
        }
        String tail = "";
        if (text.length() > end + 1) {
            tail = text.substring(end + 1);
        }
        String numberStr = text.substring(begin, end + 1);

        NumberFormat numberFormat = NumberFormat.getInstance();
        float priceF;
        try {
            Number number = numberFormat.parse(numberStr);
            priceF = number.floatValue();
            priceF = priceF / divisor;
            DecimalFormat myformat = new DecimalFormat("#0.00");
            numberStr = myformat.format(priceF);
            return header + numberStr + tail;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns "" for an empty price, so no parse is attempted when the store returned nothing for
     * that product.
     */
    public String formatScaledPrice(String monthlyPrice, float monthlyDiscount) {
        if (TextUtils.isEmpty(monthlyPrice)) {
            return "";
        }
        return scalePriceString(monthlyPrice, monthlyDiscount);
    }

    /**
     * Same two-decimal pattern as the price formatters, for example 9.9867 becomes "9.99".
     */
    private String formatFloat(float p) {
        DecimalFormat myformat = new DecimalFormat("#0.00");
        return myformat.format(p);
    }
}
