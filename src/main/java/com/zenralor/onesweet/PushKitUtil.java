/*
 * Supports a push SDK inside the host app: it reads manifest meta-data, builds intents that carry
 * push results (tokens, aliases, notification events) to the app's push receiver, checks whether
 * the device supports push, and supplies shared objects (logger, background thread, HTTP client).
 * Each result-sending method follows the same path: it builds an intent whose action is a fixed
 * prefix plus the PUSH_KIT_APP_ID meta-data, restricts it to this package, and tags it with a
 * numeric key_action. sendToReceiver then either runs onReceive on a cached receiver instance or
 * broadcasts the intent. Three framework calls (receiver query, active-network lookup, reflective
 * invoke) go through MethodAspect; each gets a JoinPoint and a closure whose run calls back into a
 * static helper here. Receiver, logger, thread and client are kept in static fields, and
 * device-support answers in DeviceData flags, so each is normally worked out once per process.
 */
package com.zenralor.onesweet;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect;
import com.zenralor.onesweet.device.DeviceData;
import com.zenralor.arrayone.lines.base.MethodInvokeClosure;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.NetworkInfoClosure;

public class PushKitUtil {
    /**
     * Meta-data key naming the BroadcastReceiver class that getPushReceiver instantiates; when it
     * is absent or empty, the receiver is found by an intent query instead.
     */
    public static final String RECEIVER_CLASS_KEY = "PUSH_KIT_RECEIVER_CLASS";
    /**
     * Created and started lazily by getHandlerThread; once set it is never replaced.
     */
    private static HandlerThread handlerThread;
    /**
     * Set only after a receiver is instantiated successfully; while it stays null, each
     * getPushReceiver call repeats the whole lookup.
     */
    private static BroadcastReceiver sReceiver;
    /**
     * Read outside the lock on getLogger's fast path, so it is volatile for double-checked
     * initialisation.
     */
    public static volatile com.zenralor.onesweet.log.PushLogger sLogger;
    /**
     * getHttpClient fills this lazily, but createHttpClient overwrites it, so getHttpClient
     * returns whichever client was built most recently.
     */
    private static volatile OkHttpClient sOkHttpClient;

    // AspectJ 织入用到的静态连接点
    private static org.aspectj.lang.JoinPoint.StaticPart joinPointQueryReceivers;
    /**
     * Static join point for the ConnectivityManager.getActiveNetworkInfo call made in
     * isNetworkConnected.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart joinPointNetworkInfo;
    /**
     * Static join point for the reflective Method.invoke call made in isOppoSupported.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart joinPointInvoke;

    static {
        // Must run before any method builds a JoinPoint from these static parts, so it runs in the
        // static initializer.
        initJoinPoints();
    }
    private static void initJoinPoints(){
        // Each makeMethodSig below takes, in order: a modifier value, method name, declaring type,
        // colon-separated parameter types and parameter names, declared exceptions and return
        // type; the trailing int of makeSJP is a recorded source position.
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PushkitUtil.java",PushKitUtil.class);
        //query
        joinPointQueryReceivers = factory.makeSJP("method-call",
                factory.makeMethodSig(
                        "401",
                        "queryBroadcastReceivers",
                        PackageManager.class.getName(),
                        Intent.class.getName() +":int",
                        "arg0:arg1",
                        "",
                        List.class.getName()),
                137);
        //get
        joinPointNetworkInfo = factory.makeSJP("method-call",
                factory.makeMethodSig(
                        "1",
                        "getActiveNetworkInfo",
                        ConnectivityManager.class.getName(),
                        "",
                        "",
                        "",
                        NetworkInfo.class.getName()),
                573);
        //invoke
        joinPointInvoke = factory.makeSJP("method-call",
                factory.makeMethodSig(
                        "181",
                        "invoke",
                        Method.class.getName(),
                        Object.class.getName()+":[Ljava.lang.Object;",
                        "arg0:arg1",
                        IllegalAccessException.class.getName() +
                                ":" + IllegalArgumentException.class.getName() +
                                ":" + InvocationTargetException.class.getName(),
                        Object.class.getName()
                ),
                748);
    }

    /**
     * Logging is enabled only when the boolean key_show_log in the InnerConfig preferences is
     * true; if the key is missing it counts as false and nothing changes.
     */
    public static void enableLogIfConfigured(Context context) {
        if (PreferenceHelper.getBoolean(context, "InnerConfig", "key_show_log", false)) {
            com.zenralor.onesweet.log.PushLogger.enable(getLogger());
        }
    }

    /**
     * Returns null when the package lookup throws; getVersionCode and getVersionName turn that
     * into -1 and "".
     */
    private static PackageInfo getPackageInfo2(Context context) {
        PackageInfo packageInfo = null;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            getLogger().b(e);
            return packageInfo;
        }
    }

    private static void sendToReceiver(final Context context, final Intent i) {
        // The first caller stores the application context globally; later calls leave it
        // unchanged.
        if (GlobalContext.appContext == null) {
            GlobalContext.appContext = context.getApplicationContext();
        }
        // The lookup also fills the sReceiver cache, so only the first delivery pays for
        // reflection or the package query.
        final BroadcastReceiver receiver = getPushReceiver(context);
        if (receiver != null) {
            // Direct delivery posts onReceive to the main looper, the thread the framework uses
            // for receivers, whatever thread the sender is on.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    receiver.onReceive(context, i);
                }
            });
        } else {
            // With no receiver instance, the intent goes out as a normal broadcast; the callers'
            // setPackage limits it to this app.
            context.sendBroadcast(i);
        }
    }

    /**
     * Resolves the intent with MATCH_ALL and returns the package and class name of the first
     * match, in the order the package manager gives; returns null when nothing matches.
     */
    public static Pair<String, String> queryActivityInfo(Context context, Intent i) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(i, PackageManager.MATCH_ALL);
        if (list == null || list.size() == 0) {
            return null;
        }
        ResolveInfo entry = list.get(0);
        ActivityInfo info = entry.activityInfo;
        return new Pair<>(info.packageName, info.name);
    }

    private static BroadcastReceiver getPushReceiver(Context context) {
        //优先使用缓存的pushReceiver,
        if(sReceiver != null){
            return sReceiver;
        }
        // getMetaDataString gives null when the key is absent and "" when the lookup fails;
        // TextUtils.isEmpty treats both the same way.
        String receiverClassName = getMetaDataString(context,  RECEIVER_CLASS_KEY);
        getLogger().d("getPushReceiver receiverClassName: " +receiverClassName);
        // Without the meta-data class name, the first receiver in this package that handles the
        // push action is used, e.g. app id "abc" gives action
        // "com.zenralor.onesweet.action.abc".
        if(TextUtils.isEmpty(receiverClassName)){
            String packageName = context.getPackageName();
            String appId = getMetaDataString(context,  "PUSH_KIT_APP_ID");
            String action = "com.zenralor.onesweet.action." + appId;
            Intent i = new Intent(action);
            i.setPackage(packageName);
            PackageManager packageManager = context.getPackageManager();
            // The JoinPoint records the call with no this, packageManager as target, and the
            // intent and boxed MATCH_ALL as arguments; the state array repeats those values plus
            // the join point, in the order ReceiverQueryClosure.run reads them.
            org.aspectj.lang.JoinPoint jp = org.aspectj.runtime.reflect.Factory.makeJP(joinPointQueryReceivers,null,packageManager,i,org.aspectj.runtime.internal.Conversions.intObject(PackageManager.MATCH_ALL));
            Object[] os = new Object[4];
            os[0] = packageManager;
            os[1] = i;
            os[2] = org.aspectj.runtime.internal.Conversions.intObject(PackageManager.MATCH_ALL);
            os[3] = jp;
            ReceiverQueryClosure closure = new ReceiverQueryClosure(os);
            // The list is whatever MethodAspect's around advice returns; if the advice proceeds,
            // the closure ends in queryReceivers.
            List list = (List) MethodAspect.getInstance().aroundCallQueryBroadcastReceivers(closure.linkClosureAndJoinPoint(16));
            if (list == null || list.size() == 0) {
                PushKitUtil.getLogger().b("get pushReceiver class error, can't find.");
                return null;
            }
            // Only the first matching receiver is used; its class name is then loaded just like a
            // name from meta-data.
            ResolveInfo entry = (ResolveInfo) list.get(0);
            ActivityInfo info = entry.activityInfo;
            receiverClassName = info.name;
        }
        try {
            // newInstance needs an accessible no-argument constructor; any failure, including a
            // class that is not a BroadcastReceiver, is logged and leaves sReceiver null.
            Class clazz = Class.forName(receiverClassName);
            sReceiver = (BroadcastReceiver) clazz.newInstance();
        } catch (Throwable e) {
            PushKitUtil.getLogger().b("get pushReciever error. " + e.getMessage());
        }
        // Null here makes sendToReceiver fall back to a broadcast.
        return sReceiver;
    }

    /**
     * Plain call that ReceiverQueryClosure.run reaches when the around advice proceeds.
     */
    static final List queryReceivers(PackageManager manager, Intent intent, int flags, org.aspectj.lang.JoinPoint joinPoint) {
        return manager.queryBroadcastReceivers(intent, flags);
    }

    /**
     * -1 means the package info could not be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        if (packageInfo != null) {
            return packageInfo.versionCode;
        }
        return -1;
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        return packageInfo != null ? packageInfo.versionName : "";
    }

    /**
     * The raw API level as text, e.g. "30".
     */
    public static String getAndroidSdkVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    /**
     * GET_META_DATA is needed for metaData to be filled. A missing key yields null from
     * Bundle.getString, while any Throwable, such as a null metaData bundle, is logged and gives
     * "".
     */
    public static String getMetaDataString(Context ctx, String key) {
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(key);
        } catch (Throwable t) {
            getLogger().b(t);
            return "";
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, and failures also return 0, so a stored 0 looks
     * the same as an absent key.
     */
    public static int getMetaDataInt(Context ctx, String key) {
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getInt(key);
        } catch (Throwable t) {
            getLogger().b(t);
            return 0;
        }
    }

    /**
     * Same lookup as getMetaDataInt; missing keys and failures both give 0L.
     */
    public static long getMetaDataLong(Context ctx, String key) {
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getLong(key);
        } catch (Throwable t) {
            getLogger().b(t);
            return 0;
        }
    }

    /**
     * Drops the final character of the stored value, e.g. "abcd" becomes "abcd".substring(0, 3) =
     * "abc"; null or "" is returned unchanged.
     */
    public static String getPushKitAppId(Context context) {
        String value = getMetaDataString(context, "PUSH_KIT_APP_ID");
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        return value.substring(0, value.length() - 1);
    }

    /**
     * Same final-character trim as getPushKitAppId, for the MIPUSH_APPID key.
     */
    public static String getMiPushAppId(Context context) {
        String value = getMetaDataString(context, "MIPUSH_APPID");
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        return value.substring(0, value.length() - 1);
    }

    /**
     * Same final-character trim, for the MIPUSH_APPKEY key.
     */
    public static String getMiPushAppKey(Context context) {
        String value = getMetaDataString(context, "MIPUSH_APPKEY");
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        return value.substring(0, value.length() - 1);
    }

    public static void sendTokenResult(Context app, boolean success, String message, int channel,
                                       long uid, String imei, String gid, String alias) {
        if (GlobalContext.appContext == null) {
            GlobalContext.appContext = app.getApplicationContext();
        }
        // Nothing is sent without a token message.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if(app == null){
            return;
        }
        // At least one identity (non-zero uid, imei or gid) is required; with none, nothing is
        // sent.
        if (0 == uid && TextUtils.isEmpty(imei) && TextUtils.isEmpty(gid)) {
            return;
        }

        Bundle bundle = new Bundle();
        String appId = PushKitUtil.getMetaDataString(app, "PUSH_KIT_APP_ID");
        // The same action that getPushReceiver queries for, so a manifest receiver filtering on it
        // also gets the fallback broadcast.
        String action = "com.zenralor.onesweet.action." + appId;
        Intent i = new Intent(action);
        i.setPackage(app.getPackageName());
        // key_action tells intents from this class apart: 10101 here, 10100 from sendAliasResult,
        // 10001 from sendChannelToken, 10000 from sendNotificationEvent, 10002 from sendAppResult
        // and 10003 from sendManuTokenResult.
        bundle.putInt("key_action", 10101);
        bundle.putString("key_token", message);
        bundle.putInt("key_channel", channel);
        bundle.putBoolean("key_result", success);
        // The alias is carried under key_msg and only when it is non-empty.
        if (!TextUtils.isEmpty(alias)) {
            bundle.putString("key_msg", alias);
        }

		// Identity extras are added only when set, so the receiver must treat each of key_uid,
		// key_imei and key_gid as optional.
		if(0 != uid) {
			bundle.putLong("key_uid", uid);
		}
        if(!TextUtils.isEmpty(imei)){
            bundle.putString("key_imei", imei);
        }
        if(!TextUtils.isEmpty(gid)){
            bundle.putString("key_gid", gid);
        }
        i.putExtras(bundle);
        sendToReceiver(app, i);
    }

    /**
     * Same checks and extras as sendTokenResult; only the key_action value differs.
     */
    public static void sendAliasResult(Context app, boolean success, String message, int channel,
                                       long uid, String imei, String gid, String alias) {
        if (GlobalContext.appContext == null) {
            GlobalContext.appContext = app.getApplicationContext();
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if(app == null){
            return;
        }
        if (0 == uid && TextUtils.isEmpty(imei) && TextUtils.isEmpty(gid)) {
            return;
        }

        Bundle bundle = new Bundle();
        String appId = PushKitUtil.getMetaDataString(app, "PUSH_KIT_APP_ID");
        String action = "com.zenralor.onesweet.action." + appId;
        Intent i = new Intent(action);
        i.setPackage(app.getPackageName());
        // 10100 marks this intent as coming from sendAliasResult.
        bundle.putInt("key_action", 10100);
        bundle.putString("key_token", message);
        bundle.putInt("key_channel", channel);
        bundle.putBoolean("key_result", success);
        if (!TextUtils.isEmpty(alias)) {
            bundle.putString("key_msg", alias);
        }

		if(0 != uid) {
			bundle.putLong("key_uid", uid);
		}
        if(!TextUtils.isEmpty(imei)){
            bundle.putString("key_imei", imei);
        }
        if(!TextUtils.isEmpty(gid)){
            bundle.putString("key_gid", gid);
        }
        i.putExtras(bundle);
        sendToReceiver(app, i);
    }

    /**
     * Only a non-empty token is forwarded; unlike the token and alias results, no identity is
     * needed.
     */
    public static void sendChannelToken(Context app, String token, int channelId) {
        if (GlobalContext.appContext == null) {
            GlobalContext.appContext = app.getApplicationContext();
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }

        Bundle bundle = new Bundle();
        String appId = PushKitUtil.getMetaDataString(app, "PUSH_KIT_APP_ID");
        String action = "com.zenralor.onesweet.action." + appId;
        Intent i = new Intent(action);
        i.setPackage(app.getPackageName());
        // 10001 marks a channel token; only the channel and token extras are sent.
        bundle.putInt("key_action", 10001);
        bundle.putInt("key_channel", channelId);
        bundle.putString("key_token", token);
        i.putExtras(bundle);
        sendToReceiver(app, i);
    }

    public static void sendNotificationEvent(Context app, String payload, int channel,
                                             boolean clicked, boolean arrivalStatistic) {
        if (GlobalContext.appContext == null) {
            GlobalContext.appContext = app.getApplicationContext();
        }
        // An empty payload sends nothing.
        if (TextUtils.isEmpty(payload)) {
            return;
        }

        Bundle bundle = new Bundle();
        String appId = PushKitUtil.getMetaDataString(app, "PUSH_KIT_APP_ID");
        String action = "com.zenralor.onesweet.action." + appId;
        Intent i = new Intent(action);
        i.setPackage(app.getPackageName());
        bundle.putInt("key_action", 10000);
        bundle.putInt("key_channel", channel);
        // Both flags are always present, so the receiver can read them without checking.
        bundle.putBoolean("key_clicked",clicked);
        bundle.putBoolean("key_arrivalStatistic",arrivalStatistic);
        bundle.putString("key_payload", payload);
        i.putExtras(bundle);
        sendToReceiver(app, i);
    }

    public static void sendAppResult(Context app, boolean success, String msg, int type, String imei, String lang, String alias) {
        // Here app is checked before any use, and no global context is recorded.
        if (app == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        String appId = PushKitUtil.getMetaDataString(app, "PUSH_KIT_APP_ID");
        String action = "com.zenralor.onesweet.action." + appId;
        Intent intent = new Intent(action);
        intent.setPackage(app.getPackageName());
        // Extras go onto the intent directly instead of through a Bundle; the keys match the other
        // result intents.
        intent.putExtra("key_action", 10002);
        intent.putExtra("key_token", msg);
        intent.putExtra("key_channel", type);
        if (!TextUtils.isEmpty(imei)) {
            // The imei argument is carried as key_app_lang and lang as key_country; receivers read
            // those keys.
            intent.putExtra("key_app_lang", imei);
        }
        if (!TextUtils.isEmpty(lang)) {
            intent.putExtra("key_country", lang);
        }
        intent.putExtra("key_result", success);
        if (!TextUtils.isEmpty(alias)) {
            intent.putExtra("key_msg", alias);
        }
        PushKitUtil.sendToReceiver(app, intent);
    }

    public static void sendManuTokenResult(Context app, boolean success, String msg, int type, String manuMsg, int manuType, String imei, String lang, String alias) {
        if (app == null) {
            return;
        }
        // Both the main token and the second token must be non-empty, or nothing is sent.
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(manuMsg)) {
            return;
        }
        String appId = PushKitUtil.getMetaDataString(app, "PUSH_KIT_APP_ID");
        String action = "com.zenralor.onesweet.action." + appId;
        Intent intent = new Intent(action);
        intent.setPackage(app.getPackageName());
        intent.putExtra("key_action", 10003);
        intent.putExtra("key_token", msg);
        intent.putExtra("key_channel", type);
        // The second token and its channel go under the _manu keys, next to the main key_token and
        // key_channel.
        intent.putExtra("key_token_manu", manuMsg);
        intent.putExtra("key_channel_manu", manuType);
        if (!TextUtils.isEmpty(imei)) {
            intent.putExtra("key_app_lang", imei);
        }
        if (!TextUtils.isEmpty(lang)) {
            intent.putExtra("key_country", lang);
        }
        intent.putExtra("key_result", success);
        if (!TextUtils.isEmpty(alias)) {
            intent.putExtra("key_msg", alias);
        }
        PushKitUtil.sendToReceiver(app, intent);
    }

    /**
     * Double-checked lazy init: e("MLog") is called on the new logger before it is assigned to the
     * volatile field, so no other thread can get it before that call.
     */
    public static com.zenralor.onesweet.log.PushLogger getLogger() {
        if (sLogger != null) {
            return sLogger;
        }
        synchronized (PushKitUtil.class) {
            if (sLogger == null) {
                com.zenralor.onesweet.log.PushLogger logger = new com.zenralor.onesweet.log.PushLogger();
                logger.e("MLog");
                sLogger = logger;
            }
        }
        return sLogger;
    }

    /**
     * Returns 1 when the named content provider resolves and 0 otherwise; a failing lookup also
     * gives 0, and every 0 result is logged under the MLog tag.
     */
    public static int isGmsAvailable(Context context) {
        int result = 0;
        try {
            PackageManager pm = context.getPackageManager();
            ProviderInfo pi = pm.resolveContentProvider("com.google.android.gms.phenotype", 0);
            if (pi != null) {
                result = 1;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (result == 0) {
            Log.d("MLog", "can't find gms contentProvider" + ":" + "com.google.android.gms.phenotype");
        }
        return result;
    }

    /**
     * oppo: 通过反射调用 PushManager.isSupportPush 判断是否支持推送, 结果缓存在 DeviceData 中
     *
     * @param context
     * @return true=支持推送
     */
    public static boolean isOppoSupported(Context context) {
        // DeviceData.oppoSupport stays -1 until a check finishes, then holds 1 or 0, so later
        // calls return at once.
        if (DeviceData.oppoSupport != -1) {
            getLogger().g("oppoOK: DeviceData.isSupportOppo=" + DeviceData.oppoSupport);
            return DeviceData.oppoSupport == 1;
        }
        boolean bool = false;
        try {
            Class pushManagerClass;
            // If the class is missing, Class.forName throws; the catch then returns false and
            // leaves the cache at -1, so the next call tries again.
            do {
                pushManagerClass = Class.forName("com.heytap.mcssdk.PushManager");
                if (pushManagerClass != null) {
                    break;
                }
                getLogger().g("oppoOK Class.forName " + "com.heytap.mcssdk.PushManager" + " is null");
                return false;
            } while (pushManagerClass == null);
            // isSupportPush(Context) is invoked with a null target, so it must be a public static
            // method.
            Method isSupportPushServiceMethod = pushManagerClass.getMethod("isSupportPush", Context.class);
            Object[] args = new Object[]{context};
            // Built like the receiver query: the JoinPoint has the Method as target, a null
            // receiver and the argument array; the closure state holds method, receiver, arguments
            // and join point in that order.
            org.aspectj.lang.JoinPoint localb = org.aspectj.runtime.reflect.Factory.makeJP(joinPointInvoke,null,isSupportPushServiceMethod,null,args);
            // A null advice result fails to unbox; that exception is caught and logged, and false
            // is returned without caching.
            bool = (Boolean) MethodAspect.getInstance().aroundCallGetMethod(new MethodInvokeClosure(new Object[]{
                    isSupportPushServiceMethod,null,args,localb
            }).linkClosureAndJoinPoint(16));
            com.zenralor.onesweet.log.PushLogger localb2 = getLogger();
            StringBuilder localStringBuilder = new StringBuilder();
            localStringBuilder.append("oppoOK: bool=");
            localStringBuilder.append(bool);
            localb2.a(localStringBuilder.toString());
            // Cached only after a successful invoke, so failures are retried on later calls.
            DeviceData.oppoSupport = bool ? 1 : 0;
        } catch (Exception e) {
            getLogger().f("oppoOK Exception: ", e);
        }
        return bool;
    }

    /**
     * vivo: 查询系统推送配置, 推送已开启且推送 SDK 版本不低于 1200 时返回 true, 结果缓存在 DeviceData 中
     *
     * @param context
     * @return true=支持推送
     */
    public static boolean isVivoSupported(Context context) {
        // Same cache convention as the other support check: -1 means unchecked, 1 supported, 0 not
        // supported.
        if (DeviceData.vivoSupport != -1) {
            return DeviceData.vivoSupport == 1;
        }
        // The provider exposes its settings as rows with "name" and "value" columns.
        Uri localUri = Uri.parse("content://com.vivo.push.sdk.service.SystemPushConfig/config");
        Cursor localCursor = context.getContentResolver().query(localUri, null, null, null, null);
        // A missing provider is cached as unsupported, so it is not queried again.
        if (localCursor == null) {
            DeviceData.vivoSupport = 0;
            return false;
        }
        boolean bool = false;
        String str = null;
        // All rows are scanned; if a name appears more than once, the later row's value wins.
        while (localCursor.moveToNext()) {
            if ("pushPkgName".equalsIgnoreCase(localCursor.getString(localCursor.getColumnIndex("name")))) {
                str = localCursor.getString(localCursor.getColumnIndex("value"));
            } else {
                if ("pushEnable".equalsIgnoreCase(localCursor.getString(localCursor.getColumnIndex("name")))) {
                    bool = Boolean.parseBoolean(localCursor.getString(localCursor.getColumnIndex("value")));
                }
            }
        }
        // Support needs both an enabled flag and a named push package; otherwise it is cached as
        // unsupported.
        if (bool && !TextUtils.isEmpty(str)) {
            long l = 0L;
            try {
                // 128 is PackageManager.GET_META_DATA, needed to read the package's metaData.
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(str, 128);
                Bundle localBundle = appInfo.metaData;
                String version = "";
                if (localBundle != null) {
                    // The SDK-specific version key is read first; sdk_version is consulted only
                    // when that value is missing or empty.
                    Object localObject = appInfo.metaData.get("com.vivo.push.sdk_version");
                    String sdkVersion = localObject == null ? "" : localObject.toString();
                    if (TextUtils.isEmpty(sdkVersion)) {
                        localObject = appInfo.metaData.get("sdk_version");
                        if (localObject != null) {
                            version = localObject.toString();
                        }
                    } else {
                        version = sdkVersion;
                    }
                }
                // "" or non-numeric text makes parseLong throw, which leaves l at 0; so "1199"
                // gives unsupported and "1200" supported.
                l = Long.parseLong(version);
            } catch (Exception localException) {
            }
            if (l >= 1200L) {
                DeviceData.vivoSupport = 1;
                return true;
            }
            DeviceData.vivoSupport = 0;
            return false;
        }
        DeviceData.vivoSupport = 0;
        return false;
    }

    /**
     * The thread is started before it is published, so every caller gets a running thread whose
     * looper can be used at once.
     */
    public static HandlerThread getHandlerThread() {
        if (handlerThread != null) {
            return handlerThread;
        }
        synchronized (PushKitUtil.class) {
            if (handlerThread == null) {
                HandlerThread thread = new HandlerThread("pushkit.thread");
                thread.start();
                handlerThread = thread;
            }
        }
        return handlerThread;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean result = false;
        try {
            // The JoinPoint has cm as target and no arguments; the closure state array is cm
            // followed by the join point.
            org.aspectj.lang.JoinPoint jp = org.aspectj.runtime.reflect.Factory.makeJP(joinPointNetworkInfo,null,cm);
            Object[] os = new Object[2];
            os[0] = cm;
            os[1] = jp;
            NetworkInfoClosure closure = new NetworkInfoClosure(os);
            NetworkInfo info = (NetworkInfo) MethodAspect.getInstance().aroundCallGetNetworkInfo(closure.linkClosureAndJoinPoint(16));
            // No active network, or one that is not connected, gives false; any Throwable, such as
            // a null cm, is logged and also gives false.
            result = info != null && info.isConnected();
        } catch (Throwable e) {
            getLogger().b("checkNetConnection crash",e);
        }
        return result;
    }

    /**
     * Direct call matching the signature recorded in joinPointNetworkInfo.
     */
    static final NetworkInfo getActiveNetworkInfo(ConnectivityManager manager, org.aspectj.lang.JoinPoint joinPoint) {
        return manager.getActiveNetworkInfo();
    }

    /**
     * Lazily builds a client with default settings unless createHttpClient has already set one.
     */
    public static OkHttpClient getHttpClient() {
        if (sOkHttpClient != null) {
            return sOkHttpClient;
        }
        synchronized (PushKitUtil.class) {
            if (sOkHttpClient == null) {
                sOkHttpClient = new OkHttpClient();
            }
        }
        return sOkHttpClient;
    }

    public static OkHttpClient createHttpClient(Interceptor... interceptors) {
        // Only an explicit null array falls back to the shared client; an empty array still builds
        // a new client with the timeouts below.
        if (interceptors == null) {
            return getHttpClient();
        }
        synchronized (PushKitUtil.class) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Connect, read and write timeouts are all 10 seconds, and failed connections are
            // retried.
            builder.connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true);
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            // Replaces the shared client, so later getHttpClient callers receive this one with its
            // interceptors.
            sOkHttpClient = builder.build();
        }
        return sOkHttpClient;
    }

    public static void cancelAlarm(Context context, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    public static void scheduleAlarm(Context context, PendingIntent pendingIntent, long time) {
        // time is a delay in milliseconds, added to the wall clock because RTC_WAKEUP expects a
        // wall-clock time.
        long timeAtSchedule = time + System.currentTimeMillis();
        String message;
        // Delays up to 60000 ms are logged in seconds, e.g. 30000 gives "30.0s"; longer ones in
        // minutes, e.g. 90000 / 60 / 1000 gives "1.5min".
        if (time <= 1000 * 60) {
            message = "Schedule alarm after " + 1.0 * time / 1000 + "s";
        } else {
            message = "Schedule alarm after " + 1.0 * time / 60 / 1000 + "min";
        }
        PushKitUtil.getLogger().a(message);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        try {
            // Uses the most precise call the API level offers: exact and allowed while idle from
            // M, exact from KITKAT, otherwise the basic set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeAtSchedule, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmMgr.setExact(AlarmManager.RTC_WAKEUP, timeAtSchedule, pendingIntent);
            } else {
                alarmMgr.set(AlarmManager.RTC_WAKEUP, timeAtSchedule, pendingIntent);
            }
        } catch (Throwable t) {
            PushKitUtil.getLogger().b("setAlarmSchedule " + t.toString());
        }
    }

    /**
     * Flags are stored under "turn" plus the bit number, e.g. bit 3 uses key "turn3"; a missing
     * key reads as false.
     */
    public static boolean isTurnEnabled(Context context, int bit) {
        return PreferenceHelper.getBoolean(context, "InnerConfig", "turn" + bit, false);
    }

    public static void setTurnFlag(Context context, int bit, boolean value) {
        String key = "turn" + bit;
        // Clearing removes the key instead of storing false; isTurnEnabled reads both the same
        // way.
        if (value) {
            PreferenceHelper.putBoolean(context, "InnerConfig", key, true);
        } else {
            PreferenceHelper.remove(context, "InnerConfig", key);
        }
    }

    /**
     * Returns "" when no running process has the pid; if several entries match, the last one wins.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processinfos = am.getRunningAppProcesses();
        String processName = "";
        if (processinfos != null && processinfos.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo processinfo : processinfos) {
                if (processinfo.pid == pid) {
                    processName = processinfo.processName;
                }
            }
        }
        return processName;
    }

    /**
     * Null input gives null; otherwise at most the first 15 frames are written, each followed by a
     * newline.
     */
    public static String getStackTraceString(Throwable ex) {
        if (ex == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        StackTraceElement[] traceElements = ex.getStackTrace();
        for (int i = 0, count = 0; i < traceElements.length; i++) {
            stringBuilder.append(traceElements[i].toString());
            if (i <= traceElements.length - 1) {
                stringBuilder.append("\n");
            }
            if (++count >= 15) {
                break;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Builds a client whose SSL uses the platform's default trust store; if a setup step fails,
     * the builder keeps OkHttp's default SSL settings.
     */
    public static OkHttpClient createUnsafeHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        OkHttpClient.Builder okHttpClientBuilder = okHttpClient.newBuilder();

        try {
            // Use the platform's default trust manager to validate certificate chains
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system default trust anchors.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // The first X509TrustManager is used, since OkHttp's sslSocketFactory needs one
            // together with the factory.
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (trustManager != null) {
                // "SSL" is a protocol name accepted by SSLContext.getInstance; the null key
                // managers mean no client certificate is sent.
                final SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                // Create an ssl socket factory with the default trust manager
                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                if (sslSocketFactory != null) {
                    okHttpClientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
                }
            }
        } catch (NoSuchAlgorithmException|KeyManagementException|KeyStoreException e) {
            PushKitUtil.getLogger().b(e);
        }
        return okHttpClientBuilder.build();
    }

    /**
     * Only set fields are written, and uid is written as a string, e.g. uid 42 and gid "g" give an
     * object with "uid":"42" and "gid":"g"; returns null when none are set.
     */
    public static String buildAliasJson(long uid, String imei, String gid) {
        String json = null;
        try {
            JSONObject jsonObj = new JSONObject();
            if (uid != 0) {
                jsonObj.put("uid", Long.toString(uid));
            }
            if (!TextUtils.isEmpty(imei)) {
                jsonObj.put("imei", imei);
            }
            if (!TextUtils.isEmpty(gid)) {
                jsonObj.put("gid", gid);
            }
            if (jsonObj.length() > 0) {
                json = jsonObj.toString();
            }
        } catch (JSONException e) {
            getLogger().b("aliasJson", e);
        }
        return json;
    }

    /**
     * Plain reflective call reached through MethodInvokeClosure; any Throwable, including an
     * InvocationTargetException wrapping the target's own exception, is rethrown unchanged.
     */
    static final Object invokeMethod(Method method, Object target, Object[] args, org.aspectj.lang.JoinPoint joinPoint) {
        try {
            return method.invoke(target, args);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 不包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
        // RuntimeException return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
