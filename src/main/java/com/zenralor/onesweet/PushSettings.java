/*
 * Stores push configuration and per-channel device tokens as key-value preferences under
 * CONFIG_NAME, reached through one shared PushSettings instance. Most setters for device
 * attributes (language, country, OS version, app version, flavor, uid, gid, imei) compare the new
 * value with the stored one and raise the reupload flag on a change. Identity changes (uid, gid,
 * imei) also raise the rebind-alias flag. The combine mode (1 for two channels, 0 for one, -1 when
 * unset) decides which stored channel ids getPushChannels, hasValidToken and the token getters
 * use. Saved tokens are kept as "id_token" strings per channel, while pendingTokens holds tokens
 * only in memory.
 */
package com.zenralor.onesweet;

import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenralor.onesweet.plusfoto.info.PushChannel;
import com.zenralor.onesweet.plusfoto.info.PushInfo;
import com.zenralor.onesweet.plusfoto.info.TokenInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送配置
 */
public class PushSettings {
    /**
     * Prefix of the per-channel token keys: saveTokenInfo and getTokenInfo append "_" and the
     * channel id, so channel 5 is stored under key_token_info_5.
     */
    public static final String KEY_TOKEN_INFO = "key_token_info";
    /**
     * Created eagerly, so getInstance normally returns this object; its null check only rebuilds
     * the instance if this field has been cleared.
     */
    private static PushSettings instance = new PushSettings();
    /**
     * Public and not final, so any caller can overwrite this value at runtime.
     */
    public static String SDK_VERSION = "2.3.17";
    private static final String CONFIG_NAME = "InnerConfig";
    private static final String KEY_UID_LONG = "key_uid_long";
    /**
     * The *_UN keys keep the last non-empty gid or imei, or the last nonzero uid, when an empty or
     * zero value replaces it; clearUnIds removes all three.
     */
    private static final String KEY_UID_LONG_UN = "key_uid_long_un";
    private static final String KEY_COUNTRY = "key_country";
    private static final String KEY_FLAVOR = "key_flavor";
    private static final String KEY_APP_LANG = "key_app_lang";
    private static final String KEY_CHANNEL_ARRAY = "key_channel_array";
    private static final String KEY_DEVICE_ID = "key_device_id";
    private static final String KEY_HOST = "key_host";
    private static final String KEY_DEBUG = "key_debug";
    private static final String KEY_COMBINE = "key_combine";
    private static final String KEY_SINGLE_CHANNEL = "key_single_channel";
    private static final String KEY_COMBINE_CHANNEL = "key_combine_channel";
    private static final String KEY_LANG = "key_lang";
    private static final String KEY_VERSION = "key_version";
    private static final String KEY_GID = "key_gid";
    private static final String KEY_GID_UN = "key_gid_un";
    private static final String KEY_IMEI = "key_imei";
    private static final String KEY_IMEI_UN = "key_imei_un";
    private static final String KEY_BEEN_WAKE = "key_been_wake";
    private static final String KEY_NOTIFICATION_PERMISSION = "key_notification_permission";
    private static final String KEY_SHOW_NEW_NOTIFICATION = "key_show_new_notification";
    //自唤醒
    private static final String KEY_SELF_WAKE = "key_self_wake";
    //自唤醒时间
    private static final String KEY_SELF_WAKE_INTERVAL = "key_self_wake_interval";
    private static final String KEY_SELF_WAKE_TIME = "key_self_wake_time";
    /**
     * getLatestWake and setLatestWake append a scene name to this prefix, giving one timestamp key
     * per scene.
     */
    private static final String KEY_LATEST_WAKE_PREFIX = "key_latest_wake_";
    private static final String KEY_TO_WAKE_SUCCESS = "key_to_wake_success";
    private static final String KEY_TO_WAKE = "key_to_wake";
    private static final String KEY_SILENT = "key_silent";
    private static final String KEY_START_HOUR = "key_start_hour";
    private static final String KEY_END_HOUR = "key_end_hour";
    private static final String KEY_OS_VERSION = "key_os_version";
    private static final String KEY_BIND_TOKEN_LAST_TIME = "key_bind_token_last_time";
    private static final String KEY_REUPLOAD_FLAG = "key_reupload_flag";
    private static final String KEY_RE_BIND_ALIAS_FLAG = "key_re_bind_alias_flag";
    private static final int randomOffset = new Random().nextInt(3600) + 7 * 3600;
    private int reserved;
    /**
     * In-memory tokens keyed by channel id, lost when the process ends; setPendingTokenInfo and
     * clearPendingTokenInfo lock this instance, while getPendingTokenInfo reads without locking.
     */
    private SparseArray<TokenInfo> pendingTokens = new SparseArray<>();

    public static PushSettings getInstance() {
        if (null == instance) {
            instance = new PushSettings();
        }
        return instance;
    }

    /**
     * The key is a literal shared only with isUseHttpSig, so both must change together.
     */
    public void setUseHttpSig(boolean useHttpSig) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, "key_use_httpSig", useHttpSig);
    }

    public void setSelfWake(boolean selfWake) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_SELF_WAKE, selfWake);
    }

    /**
     * Returns an empty string when no OS version was stored, so the first non-empty setOsVersion
     * call counts as a change.
     */
    private String getOsVersion() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_OS_VERSION, "");
    }

    public void setSelfWakeTime(long time) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_SELF_WAKE_TIME, time);
    }

    /**
     * The key is a literal shared only with isUseJpush, so both must change together.
     */
    public void setUseJpush(boolean useJpush) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, "key_use_jpush", useJpush);
    }

    /**
     * Builds the active channel list from the combine mode. In mode 1, MT_PUSH comes first,
     * followed by the stored combine channel if that channel is valid. In mode 0, the stored
     * single channel is returned alone. Returns null when the mode is -1 or any other value, or
     * when mode 0 has an invalid channel, so callers must handle null. Example: combine 1 with an
     * invalid combine channel gives {MT_PUSH}.
     */
    public static PushChannel[] getPushChannels() {
        int combine = getInstance().getCombine();
        PushChannel[] pushChannels = null;
        if (combine == 1) {
            // 双通道
            int selectChannel = getInstance().getCombineChannel();
            if (PushChannel.isValid(selectChannel)) {
                PushChannel combineChannel = PushChannel.getPushChannel(selectChannel);
                pushChannels = new PushChannel[]{PushChannel.MT_PUSH, combineChannel};
            } else {
                pushChannels = new PushChannel[]{PushChannel.MT_PUSH};
            }
        } else if (combine == 0) {
            //单通道
            int selectChannel = getInstance().getSingleChannelId();
            if (PushChannel.isValid(selectChannel)) {
                return new PushChannel[]{PushChannel.getPushChannel(selectChannel)};
            }
        }
        return pushChannels;
    }

    /**
     * Expects a JSON array of strings, the format that getBeenWake parses with Gson; the string is
     * stored exactly as given.
     */
    public void setBeenWake(@NonNull String beenWake) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_BEEN_WAKE, beenWake);
    }

    /**
     * Same JSON array format that getToWake parses back.
     */
    public void setToWake(@NonNull String toWake) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_TO_WAKE, toWake);
    }

    /**
     * Same JSON array format that getToWakeSuccess parses back.
     */
    public void setToWakeSuccess(@NonNull String toWakeSuccess) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_TO_WAKE_SUCCESS, toWakeSuccess);
    }

    /**
     * Defaults to the id of PushChannel.NONE when never set, which the callers then test with
     * PushChannel.isValid.
     */
    private int getSingleChannelId() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_SINGLE_CHANNEL, PushChannel.NONE.getPushChannelId());
    }

    private String getVersion() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_VERSION, "");
    }

    /**
     * Private: only setSingleChannel (mode 0) and setCombineChannel (mode 1) call it, so the mode
     * is always written together with a channel id.
     */
    private PushSettings setCombine(int combine) {
        PushKitUtil.getLogger().debug("setCombine type=" + combine);
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_COMBINE, combine);
        return this;
    }

    /**
     * Migrates an older string uid stored under key_uid to the long key. If the long value is 0
     * and the old string parses to a nonzero number, that number is saved and returned; for
     * example, "123" becomes 123L. The finally block deletes the old key even when parsing fails,
     * so a non-numeric or "0" string is dropped and 0 is returned. A nonzero long value also
     * triggers removal of the old key.
     */
    public long getUidLong() {
        //修改原来存string为long的问题
        long uid = PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_UID_LONG, 0L);
        if (uid == 0) {
            String oldUid = PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, "key_uid", "");
            if (!TextUtils.isEmpty(oldUid)) {
                try {
                    long oldUidLong = Long.parseLong(oldUid);
                    if (oldUidLong != 0) {
                        uid = oldUidLong;
                        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_UID_LONG, uid);
                    }
                } catch (Exception ignore) {
                } finally {
                    PreferenceHelper.remove(GlobalContext.appContext, CONFIG_NAME, "key_uid");
                }
            }
        } else {
            PreferenceHelper.remove(GlobalContext.appContext, CONFIG_NAME, "key_uid");
        }
        return uid;
    }

    public String getGidUn() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_GID_UN, "");
    }

    public String getImeiUn() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_IMEI_UN, "");
    }

    public long getUidLongUn() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_UID_LONG_UN, 0L);
    }

    /**
     * Returns null, not an empty list, when nothing is stored; getBeenWake returns an empty list
     * instead.
     */
    public List<String> getToWake() {
        String toWakeJson = PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_TO_WAKE, "");
        List<String> toWake = null;
        if (!TextUtils.isEmpty(toWakeJson)) {
            Gson gson = new Gson();
            toWake = gson.fromJson(toWakeJson, new TypeToken<List<String>>() {
            }.getType());
        }
        return toWake;
    }

    /**
     * Like getToWake: null when the key is empty, otherwise the Gson-parsed string list.
     */
    public List<String> getToWakeSuccess() {
        String toWakeJson = PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_TO_WAKE_SUCCESS, "");
        List<String> toWake = null;
        if (!TextUtils.isEmpty(toWakeJson)) {
            Gson gson = new Gson();
            toWake = gson.fromJson(toWakeJson, new TypeToken<List<String>>() {
            }.getType());
        }
        return toWake;
    }

    /**
     * Returns -1 when never set; getPushChannels and hasValidToken then treat the SDK as having no
     * channel.
     */
    public int getCombine() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_COMBINE, -1);
    }

    public boolean isDebug() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_DEBUG, false);
    }

    public boolean isReBindAliasFlag() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_RE_BIND_ALIAS_FLAG, false);
    }

    public boolean isReuploadFlag() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_REUPLOAD_FLAG, false);
    }

    /**
     * Defaults to 1, so setShowNewNotification(1) on a fresh store reports no change.
     */
    public int getShowNewNotification() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_SHOW_NEW_NOTIFICATION, 1);
    }

    public boolean isUseHttpSig() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, "key_use_httpSig", false);
    }

    public boolean isUseJpush() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, "key_use_jpush", false);
    }

    /**
     * 是否已经有有效的Token
     */
    public boolean hasValidToken() {
        // In mode 1, both MT_PUSH and the combine channel need a saved, non-empty token. In mode
        // 0, only the single channel does. Any other mode, including unset, gives false. Only
        // saved tokens count here, not pendingTokens.
        int combine = getCombine();
        if (combine == 1) {
            TokenInfo tokenInfoMt = getTokenInfoByChannel(PushChannel.MT_PUSH);
            TokenInfo tokenInfoCombine = getCombineTokenInfo();
            return tokenInfoMt != null && !TextUtils.isEmpty(tokenInfoMt.deviceToken)
                    && tokenInfoCombine != null && !TextUtils.isEmpty(tokenInfoCombine.deviceToken);
        } else if (combine == 0) {
            TokenInfo tokenInfo = getSingleChannelTokenInfo();
            return tokenInfo != null && !TextUtils.isEmpty(tokenInfo.deviceToken);
        }
        return false;
    }

    public PushSettings setDebug(boolean debug) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_DEBUG, debug);
        return this;
    }

    /**
     * Reads only the in-memory map and returns null when no token is pending for that id.
     */
    public TokenInfo getPendingTokenInfo(int pushChannelId) {
        return pendingTokens.get(pushChannelId);
    }

    /**
     * Stores the value and raises the reupload flag only when it differs from the stored one;
     * unlike setLang, an empty value is not skipped, so it replaces a non-empty stored language.
     */
    public PushSettings setAppLang(String appLang) {
        String oldAppLang = getAppLang();
        if (!oldAppLang.equals(appLang)) {
            //语言变化需要重新上传通道信息和uid信息
            setReuploadFlag(true);
            PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_APP_LANG, appLang);
        }
        return this;
    }

    public String getAppLang() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_APP_LANG, "");
    }

    public PushSettings setChannelArray(String channels) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_CHANNEL_ARRAY, channels);
        return this;
    }

    /**
     * An empty or null country is ignored, so the stored country cannot be cleared through this
     * method; a real change raises the reupload flag before storing.
     */
    public PushSettings setCountry(String country) {
        String oldCountry = getCountry();
        if (!TextUtils.isEmpty(country) && !oldCountry.equals(country)) {
            setReuploadFlag(true);
            PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_COUNTRY, country);
        }
        return this;
    }

    public PushSettings setDeviceId(String deviceId) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_DEVICE_ID, deviceId);
        return this;
    }

    public String getChannelArray() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_CHANNEL_ARRAY, "");
    }

    public PushSettings setHost(String host) {
        if (!TextUtils.isEmpty(host) && !host.endsWith("/")) {
            host = host + "/";
        }
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_HOST, host);
        return this;
    }

    /**
     * When the new imei is empty and an old one exists, the old value is copied to KEY_IMEI_UN
     * before being overwritten. A different non-empty value raises both the rebind-alias and
     * reupload flags. The new value is stored in every case, including when it is empty.
     */
    public PushSettings setImei(String imei) {
        String oldImei = PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_IMEI, "");
        if (TextUtils.isEmpty(imei)) {
            if (!TextUtils.isEmpty(oldImei)) {
                //新的为空，旧的不为空，缓存住旧的
                PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_IMEI_UN, oldImei);
            }
        } else if (!oldImei.equals(imei)) {
            setReBindAliasFlag(true);
            setReuploadFlag(true);
        }
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_IMEI, imei);
        return this;
    }

    public String getDeviceId() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_DEVICE_ID, "");
    }

    /**
     * Same change-detection pattern as setLang: empty input is ignored, and a different value is
     * stored with the reupload flag raised.
     */
    public PushSettings setOsVersion(String osVersion) {
        String old = getOsVersion();
        if (!TextUtils.isEmpty(osVersion) && !old.equals(osVersion)) {
            setReuploadFlag(true);
            PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_OS_VERSION, osVersion);
        }
        return this;
    }

    public String getFlavor() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_FLAVOR, "");
    }

    public String getGid() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_GID, "");
    }

    /**
     * Falls back to getDefaultHost when the stored value is not an http or https URL, which
     * includes the empty default. Otherwise it makes sure the host ends with a slash.
     */
    public String getHost() {
        String host = PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_HOST, "");
        if (!URLUtil.isNetworkUrl(host)) {
            host = getDefaultHost();
        } else if (!host.endsWith("/")) {
            host += "/";
        }

        return host;
    }

    public String getImei() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_IMEI, "");
    }

    /**
     * setInstall writes an empty string for a null or empty list, and Gson returns null for empty
     * input, so this can return null.
     */
    public List<String> getInstallList() {
        String installJson = PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, "key_install", "");
        Gson gson = new Gson();
        return gson.fromJson(installJson, new TypeToken<List<String>>() {
        }.getType());
    }

    public String getLang() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_LANG, "");
    }

    /**
     * Returns the raw JSON array written by setLightPush, with one object per item holding payload
     * and channelId; it is empty after clearLightPush.
     */
    public String getLightPush() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, "key_light_push", "");
    }

    /**
     * Returns null when setMonitor stored an empty string, because Gson gives null for empty
     * input.
     */
    public Map<String, String> getMonitor() {
        String monitorJson = PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, "key_monitor", "");
        Gson gson = new Gson();
        return gson.fromJson(monitorJson, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public Boolean getNotificationPermission() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_NOTIFICATION_PERMISSION, false);
    }

    /**
     * Returns 0 when no interval was set; setSelfWakeInterval stores values without any check.
     */
    public long getSelfWakeInterval() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_SELF_WAKE_INTERVAL, 0L);
    }

    public Boolean getSelfWake() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_SELF_WAKE, false);
    }

    public long getSelfWakeTime() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_SELF_WAKE_TIME, 0L);
    }

    /**
     * 获取单通道的token信息
     *
     * @return null for not exist or invalid
     */
    public TokenInfo getSingleChannelTokenInfo() {
        int singleChannelId = getSingleChannelId();
        if (PushChannel.isValid(singleChannelId)) {
            return getTokenInfo(singleChannelId);
        }
        return null;
    }

    /**
     * Returns false for a null token, a missing channel, an empty device token or an invalid
     * channel id. Otherwise it replaces any pending token for that id and returns true. Nothing is
     * persisted here; saveTokenInfo does that.
     */
    public boolean setPendingTokenInfo(TokenInfo tokenInfo) {
        synchronized (this) {
            if (null == tokenInfo || null == tokenInfo.pushChannel || TextUtils.isEmpty(tokenInfo.deviceToken)) {
                return false;
            }
            int Id = tokenInfo.pushChannel.getPushChannelId();
            if (!PushChannel.isValid(Id)) {
                return false;
            }
            PushKitUtil.getLogger().debug("setPendingTokenInfo " + tokenInfo.pushChannel.name());
            pendingTokens.put(Id, tokenInfo);
        }
        return true;
    }

    /**
     * Drops the pending tokens for every channel at once.
     */
    public synchronized void clearPendingTokenInfo() {
        PushKitUtil.getLogger().debug("clearPendingTokenInfo");
        pendingTokens.clear();
    }


    //标记为需要重新上传设备信息（如：语言、版本号、机器参数等）
    public PushSettings setReuploadFlag(boolean flag) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_REUPLOAD_FLAG, flag);
        return this;
    }

    /**
     * The host depends on the stored debug flag, so setDebug also changes which fallback getHost
     * returns.
     */
    public String getDefaultHost() {
        return GlobalContext.getServerHost(isDebug());
    }

    public long getBindTokenLastTime() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_BIND_TOKEN_LAST_TIME, 0L);
    }

    /**
     * Switches the mode to 0 but, unlike setCombineChannel, does not raise the reupload flag; the
     * stored combine channel id is left in place.
     */
    public PushSettings setSingleChannel(int channelId) {
        PushKitUtil.getLogger().debug("set single channel id=" + channelId);
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_SINGLE_CHANNEL, channelId);
        getInstance().setCombine(0);
        return this;
    }

    /**
     * An empty lang is skipped; a different value raises the reupload flag and is then stored.
     */
    public PushSettings setLang(String lang) {
        String oldLang = getLang();
        if (!TextUtils.isEmpty(lang) && !oldLang.equals(lang)) {
            setReuploadFlag(true);
            PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_LANG, lang);
        }
        return this;
    }

    /**
     * Same pattern as setLang, applied to the stored app version.
     */
    public PushSettings setVersion(String version) {
        String old = getVersion();
        if (!TextUtils.isEmpty(version) && !old.equals(version)) {
            setReuploadFlag(true);
            PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_VERSION, version);
        }
        return this;
    }

    /**
     * Calls getUidLong first so any legacy string uid is migrated before the comparison. Setting 0
     * over a nonzero uid keeps the old value under KEY_UID_LONG_UN, and a different nonzero value
     * raises both flags. Example: old 42, new 0 gives KEY_UID_LONG_UN=42 and KEY_UID_LONG=0, with
     * no flags raised. The legacy key_uid is always removed.
     */
    public PushSettings setUidLong(long uid) {
        long old = getUidLong();
        if (uid == 0) {
            if (old != 0) {
                PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_UID_LONG_UN, old);
            }
        } else {
            if (old != uid) {
                setReBindAliasFlag(true);
                setReuploadFlag(true);
            }
        }
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_UID_LONG, uid);
        PreferenceHelper.remove(GlobalContext.appContext, CONFIG_NAME, "key_uid");
        return this;
    }

    /**
     * 设置是否静默推送
     *
     * @return 是否更新，不用每次都上传
     */
    public boolean updateSilent(int silent) {
        // The default of -1 means the first call with any other value counts as a change and
        // raises the reupload flag.
        int oldData = PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_SILENT, -1);
        if (oldData != silent) {
            PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_SILENT, silent);
            getInstance().setReuploadFlag(true);
            PushKitUtil.getLogger().debug("set new silent : " + silent + " and reupload true.");
            return true;
        }
        return false;
    }

    public int getCombineChannel() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_COMBINE_CHANNEL, PushChannel.NONE.getPushChannelId());
    }

    /**
     * Stores the channel first. Only when switching into mode 1 from another mode does it set
     * combine and raise the reupload flag, so changing the combine channel while already in mode 1
     * raises no flag.
     */
    public PushSettings setCombineChannel(int channel) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_COMBINE_CHANNEL, channel);
        if (getCombine() != 1) {
            getInstance().setCombine(1);
            getInstance().setReuploadFlag(true);
        }
        return this;
    }

    /**
     * Mirrors setImei: an empty gid keeps the old value under KEY_GID_UN, a different non-empty
     * one raises both flags, and the new value is always stored.
     */
    public PushSettings setGid(String gid) {
        String oldGid = PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_GID, "");
        if (TextUtils.isEmpty(gid)) {
            if (!TextUtils.isEmpty(oldGid)) {
                PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_GID_UN, oldGid);
            }
        } else if (!oldGid.equals(gid)) {
            //修改的话需要重新绑定别名
            setReBindAliasFlag(true);
            setReuploadFlag(true);
        }
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_GID, gid);
        return this;
    }

    /**
     * 获取双通道的token信息
     *
     * @return null for not exist or invalid
     */
    public TokenInfo getCombineTokenInfo() {
        int channelId = getCombineChannel();
        if (PushChannel.isValid(channelId)) {
            return getTokenInfo(channelId);
        }
        return null;
    }

    /**
     * Splits the stored "id_token" string at the first underscore, so "7_abc_def" gives channel id
     * 7 and token "abc_def"; tokens may contain underscores, but the id part cannot. A non-numeric
     * id is logged and null is returned.
     */
    public TokenInfo getTokenInfoByKey(String key) {
        String tokenInfoStr = PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, key, "");
        if (TextUtils.isEmpty(tokenInfoStr)) {
            return null;
        }
        int index = tokenInfoStr.indexOf('_');
        String channelName = tokenInfoStr.substring(0, index);
        String token = tokenInfoStr.substring(index + 1);
        try {
            int channelId = Integer.parseInt(channelName);
            return new TokenInfo(PushChannel.getPushChannel(channelId), token);
        } catch (Exception ex) {
            PushKitUtil.getLogger().error("getTokenInfo parse failed ", ex);
            return null;
        }
    }

    /**
     * Invalid ids return null before any preference read.
     */
    public TokenInfo getTokenInfo(int channel) {
        if (!PushChannel.isValid(channel)) {
            return null;
        }
        return getTokenInfoByKey(KEY_TOKEN_INFO + "_" + Integer.toString(channel));
    }

    /**
     * Change-detection like updateSilent, but with a default of 1; returns true only when a new
     * value was written.
     */
    public boolean setShowNewNotification(int showNewNotification) {
        int oldData = getShowNewNotification();
        if (oldData != showNewNotification) {
            PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_SHOW_NEW_NOTIFICATION, showNewNotification);
            getInstance().setReuploadFlag(true);
            PushKitUtil.getLogger().debug("set show new notification : " + showNewNotification + " and reupload true.");
            return true;
        }
        return false;
    }

    public PushSettings setFlavor(String flavor) {
        String oldFlavor = getFlavor();
        if (!TextUtils.isEmpty(flavor) && !oldFlavor.equals(flavor)) {
            setReuploadFlag(true);
            PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_FLAVOR, flavor);
        }
        return this;
    }

    /**
     * Defaults to (0, 24) when never set; setQuietHours writes both values without any range
     * check.
     */
    public Pair<Integer, Integer> getQuietHours() {
        int startHour = PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_START_HOUR, 0);
        int endHour = PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_END_HOUR, 24);
        return new Pair<>(startHour, endHour);
    }

    public PushSettings setReBindAliasFlag(boolean bindAliasFlag) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_RE_BIND_ALIAS_FLAG, bindAliasFlag);
        return this;
    }

    /**
     * Returns a new empty LinkedList when nothing is stored, so callers can add to the result
     * directly.
     */
    public List<String> getBeenWake() {
        String beenWakeJson = PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_BEEN_WAKE, "");
        List<String> beenWake = null;
        if (!TextUtils.isEmpty(beenWakeJson)) {
            Gson gson = new Gson();
            beenWake = gson.fromJson(beenWakeJson, new TypeToken<List<String>>() {
            }.getType());
        }
        return beenWake == null ? new LinkedList<>() : beenWake;
    }

    public String getCountry() {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_COUNTRY, "");
    }

    //清空删除id缓存
    public void clearUnIds() {
        PreferenceHelper.remove(GlobalContext.appContext, CONFIG_NAME, KEY_GID_UN);
        PreferenceHelper.remove(GlobalContext.appContext, CONFIG_NAME, KEY_UID_LONG_UN);
        PreferenceHelper.remove(GlobalContext.appContext, CONFIG_NAME, KEY_IMEI_UN);
    }

    /**
     * The key joins "key_NO_wake" and the id with no separator. The flag is true only when the
     * stored value is exactly 1, which is what setNoWake writes; no method here sets it back to 0.
     */
    public boolean isNoWake(int pushChannelId) {
        int no_wake = PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, "key_NO_wake" + Integer.toString(pushChannelId), 0);
        return no_wake == 1;
    }

    /**
     * 获取指定通道的token信息
     *
     * @return null for not exist or not set token yet
     */
    public TokenInfo getTokenInfoByChannel(@NonNull PushChannel channel) {
        // Returns null for a null channel even though the parameter is annotated @NonNull.
        if (channel == null) {
            return null;
        }
        return getTokenInfo(channel.getPushChannelId());
    }

    public PushSettings setBindTokenLastTime(long bindTokenLastTime) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_BIND_TOKEN_LAST_TIME, bindTokenLastTime);
        return this;
    }

    /**
     * Returns 0 for a scene that has never been recorded.
     */
    public long getLatestWake(String scene) {
        return PreferenceHelper.get(GlobalContext.appContext, CONFIG_NAME, KEY_LATEST_WAKE_PREFIX + scene, 0L);
    }

    //保存通道信息
    public void saveTokenInfo(TokenInfo tokenInfo) {
        // Ignores a null token, a missing channel, a null device token or an invalid channel id
        // without reporting it. Unlike setPendingTokenInfo, an empty device token is saved. For
        // channel 3 with an empty token, the value "3_" reads back as an empty token, which
        // hasValidToken treats as absent. For token xyz, key_token_info_3 holds 3_xyz.
        if (tokenInfo == null) {
            return;
        }
        PushChannel pushChannel = tokenInfo.pushChannel;
        if (pushChannel == null || tokenInfo.deviceToken == null) {
            return;
        }
        int Id = pushChannel.getPushChannelId();
        if (!PushChannel.isValid(Id)) {
            return;
        }
        String ChannelIdStr = Integer.toString(Id);
        final String key = KEY_TOKEN_INFO + "_" + ChannelIdStr;
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, key, ChannelIdStr + "_" + tokenInfo.deviceToken);
    }

    public void setLatestWake(String scene, long time) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_LATEST_WAKE_PREFIX + scene, time);
    }

    /**
     * A null or empty map is stored as an empty string, so getMonitor then returns null.
     */
    public void setMonitor(Map<String, String> monitor) {
        Gson gson = new Gson();
        String monitorJson = "";
        if (monitor != null && !monitor.isEmpty()) {
            monitorJson = gson.toJson(monitor);
        }
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, "key_monitor", monitorJson);
    }

    public void setShowLog(boolean showLog) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, "key_show_log", showLog);
    }

    /**
     * A null or empty list is stored as an empty string, which getInstallList reads back as null.
     */
    public void setInstall(List<String> installList) {
        Gson gson = new Gson();
        String installJson = "";
        if (installList != null && installList.size() != 0) {
            installJson = gson.toJson(installList);
        }
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, "key_install", installJson);
    }

    /**
     * A null or empty list removes the key instead of writing []. Each pair becomes a {payload,
     * channelId} object. On a JSONException, the error is logged and the previously stored value
     * stays unchanged, because the write happens only after the whole array is built.
     */
    public void setLightPush(List<Pair<PushInfo, PushChannel>> lightPushList) {
        if (lightPushList == null || lightPushList.size() == 0) {
            clearLightPush();
        } else {
            try {
                JSONArray lightPushArr = new JSONArray();
                for (Pair<PushInfo, PushChannel> pair : lightPushList) {
                    JSONObject jsonItem = new JSONObject();
                    jsonItem.put("payload", pair.first.payload);
                    jsonItem.put("channelId", pair.second.getPushChannelId());
                    lightPushArr.put(jsonItem);
                }
                String lightPushJson = lightPushArr.toString();
                PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, "key_light_push", lightPushJson);
            } catch (JSONException ex) {
                PushKitUtil.getLogger().error("set light push cache", ex);
            }
        }
    }

    public void setNoWake(int pushChannelId) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, "key_NO_wake" + Integer.toString(pushChannelId), 1);
    }

    public void clearLightPush() {
        PreferenceHelper.remove(GlobalContext.appContext, CONFIG_NAME, "key_light_push");
    }

    /**
     * Both hours are written as given, so getQuietHours returns whatever pair was last set.
     */
    public void setQuietHours(int start, int end) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_START_HOUR, start);
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_END_HOUR, end);
    }

    /**
     * Accepts a channel whose id matches the stored combine channel or single channel, or that is
     * MT_PUSH, whatever the current combine mode. For example, after switching from mode 1 to mode
     * 0, the old combine channel id is still stored and still counts as usable.
     */
    public boolean isChannelUsable(PushChannel pushChannels) {
        int channelId = pushChannels.getPushChannelId();
        if (channelId == getCombineChannel()) {
            return true;
        }
        if (channelId == getSingleChannelId()) {
            return true;
        }
        return channelId == PushChannel.MT_PUSH.getPushChannelId();
    }

    public void setSelfWakeInterval(long interval) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_SELF_WAKE_INTERVAL, interval);
    }

    /**
     * getNotificationPermission returns false until this has been called with true.
     */
    public void setNotificationPermission(boolean permission) {
        PreferenceHelper.put(GlobalContext.appContext, CONFIG_NAME, KEY_NOTIFICATION_PERMISSION, permission);
    }
}
