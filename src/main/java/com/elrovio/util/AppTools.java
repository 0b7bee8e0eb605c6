/*
 * Gathers static helpers for device and build checks, list and version gating, preference
 * defaults, window settings and reflective changes to Android framework internals. The gating
 * helpers share one pattern: MODE_ALL (0) allows at once, while other modes consult a list or a
 * version range. isModelAllowed and isContextAllowed feed the device model or channel into
 * isAllowedInList, and isReleaseAllowed feeds the OS release into isVersionMatch, which relies on
 * compareVersions. installHandlerCallback makes the ActivityThread handler run clearQueuedWork
 * before handling its messages, and clearQueuedWork swaps the QueuedWork pending-finisher queue a
 * single time. The reflective helpers wrap their work in try blocks that log or swallow failures,
 * so a missing internal member ends the helper early instead of propagating.
 */
package com.elrovio.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.common.ColorUtils;
import com.renvozo.library.eva.ChannelReader;
import com.renvozo.library.util.Debug.Debug;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.CameraConfig2;

import com.renvozo.global.billing.util.AppContext;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * App相关实用函数集合
 */
public class AppTools {

    public static final String CHANNEL_GOOGLE_PLAY = "googleplay";

    /**
     * Mode value meaning no restriction: isAllowedInList, isVersionMatch and isChannelAllowed
     * return true for it before looking at any list, version or level.
     */
    public static final int MODE_ALL = 0;

    /**
     * 只针对白名单
     */
    public static final int MODE_WHITELIST = 1;

    /**
     * 只针对黑名单
     */
    public static final int MODE_BLACKLIST = 2;

    /**
     * 一天的毫秒数
     */
    private static final long ONE_DAY_MILLIS = 24 * 3600 * 1000;


    /**
     * 信息值小于6500时应用默认配置
     *
     * @param context 上下文
     * @param info    相关信息
     */
    public static void applyDeviceWorkaround(Context context, int info) {
        // Values below 6500 write the default item and group ids; 6500 and above leave the
        // preferences alone. The context argument is not used.
        if (info < 6500) {
            applyDeviceSettings();
        }
    }

    /**
     * 判断应用是否已经安装
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return true - 已安装，false - 未安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo pi = null;
        try {
            // getPackageInfo throws for an unknown package; that exception, and any other, leaves
            // pi null, so the method returns false instead of throwing.
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception ignore) {
        }

        return pi != null;
    }


    /**
     * 将相关配置重置为-1
     *
     * @param context 上下文
     */
    public static void resetPreferences(Context context) {
        CameraConfig2.setSelectedItemId(context, -1);
        CameraConfig2.setSelectedGroupId(context, -1);
    }

    /**
     * 判断当前机型名是否包含j250
     *
     * @return 是否为j250机型
     */
    public static boolean isModelJ250() {
        // Lowercasing makes the check case-insensitive, and the substring test means any model
        // name containing j250 counts.
        return Build.MODEL.toLowerCase().contains("j250");
    }

    /**
     * 判断是否存在活动的BaseActivity
     *
     * @return 是否存在
     */
    public static boolean isBaseActivityActive() {
        // True while BaseActivity.getResumedCount() reports at least one resumed instance.
        boolean contain = BaseActivity.getResumedCount() > 0;
        return contain;
    }

    /**
     * 判断当前机型是否为SM-G610F或SM-J730GM
     *
     * @return 是否为上述机型
     */
    public static boolean isSamsungLowEndModel() {
        // Both names are matched as lowercase substrings, so a model string with a suffix after
        // either name still matches.
        return Build.MODEL.toLowerCase().contains("sm-g610f") ||
                Build.MODEL.toLowerCase().contains("sm-j730gm");
    }

    /**
     * 写入默认配置
     */
    public static void applyDeviceSettings() {
        // Uses the application context from AppContext, so it needs no caller context; the two ids
        // are fixed values written on each call.
        CameraConfig2.setDefaultItemId(AppContext.getContext(), 5016);
        CameraConfig2.setDefaultGroupId(AppContext.getContext(), 1191);
    }

    /**
     * 停止FinalizerWatchdogDaemon线程
     */
    public static void stopFinalizerWatchdogDaemon() {
        Class<?> clazz;
        Object value;
        try {
            // The hidden runtime class holds the daemon in its static INSTANCE field, so get(null)
            // reads it; if the class or field is absent the error is logged and the method
            // returns, as there is nothing to stop.
            clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            value = field.get(null);
        } catch (Throwable e) {
            Debug.debug("stopFinalizerWatchdogDaemonThread", e);
            return;
        }
        try {
            // First tries clearing the thread field declared on the superclass, so the daemon
            // object no longer refers to its running thread.
            Field threadField = clazz.getSuperclass().getDeclaredField("thread");
            threadField.setAccessible(true);
            threadField.set(value, null);
        } catch (Throwable e) {
            try {
                // If that field is absent or cannot be written, falls back to the superclass's
                // stop method; a failure there is swallowed and the daemon is left as it was.
                Method stopMethod = clazz.getSuperclass().getDeclaredMethod("stop");
                stopMethod.setAccessible(true);
                stopMethod.invoke(value);
            } catch (Throwable err) {
            }
        }
    }

    /**
     * 重命名旧的妆容配置文件
     */
    public static void renameMakeupConfig(Context context, int infoCode) {
        // Only infoCode 48 triggers the rename; any other code leaves files untouched.
        if (infoCode == 48) {
            File sharedPrefsDir = context.getDir("shared_prefs", Context.MODE_PRIVATE);
            // getDir returns a directory whose name carries an app_ prefix; removing app_ yields
            // the shared_prefs directory where SharedPreferences XML files are stored.
            String filePath = sharedPrefsDir.getPath().replace("app_", "");
            File fromFile = new File(filePath + "/com.elrovio.makeup.b.xml");
            // Renames only when the old file exists; a failed rename is logged and the old file
            // stays in place, so a later call tries again.
            if (fromFile.exists() && !fromFile.renameTo(new File(filePath + "/MakeupConfig.xml"))) {
                Debug.debug("jdoe log", "renameTo failure");
            }
        }
    }

    /**
     * 判断当前手机是否被封杀
     *
     * @param context 上下文
     * @return 始终返回false
     */
    public static boolean isPackageBlocked(Context context, String model) {
        return false;
    }


    /**
     * 系统版本不高于10且机型在不支持涂鸦列表中时返回true
     */
    public static boolean isScrawlUnsupported(Context context) {
        if (context == null) return false;
        // The SDK check runs first, so the resource is read only on API 10 and below. The resource
        // holds comma-terminated model names; appending a comma keeps model A1 from matching
        // inside an entry A10,.
        return Build.VERSION.SDK_INT <= 10 && context.getString(R.string.unable_scrawl).contains(Build.MODEL + ",");
    }

    /**
     * 获取当前时间
     *
     * @return 返回时分秒格式String
     */
    public static String getCurrentTimeString() {
        long nowTime = System.currentTimeMillis();
        // hh is the 12-hour clock with no AM/PM marker, so 13:05:09 is formatted as 01:05:09.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss", new Locale("en"));
        return timeFormat.format(new Date(nowTime));
    }

    /**
     * 判断当前的model是否允许
     *
     * @return true - 允许，false - 不允许
     */
    public static boolean isModelAllowed(Context context, int mode, List<String> list) {
        String model = Build.MODEL;
        // A null or empty model is allowed whatever the mode; the context is not used.
        if (TextUtils.isEmpty(model)) {
            return true;
        }
        return isAllowedInList(mode, model, list);
    }


    /**
     * 判断指定Context是否已经结束
     *
     * @param context 上下文
     * @return true - Context结束, false - 仍然有效
     */
    public static boolean isContextFinishing(Context context) {
        // A null context counts as finished, so callers skip work for it.
        if (context == null) {
            return true;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed also catches an activity already torn down that is not marked finishing.
            return activity.isFinishing() || activity.isDestroyed();
        }

        // Non-Activity contexts, such as the application context, are treated as still valid.
        return false;
    }

    /**
     * 获取渠道号
     */
    public static String getChannel(Context context) {
        if (context == null) return null;
        String channel = null;
        try {
            // Any exception from the reader is logged and null is returned, the same as a null
            // context.
            channel = ChannelReader.getChannel(context);
        } catch (Exception e) {
            Debug.error(e);
        }
        return channel;
    }

    /**
     * 获取接口baseUrl
     */
    public static String getApiBaseUrl(Context context) {
        // A non-null local host from HttpClientManager wins over the region choice; localHost() is
        // called twice.
        if (app.http.HttpClientManager.localHost() != null) {
            return app.http.HttpClientManager.localHost();
        }
        // The India check comes before Japan, so a context matching both gets the India host;
        // every other region gets the Singapore host.
        if (LocationUtils.isIndiaArea(context)) {
            // 印度
            return "https://in.api.app.example";
        } else if (LocationUtils.isJapanArea(context)) {
            // 日本
            return "https://jp.api.app.example";
        } else {
            // 新加坡
            return "https://sg.api.app.example";
        }
    }


    /**
     * 将文本复制到剪贴板
     *
     * @param context 上下文
     * @param text    将要复制的文本
     */
    public static void copyToClipboard(Context context, String text) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // A missing clipboard service or any other error is logged rather than thrown.
            cm.setText(text);
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    /**
     * 为ActivityThread的Handler设置回调，处理消息前先清理QueuedWork
     */
    public static void installHandlerCallback() {

        // Only API 25 and below are patched; newer systems return immediately.
        if (Build.VERSION.SDK_INT > 25) return;
        try {
            // currentActivityThread is static, so it is invoked with a null target to get this
            // process's ActivityThread, whose private getHandler then yields its main handler.
            Class c = Class.forName("android.app.ActivityThread");
            Method m = c.getDeclaredMethod("currentActivityThread", new Class[]{});
            Object thread = m.invoke(null, new Object[]{});

            Method m2 = c.getDeclaredMethod("getHandler", new Class[]{});
            m2.setAccessible(true);
            Object handler = m2.invoke(thread, new Object[]{});

            // Handler declares mCallback final, so clearFieldFinalFlag strips FINAL from the
            // Field's flags before set is attempted.
            Field mCallback = Handler.class.getDeclaredField("mCallback");
            clearFieldFinalFlag(mCallback);
            mCallback.setAccessible(true);

            mCallback.set(handler, new android.os.Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    // Returning false lets the handler still process the message normally; the
                    // callback only runs clearQueuedWork first.
                    clearQueuedWork();
                    return false;
                }
            });
        } catch (Throwable e) {
            Debug.error(e);
        }
    }

    /**
     * 去掉字段的final修饰
     */
    private static void clearFieldFinalFlag(Field mCallback) throws IllegalAccessException {

        // Where Field has an accessFlags member, the modifiers are written back without FINAL so
        // later Field.set calls are not rejected as writing a final field.
        try {
            Field accessFlags = Field.class.getDeclaredField("accessFlags");
            accessFlags.setAccessible(true);
            accessFlags.setInt(mCallback, mCallback.getModifiers() & ~Modifier.FINAL);
        } catch (NoSuchFieldException e) {
            try {
                // Without Field.accessFlags, the flags live on the object held in Field.artField,
                // and the same masked value is written there. If neither member exists, nothing
                // changes.
                Field artField = Field.class.getDeclaredField("artField");
                artField.setAccessible(true);
                Object artFieldObj = artField.get(mCallback);

                Field accessFlagsField = artFieldObj.getClass().getDeclaredField("accessFlags");
                accessFlagsField.setAccessible(true);
                accessFlagsField.setInt(artFieldObj, mCallback.getModifiers() & ~Modifier.FINAL);
            } catch (NoSuchFieldException ignored) {
            }
        }
    }

    /**
     * 将QueuedWork的sPendingWorkFinishers替换为FixSpConcurrentLinkQueue
     */
    public static void clearQueuedWork() {
        try {
            Class<?> clazz = Class.forName("android.app.QueuedWork");
            for (Field field : clazz.getDeclaredFields()) {
                // Only a static field named sPendingWorkFinishers, compared ignoring case, is
                // touched, and only on API 25 and below.
                if (Modifier.isStatic(field.getModifiers()) && Build.VERSION.SDK_INT <= 25 && field.getName().equalsIgnoreCase("sPendingWorkFinishers")) {
                    field.setAccessible(true);
                    clearFieldFinalFlag(field);
                    ConcurrentLinkedQueue pendingWorkFinishers = (ConcurrentLinkedQueue) field.get(null);
                    // If the field already holds the replacement queue type it is left alone, so
                    // the repeated calls from the handler callback replace it once; break ends the
                    // scan after the first match.
                    if (pendingWorkFinishers instanceof FixSpConcurrentLinkQueue) {
                        Debug.verbose("QueuedWork", "clearQueueWork2.");
                    } else {
                        // The field now points at a new empty queue, so entries held by the old
                        // queue are no longer reachable through it.
                        field.set(null, new FixSpConcurrentLinkQueue());
                        Debug.verbose("QueuedWork", "clearQueueWork1.");
                    }
                    break;
                }
            }
        } catch (Throwable e) {
            Debug.error(e);
        }
    }

    public static void setDitherFlag(Window window) {

        // FLAG_KEEP_SCREEN_ON keeps the screen lit while this window is visible.
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 系统亮度低于一半时，将窗口亮度调至一半
     */
    public static void ensureScreenBrightness(Window window, ContentResolver resolver, Context context) {
        // The XT1032 model keeps its current brightness untouched.
        if ("XT1032".equalsIgnoreCase(Build.MODEL)) {
            return;
        }
        float brightness = 0.0F;
        try {
            // The setting ranges from 0 to 255, so dividing gives 0 to 1; 100 gives about 0.39,
            // below half. If the setting is missing, brightness stays 0 and the window is raised
            // to half.
            brightness = Settings.System.getInt(resolver, "screen_brightness") / 255.0F;
        } catch (Settings.SettingNotFoundException e) {
            Debug.error(e);
        }
        if (brightness < 0.5F) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // This overrides the brightness of this window only; the system setting is not
            // written.
            attributes.screenBrightness = 0.5F;
            window.setAttributes(attributes);
        }
    }

    /**
     * 判断用户版本号是否在指定范围,
     *
     * @param type        判断的类型
     * @param releaseVer  指定范围最低版本
     * @param startVer    指定范围最高版本
     * @param currentVer  当前用户版本号
     * @return true - 在范围内，false - 不在范围内
     */
    public static boolean isVersionMatch(int type, String currentVer, String startVer, String releaseVer) {
        if (type == MODE_ALL) {
            return true;
        }
        boolean result;
        switch (type) {
            case 1:
                // Mode 1: current must be at or above releaseVer; 2.1 against 2.0 gives true.
                result = !TextUtils.isEmpty(currentVer) && !TextUtils.isEmpty(releaseVer) && compareVersions(currentVer, releaseVer) >= 0;
                break;
            case MODE_BLACKLIST:
                // Mode 2: current must be below startVer.
                result = !TextUtils.isEmpty(currentVer) && !TextUtils.isEmpty(startVer) && compareVersions(currentVer, startVer) < 0;
                break;
            case 3:
                // Mode 3: exact match with releaseVer; 2.0 and 2.0.0 differ because
                // compareVersions breaks ties by segment count.
                result = !TextUtils.isEmpty(currentVer) && !TextUtils.isEmpty(releaseVer) && compareVersions(currentVer, releaseVer) == 0;
                break;
            case 4:
                // Mode 4: strictly between releaseVer and startVer; with releaseVer 1.0 and
                // startVer 2.0, 1.5 gives true while 1.0 and 2.0 give false. In every mode an
                // empty version it needs makes the result false.
                result = !TextUtils.isEmpty(currentVer) && !TextUtils.isEmpty(startVer) && !TextUtils.isEmpty(releaseVer)
                        && compareVersions(currentVer, releaseVer) > 0 && compareVersions(currentVer, startVer) < 0;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * 比较两个版本号的大小
     *
     * @param v1 第一个版本号
     * @param v2 第二个版本号
     * @return v1大于v2时返回正数，相等返回0，小于返回负数
     */
    public static int compareVersions(String v1, String v2) {
        // split takes a regex, so the dot is escaped.
        String[] verArr1 = v1.split("\\.");
        String[] verArr2 = v2.split("\\.");
        // Holds the shorter length, so the loop compares only segments both versions have.
        int maxLen = Math.min(verArr1.length, verArr2.length);
        int result = 0;
        int index = 0;
        while (index < maxLen) {
            // Segments are compared as integers, so 1.10 against 1.9 gives 10 - 9 = 1 rather than
            // a text order; the first unequal pair decides.
            result = ColorUtils.parseInt(verArr1[index], 0) - ColorUtils.parseInt(verArr2[index], 0);
            if (result == 0) {
                index++;
                continue;
            }
            break;
        }
        // When all shared segments match, the longer version ranks higher: 1.2.1 against 1.2 gives
        // 1, and so does 1.2.0 against 1.2.
        if (result == 0) {
            result = verArr1.length - verArr2.length;
        }
        return result;
    }

    /**
     * 判断当前的Release是否允许
     *
     * @return true - 允许，false - 不允许
     */
    public static boolean isReleaseAllowed(int type, String startVersion, String endVersion) {
        String release = Build.VERSION.RELEASE;
        if (TextUtils.isEmpty(release)) {
            // An empty release string is allowed whatever the type.
            return true;
        }
        // Arguments pass crosswise: endVersion becomes startVer and startVersion becomes
        // releaseVer, so type 4 needs the release above startVersion and below endVersion, and
        // type 2 below endVersion.
        return isVersionMatch(type, release, endVersion, startVersion);
    }

    /**
     * 判断给定值是否与当前设备等级一致
     *
     * @return true - 允许，false - 不允许
     */
    public static boolean isChannelAllowed(int onOffType) {
        if (onOffType == MODE_ALL) {
            return true;
        }
        // Any other value must equal the online device level exactly.
        int level = AppSettings.getOnlineDeviceLevel(AppContext.getContext());
        return onOffType == level;
    }

    /**
     * 判断两个时间是否在同一天
     *
     * @return true - 在一天 false - 不在同一天
     */
    public static boolean isSameDay(long t1, long t2) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd");
        // Both times are formatted as year, month and day in the default time zone; equal strings
        // mean the same calendar day, so 23:59 and 00:01 the next morning differ.
        return dateFormat.format(t1).equals(dateFormat.format(t2));
    }

    /**
     * 判断给定渠道是否在列表中
     *
     * @return true - 在列表中，false - 不在列表中
     */
    public static boolean isContextAllowed(Context context, int mode, List<String> list) {
        // The channel may be null, in which case whitelist mode passes only if the list contains
        // null.
        String info = AppTools.getChannel(context);
        return isAllowedInList(mode, info, list);
    }

    /**
     * 根据限制方式，判断是否能在给定的列表里面
     *
     * @return true - 允许，false - 不允许
     */
    public static boolean isAllowedInList(int mode, String value, List<String> list) {
        if (mode == MODE_ALL) {
            return true;
        }

        if (mode == MODE_WHITELIST) {
            // A null list denies everything in whitelist mode.
            return (list != null && list.contains(value));
        }

        if (mode == MODE_BLACKLIST) {
            // A null list also denies everything in blacklist mode.
            return list != null && !list.contains(value);
        }

        // Any mode other than 0, 1 or 2 allows.
        return true;
    }

    /**
     * 是否为测试模式
     */
    public static boolean isTestMode() {
        // Returns false, so isDebug, isTestBuild and isShakeEnabled return false as well.
        return false;
    }

    /** Debug tools are on in test mode. */
    public static boolean isDebug() {
        return isTestMode();
    }

    public static boolean isTestBuild() {
        return isTestMode();
    }

    /**
     * 修复华为手机GestureBoostManager持有Activity导致的内存泄露
     */
    public static void fixHuaweiMemoryLeak(Activity activity) {
        try {
            // The class exists only on some system builds; elsewhere forName throws and the error
            // is logged. sGestureBoostManager is static, so the argument passed to get is ignored.
            Class<?> claxx = Class.forName("android.gestureboost.GestureBoostManager");
            Field fieldInstance = claxx.getDeclaredField("sGestureBoostManager");
            fieldInstance.setAccessible(true);
            Object instance = fieldInstance.get(claxx);

            Field fieldContext = claxx.getDeclaredField("mContext");
            fieldContext.setAccessible(true);
            // The context is cleared only when it is this activity, so a reference to any other
            // activity stays.
            if (fieldContext.get(instance) == activity) {
                fieldContext.set(instance, null);
            }

        } catch (Throwable e) {
            Debug.error("fixHuaWeiMemoryLeak", e);
        }
    }

    /**
     * 主线程消息队列中存在该Activity的what=109消息时，结束该Activity
     */
    public static void finishPendingActivity(Activity activity) {
        try {
            // Reaches the main message queue through ActivityThread.mH, then Handler.mQueue, then
            // MessageQueue.mMessages, the head of its pending list.
            Class mActivityThreadClazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = mActivityThreadClazz.getDeclaredMethod("currentActivityThread");
            Object currentActivityThreadObj = currentActivityThreadMethod.invoke(null);

            Field mHField = mActivityThreadClazz.getDeclaredField("mH");
            mHField.setAccessible(true);
            Object messageHandlerObj = mHField.get(currentActivityThreadObj);

            Class mHandlerClazz = Class.forName("android.os.Handler");
            Field mQueueField = mHandlerClazz.getDeclaredField("mQueue");
            mQueueField.setAccessible(true);
            Object mQueueObj = mQueueField.get(messageHandlerObj);

            Class mMessageQueueClazz = Class.forName("android.os.MessageQueue");
            Field mMessagesField = mMessageQueueClazz.getDeclaredField("mMessages");
            mMessagesField.setAccessible(true);
            Object messageObj = mMessagesField.get(mQueueObj);

            while (messageObj != null) {
                String messageString = messageObj.toString();
                // Matching works on Message.toString text: the message must show what=109 and
                // contain the string of this activity's token. The first match finishes the
                // activity and stops the walk; an activity already finishing never matches.
                if (activity != null && !activity.isFinishing() && messageString.contains("what=109")) {
                    Class mActivityClazz = Class.forName("android.app.Activity");
                    Method getActivityTokenMed = mActivityClazz.getDeclaredMethod("getActivityToken");

                    Object activityTokenObject = getActivityTokenMed.invoke(activity);
                    if (messageString.contains(activityTokenObject.toString())) {
                        activity.finish();
                        break;
                    }
                }
                // Advances along the linked list through Message.next until it ends with null.
                messageObj = getNextMessage(messageObj);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads Message.next reflectively; any error returns null, which ends the caller's loop.
     */
    private static Object getNextMessage(Object messageObj) {
        try {
            Class mMessageClazz = Class.forName("android.os.Message");
            Field mNextField = mMessageClazz.getDeclaredField("next");
            mNextField.setAccessible(true);
            return mNextField.get(messageObj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Links that leave the app stay closed in basic mode (see ArUtils).
     */
    public static boolean isExternalLinkBlocked(Context context) {
        // Delegates entirely to ArUtils.isRegionBlocked with the same context.
        return com.elrovio.widget.ArUtils.isRegionBlocked(context);
    }

    /**
     * The reflective calls that the woven join points of MethodCallAdviceE, D and C run.
     */
    public static Object invokeReflectionFirst(Method method, Object target, Object[] args, org.aspectj.lang.JoinPoint joinPoint) throws Exception {
        // joinPoint is not used; each of the three methods calls Method.invoke, so a static method
        // takes a null target and an exception thrown by the method arrives wrapped in
        // InvocationTargetException.
        return method.invoke(target, args);
    }

    public static Object invokeReflectionSecond(Method method, Object target, Object[] args, org.aspectj.lang.JoinPoint joinPoint) throws Exception {
        return method.invoke(target, args);
    }

    public static Object invokeReflectionThird(Method method, Object target, Object[] args, org.aspectj.lang.JoinPoint joinPoint) throws Exception {
        return method.invoke(target, args);
    }

    /**
     * The shake detector is a test-build tool: it runs only in test mode.
     */
    public static boolean isShakeEnabled() {
        return isTestMode();
    }

    /**
     * 是否为旧版模式
     */
    public static boolean isLegacyMode() {
        return false;
    }

    public static String getMeiyanPackageName(Context context, String packageName) {

        // Both arguments are ignored and the same package name is returned on every call.
        return "com.renvozo.meiyancamera";
    }
}
