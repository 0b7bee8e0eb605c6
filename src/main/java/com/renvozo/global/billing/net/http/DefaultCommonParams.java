/*
 * Supplies locale-based and identifier defaults on top of CommonParamsProvider, leaving the other
 * fetch methods to subclasses. Device language and region come from one Locale. The unique id
 * falls back from device id to Android id to a random UUID. Gid, slug and server type return null,
 * which the parent turns into empty strings and ApiRequest turns into PRO.
 */
package com.renvozo.global.billing.net.http;

import android.os.Build;
import android.text.TextUtils;

import com.renvozo.global.billing.util.AppContext;
import com.renvozo.global.billing.util.AppUtil;

import java.util.Locale;

/**
 * @desc 通用参数抽象类
 */

public abstract class DefaultCommonParams extends CommonParamsProvider {

    /**
     * getLocaleTag() 将语言贴上地区标签（这样便于后续区分）
     */


    private String getLocaleTag() {
        Locale locale = getLocale();
        StringBuffer buffer = new StringBuffer();
        //append language
        buffer.append(locale.getLanguage());
        // Example: en_US gives en-US, and zh_Hant_TW gives zh-Hant-TW; a locale with no country
        // leaves a trailing dash, as in en-.
        buffer.append("-");


        //append script（书写系统）+ country（地区编码）
        if (Build.VERSION.SDK_INT >= 21) {
            String script = locale.getScript();
            if (!TextUtils.isEmpty(script)) {
                buffer.append(script);
                buffer.append("-");
            }
        }
        buffer.append(locale.getCountry());
        return buffer.toString();
    }

    /**
     * Overridable, so subclasses can change both the language tag and the region code.
     */
    protected Locale getLocale() {
        return Locale.getDefault();
    }

    @Override
    public String fetchDeviceLanguage() {
        return getLocaleTag();
    }

    @Override
    public String fetchRegionCode() {
        return getLocale().getCountry();
    }

    @Override
    public String fetchUDeviceId() {
        //优先设备id
        String uDeviceId = getDeviceId();
        //其次androidId
        if (TextUtils.isEmpty(uDeviceId))
            uDeviceId = AppUtil.getAndroidId(AppContext.getContext());
        //最后随机生成
        if (TextUtils.isEmpty(uDeviceId))
            uDeviceId = AppUtil.generateUuid();
        return uDeviceId;
    }

    @Override
    public String fetchGid() {
        return null;
    }

    @Override
    public NetConstants.ServerType fetchServerType() {
        return null;
    }

    @Override
    public String fetchSlug() {
        return null;
    }

}
