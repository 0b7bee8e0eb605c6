/*
 * Routes one-off purchases and subscriptions to two platform objects loaded by reflection. It also
 * keeps small in-memory caches: owned ids, material ids unlocked by in-app products, and material
 * ids covered by subscriptions. The constructor fixes three page URLs and creates both platforms,
 * and every forwarding method depends on that having succeeded. A status query either answers at
 * once from a cached set (protocol 0) or fetches fresh material lists through the platforms and
 * ProductApi, rebuilds the cache and answers on the main thread. Purchase calls wrap the caller's
 * callback, so a completed purchase also refreshes materials and notifies the SDK-wide
 * SubsUiHandler when one is registered.
 */
package com.zenralor.col.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zenralor.col.ColSdk;
import com.zenralor.col.R;
import com.zenralor.col.SubsApi;
import com.zenralor.col.SubsUiHandler;
import com.zenralor.col.api.ProductApi;
import com.zenralor.col.db.SubsStorage;
import com.zenralor.col.core.models.MaterialBean;
import com.zenralor.col.core.models.ProductBean;
import com.zenralor.col.core.models.ProductListBean;
import com.zenralor.col.util.JsonUtils;
import com.zenralor.col.util.PhotoLogger;
import com.zenralor.col.util.ThreadUtils;
import com.zenralor.col.storage.bean.SubsShortBean;
import com.zenralor.col.web.FenteLio16Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * this class implements platform as well as subscription
 */

public class PurchaseManager implements SubsApi, PurchasePlatform, SubsPlatform {
    private final String TAG = PurchaseManager.class.getSimpleName();

    /**
     * Filled by subscribe and by a finished rewarded video, emptied by unsubscribe; as a set it
     * keeps a repeated id once, and getSubscribedIds hands out a copy.
     */
    private Set<String> ownedIds;
    /**
     * Rebuilt by queryInAppMaterials and grown by completed purchases; protocol version 0 returns
     * it as it stands.
     */
    private Set<String> inAppMaterialIds;
    /**
     * Replaced as a whole on each subscription query with a non-zero protocol version.
     */
    private Set<String> subsMaterialIds;

    /**
     * Guard for the subscription forwarding calls; when it is false those calls do nothing.
     */
    private boolean isSubsReady() {
        return subsPlatform != null;
    }

    /**
     * html 页面 URL
     */
    private String inAppUrl;
    /**
     * Base for checkSubsFor, which appends a material parameter on each call.
     */
    private String payUrl;
    /**
     * Base for checkSubsState, which appends a channel parameter.
     */
    private String subsUrl;

    /**
     * Backend for one-off product purchases, chosen by the gplay flag.
     */
    private PurchasePlatform purchasePlatform;
    /**
     * Subscription backend; the same class is loaded whichever purchasePlatform is chosen.
     */
    private SubsPlatform subsPlatform;

    /**
     * In debug mode a non-empty url replaces the enum's pre-release base, while release mode
     * always uses proUrl and ignores url. With base B the three pages become B/#/, B/#/pay and
     * B/#/subs. Any reflection failure in initPlatforms is rethrown unchecked, so construction
     * either yields both platforms or throws.
     */
    public PurchaseManager(boolean isDebug, boolean gplay, String url, IPStoreUrlEnum ipStoreUrl) {
        if (isDebug) {
            inAppUrl = (TextUtils.isEmpty(url) ? ipStoreUrl.preUrl : url) + "/#/";
            payUrl = (TextUtils.isEmpty(url) ? ipStoreUrl.preUrl : url) + "/#/pay";
            subsUrl = (TextUtils.isEmpty(url) ? ipStoreUrl.preUrl : url) + "/#/subs";
        } else {
            inAppUrl = ipStoreUrl.proUrl + "/#/";
            payUrl = ipStoreUrl.proUrl + "/#/pay";
            subsUrl = ipStoreUrl.proUrl + "/#/subs";
        }

        // These numbers are only the starting capacities; the sets grow as needed.
        ownedIds = new HashSet<>(20);
        inAppMaterialIds = new HashSet<>(20);
        subsMaterialIds = new HashSet<>(20);

        try {
            initPlatforms(gplay, isDebug);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Implementations are created by class name through reflection, so each named class must be on
     * the classpath and have a public no-argument constructor, or an exception escapes here.
     * setTestMode has to run after both assignments because it dereferences purchasePlatform.
     */
    private void initPlatforms(boolean gplay, boolean isDebug) throws Exception {
        if (gplay) {
            purchasePlatform =  (PurchasePlatform) Class.forName("com.zenralor.col.gplay.GooglePlayPayment").newInstance();
        } else {
            purchasePlatform = (PurchasePlatform) Class.forName("com.zenralor.col.own.IPOwnPlatform").newInstance();
        }
        subsPlatform = (SubsPlatform) Class.forName("com.zenralor.col.gplaysubs.IPGooglePlaySubsPlatform").newInstance();
        setTestMode(isDebug);
    }

    /**
     * Reads the stored subscription list, kept as JSON under the canonical class name of
     * SubsShortBean, and joins the material ids of the entries whose subId is in subsIds. For
     * example, stored A→[m1,m2] and B→[m3] with subsIds [B] give [m3]; a material listed by two
     * matching entries appears twice because the result is a list.
     */
    private List<String> resolveSubsMaterials(List<String> subsIds) {
        List<String> res = new ArrayList<>();
        String valueStr = SubsStorage.getInstance().load(SubsShortBean.class.getCanonicalName(), true, null);
        List<SubsShortBean> allSubs = JsonUtils.parseList(valueStr, SubsShortBean.class);
        if (allSubs != null && allSubs.size() > 0) {
            for (int i = 0; i < allSubs.size(); i++) {
                SubsShortBean subsShortBean = allSubs.get(i);
                if (subsIds.contains(subsShortBean.getSubId())) {
                    res.addAll(subsShortBean.getMaterialIds());
                }
            }
        }

        return res;
    }

    /**
     * Protocol version 0 answers from the cache with no lookup. Any other version asks
     * purchasePlatform for material ids, then fetches their product details on a background thread
     * before the cache is rebuilt.
     */
    private void queryInAppMaterials(int protocolVersion, ResultCallback callback) {
        if (protocolVersion == 0) {
            // The cached answer also goes through the main thread, so successful results always
            // reach the caller there.
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // A fresh ArrayList is passed, so the caller cannot change the cache
                        // through it.
                        callback.onListResult(new ArrayList<>(inAppMaterialIds));
                    }
                }
            });
        } else {
            // The Activity argument is a bare null, so the callback's type (MaterialsCallback)
            // picks the purchasePlatform overload of queryMaterials.
            queryMaterials(protocolVersion, new MaterialsCallback() {
                @Override
                public void onMaterials(List<String> materialIds) {
                    // A null or empty id list only clears the cache.
                    if (materialIds != null && materialIds.size() > 0) {
                        ThreadUtils.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                ProductListBean bean = ProductApi.fetchProducts(materialIds);
                                // A response counts only with code 200 and non-null data;
                                // otherwise the caller gets a fixed message through onSuccess
                                // instead of onListResult.
                                if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                                    ProductBean data = bean.getData();
                                    // The cache is cleared only after a usable response, so a
                                    // failed fetch leaves the previous ids in place.
                                    inAppMaterialIds.clear();
                                    if (data != null && data.getMaterials() != null) {
                                        for (MaterialBean materialBean : data.getMaterials()) {
                                            if (materialBean != null && materialBean.getId() != null) {
                                                // Ids of any type are stored as their toString
                                                // value; null beans and null ids are skipped.
                                                inAppMaterialIds.add(materialBean.getId().toString());
                                            }
                                        }
                                    }
                                    ThreadUtils.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (callback != null) {
                                                callback.onListResult(new ArrayList<>(inAppMaterialIds));
                                            }
                                        }
                                    });
                                } else {
                                    ThreadUtils.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (callback != null) {
                                                callback.onSuccess("can't get result");
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        inAppMaterialIds.clear();
                    }
                }

                @Override
                public void onMaterialsError(int code, String errMsg) {
                    // A platform error reaches the caller as onSuccess carrying the error text, on
                    // the thread the platform calls back on.
                    if (callback != null) {
                        callback.onSuccess(errMsg);
                    }
                }
            }, null);
        }

    }

    /**
     * Same structure as queryInAppMaterials, but the ids come straight from the subscription
     * platform's SubsShortBean list, with no product fetch.
     */
    private void querySubsMaterials(int protocolVersion, ResultCallback callback) {
        if (protocolVersion == 0) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onListResult(new ArrayList<>(subsMaterialIds));
                    }
                }
            });
        } else {
            // SubsListCallback picks the subsPlatform overload of queryMaterials.
            queryMaterials(protocolVersion, new SubsListCallback() {
                @Override
                public void onSubsList(List<SubsShortBean> subsShortBeans) {
                    // Joins the material ids of every subscription; a null or empty list empties
                    // the cache and still reports an empty result.
                    List<String> materialIds = new ArrayList<>();
                    if (subsShortBeans != null && subsShortBeans.size() > 0) {
                        for (SubsShortBean subsShortBean :
                                subsShortBeans) {
                            materialIds.addAll(subsShortBean.getMaterialIds());
                        }
                    }

                    // Replacing the whole set drops ids from subscriptions that are no longer
                    // listed.
                    subsMaterialIds.clear();
                    subsMaterialIds.addAll(materialIds);

                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onListResult(new ArrayList<>(subsMaterialIds));
                            }
                        }
                    });
                }

                @Override
                public void onSubsListError(int code, String errMsg) {
                    if (callback != null) {
                        callback.onSuccess(errMsg);
                    }
                }
            }, null);
        }
    }

    @Override
    public List<String> getSubscribedIds() {
        // Returns a snapshot, so later subscribe or unsubscribe calls do not change the list a
        // caller already holds.
        return new ArrayList<>(ownedIds);
    }
    /**
     * 可对接使用，在订阅状态发生变化的时候，调用对应的方法
     */


    @Override
    public void subscribe(List<String> subsIds) {
        // A null list is ignored; ids already owned stay single because ownedIds is a set.
        if (subsIds != null) {
            ownedIds.addAll(subsIds);
        }
    }

    @Override
    public void subscribe(String... subsIds) {
        if (subsIds != null) {
            // Same as the list form, for varargs; a null array is ignored.
            Collections.addAll(ownedIds, subsIds);
        }
    }

    @Override
    public void unsubscribe(List<String> subsIds) {
        if (subsIds != null) {
            // Removes every listed id that is present; ids not owned are ignored.
            ownedIds.removeAll(subsIds);
        }
    }

    @Override
    public void unsubscribe(String... subsIds) {
        if (subsIds != null) {
            for (String subsId :
                    subsIds) {
                ownedIds.remove(subsId);
            }
        }
    }

    public void addOwnedFromVideo(String[] materialIds, boolean rewardedVideoResult, String errorMsg) {
        // The material ids are granted only when the rewarded video finished; otherwise nothing is
        // added and a fixed message is logged.
        if (rewardedVideoResult) {
            Collections.addAll(ownedIds, materialIds);
        } else {
            PhotoLogger.logError("Incentive Video do not play finished!");
        }
    }

    @Override
    public List<SubsShortBean> getSubsList() {
        // Reads the same stored JSON as resolveSubsMaterials and returns the parsed list without
        // filtering it.
        String valueStr = SubsStorage.getInstance().load(SubsShortBean.class.getCanonicalName(), true, null);
        return JsonUtils.parseList(valueStr, SubsShortBean.class);
    }

    @Override
    public void queryStatus(int protocolVersion, ResultCallback callback) {
        // Defaults to the in-app lookup; the literal has the same value as PurchaseType.INAPP.
        queryStatusWithKey(protocolVersion, callback, "inapp");
    }

    @Override
    public void queryStatusWithKey(int protocolVersion, ResultCallback callback, String key) {
        // Only the two PurchaseType keys lead to a query; any other key returns without calling
        // the callback.
        switch (key) {
            case PurchaseType.SUBS:
                querySubsMaterials(protocolVersion, callback);
                break;
            case PurchaseType.INAPP:
                queryInAppMaterials(protocolVersion, callback);
                break;
        }
    }

    /**
     * For INAPP it calls ProductApi.fetchProducts on the calling thread, the same call the other
     * paths run in the background. It returns null for an unusable response, but an empty list
     * when the response simply holds no materials. SUBS reads the stored subscriptions, and any
     * other key gives an empty list.
     */
    private List<String> resolveMaterials(String key, List<String> subsIds) {
        List<String> res = new ArrayList<>();
        switch (key) {
            case PurchaseType.INAPP:
                ProductListBean bean = ProductApi.fetchProducts(subsIds);
                ProductBean data;
                if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                    data = bean.getData();
                    if (data != null && data.getMaterials() != null) {
                        for (MaterialBean materialBean : data.getMaterials()) {
                            if (materialBean != null && materialBean.getId() != null) {
                                res.add(materialBean.getId().toString());
                            }
                        }
                    }
                    return res;
                } else {
                    return null;
                }
            case PurchaseType.SUBS:
                res = resolveSubsMaterials(subsIds);
                break;
            default:
                res = new ArrayList<>();
        }
        return res;
    }

    @Override
    public boolean isSubsValid(Context context, int animEnter, int productVersion) {
        // Opens the root store page; the result only says whether startWithScroll reports a start,
        // not whether any subscription is valid.
        boolean started = FenteLio16Activity.startWithScroll(context,
                inAppUrl, productVersion);
        // The enter animation is applied only when a page started, the context is an Activity and
        // animEnter is non-zero; it is then paired with the fade-out exit resource.
        if (started && context instanceof Activity && animEnter != 0) {
            ((Activity) context).overridePendingTransition(animEnter, R.anim.anim_fade_out);
        }
        return started;
    }

    /**
     * 到 H5 页面，检验订阅状态，如未订阅，则订阅
     */
    @Override
    public boolean checkSubsFor(Context context, String scrollTo, int animEnter, int productVersion) {
        // For example scrollTo m7 gives payUrl?material=m7; string concatenation turns a null
        // scrollTo into the text null, and the value is not URL-encoded.
        String url = payUrl + "?material=" + scrollTo;
        boolean started = FenteLio16Activity.startWithScroll(context, url, productVersion);
        if (started && context instanceof Activity && animEnter != 0) {
            ((Activity) context).overridePendingTransition(animEnter, R.anim.anim_fade_out);
        }
        return started;
    }

    @Override
    public boolean checkSubsState(Context context, int postion, int animEnter, int productVersion) {
        // The channel number is appended as text; for example postion 3 gives subsUrl?channel=3.
        boolean started = FenteLio16Activity.startWithScroll(context, subsUrl + "?channel=" + postion, productVersion);
        if (started && context instanceof Activity && animEnter != 0) {
            ((Activity) context).overridePendingTransition(animEnter, R.anim.anim_fade_out);
        }
        return started;
    }

    @Override
    public void setTestMode(boolean testMode) {
        // The subscription platform is checked for null but purchasePlatform is not, so this
        // relies on purchasePlatform already being assigned.
        if (isSubsReady()) {
            subsPlatform.setTestMode(testMode);
        }
        purchasePlatform.setTestMode(testMode);
    }

    @Override
    public void queryValidSubs(String[] subsIds, ValidSubsCallback callback, @Nullable Activity activity) {
        if (isSubsReady()) {
            subsPlatform.queryValidSubs(subsIds, callback, activity);
        }
    }

    @Override
    public void queryMaterials(int protocolVersion, SubsListCallback callback, @Nullable Activity activity) {
        if (isSubsReady()) {
            subsPlatform.queryMaterials(protocolVersion, callback, activity);
        }
    }

    @Override
    public void purchase(String subId, SubsCallback callback, @Nullable Activity firstActivity) {
        if (isSubsReady()) {
            // Wraps the caller's callback so that completion also refreshes subscription materials
            // and shows the SDK dialog; the Activity is held only through a WeakReference.
            subsPlatform.purchase(subId, new WeakSubsCallback(callback, new WeakReference<Activity>(firstActivity)), firstActivity);
        }
    }

    @Override
    public void queryValidProducts(String[] materialIds, ValidProductsCallback callback, Activity activity) {
        // In-app calls are forwarded without a guard because the constructor always sets
        // purchasePlatform or throws.
        purchasePlatform.queryValidProducts(materialIds, callback, activity);
    }

    @Override
    public void queryMaterials(int protocolVersion, MaterialsCallback callback, Activity activity) {
        purchasePlatform.queryMaterials(protocolVersion, callback, activity);
    }

    @Override
    public void purchase(String subId, PurchaseCallback callback, @Nullable Activity firstActivity) {
        // Wrapping lets a completed purchase update inAppMaterialIds and notify the SubsUiHandler.
        purchasePlatform.purchase(subId, new WeakPurchaseCallback(callback, new WeakReference<Activity>(firstActivity)), firstActivity);
    }

    @Override
    public void verifyPurchase(String id, PurchaseResultListener listener, @Nullable Activity context) {
        purchasePlatform.verifyPurchase(id, listener, context);
    }

    /**
     * Passes each event on to the caller's callback when that callback is non-null. Only the
     * Activity is held weakly; the wrapped callback itself is a strong reference.
     */
    private class WeakPurchaseCallback implements PurchaseCallback {

        private PurchaseCallback callback;

        private WeakReference<Activity> activityRef;

        public WeakPurchaseCallback(PurchaseCallback callback, WeakReference<Activity> activityRef) {
            this.callback = callback;
            this.activityRef = activityRef;
        }

        @Override
        public void onPending(String productId) {
            if (callback != null) {
                callback.onPending(productId);
            }
        }

        @Override
        public void onComplete(final String productId) {
            if (callback != null) {
                callback.onComplete(productId);
            }
            // The SDK-wide handler is read after the event is forwarded; if none is registered, no
            // material fetch happens.
            final SubsUiHandler callback1 = ColSdk.getInstance().getSubsCallback();
            if (callback1 == null) {
                return;
            }
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // Runs in the background; a response without code 200 and data ends the work
                    // without notifying anyone.
                    ProductListBean bean = ProductApi.fetchProducts(productId);
                    if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                        ProductBean data = bean.getData();

                        if (data == null) {
                            return;
                        }

                        final List<String> materials = new ArrayList<>();
                        // Each id is added to the shared in-app cache and also collected for this
                        // notification, so ids cached by earlier queries remain.
                        for (MaterialBean materialBean : data.getMaterials()) {
                            if (materialBean!=null && materialBean.getId() != null) {
                                inAppMaterialIds.add(materialBean.getId().toString());
                                materials.add(materialBean.getId().toString());
                            }
                        }

                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // The Activity may have been garbage-collected by now, in which
                                // case the handler receives null.
                                Activity activity = activityRef.get();
                                callback1.notifyMaterialsLoaded(activity, materials);
                            }
                        });
                    }
                }
            });
        }

        @Override
        public void onSuccess(String productId) {
            if (callback != null) {
                callback.onSuccess(productId);
            }
        }

        @Override
        public void onError(String productId, int code, String errMsg) {
            if (callback != null) {
                callback.onError(productId, code, errMsg);
            }
        }

        @Override
        public void onCancel(String productId) {
            if (callback != null) {
                callback.onCancel(productId);
            }
        }
    }

    /**
     * Package-private so SubsPurchaseTask can read activityRef. It forwards each event like the
     * purchase wrapper, and completion also schedules a refresh of subscription status.
     */
    class WeakSubsCallback implements SubsCallback {

        private SubsCallback callback;

        WeakReference<Activity> activityRef;

        public WeakSubsCallback(SubsCallback callback, WeakReference<Activity> activityRef) {
            this.callback = callback;
            this.activityRef = activityRef;
        }

        @Override
        public void onPending(String subId) {
            if (callback != null) {
                callback.onPending(subId);
            }
        }

        @Override
        public void onComplete(final String productId) {
            if (callback != null) {
                callback.onComplete(productId);
            }
            final SubsUiHandler callback1 = ColSdk.getInstance().getSubsCallback();
            if (callback1 == null) {
                return;
            }
            // The task runs on the main thread and queries through ColSdk's SubsApi, not through
            // this instance directly.
            ThreadUtils.runOnMainThread(new SubsPurchaseTask(this, callback1, productId));
        }

        @Override
        public void onSuccess(String subId) {
            if (callback != null) {
                callback.onSuccess(subId);
            }
        }

        @Override
        public void onError(String subId, int code, String errMsg) {
            if (callback != null) {
                callback.onError(subId, code, errMsg);
            }
        }
    }

}
