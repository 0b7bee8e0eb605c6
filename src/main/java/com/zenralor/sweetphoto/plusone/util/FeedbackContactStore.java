package com.zenralor.sweetphoto.plusone.util;

import android.content.Context;

import com.elrovio.util.common.PrefsBase;

/**
 * 用于保存反馈联系方式的类
 */
public class FeedbackContactStore {

    /**
     * These two names locate the stored data. Renaming either one leaves previously saved contacts
     * unread, and getContactWay then returns null.
     */
    private static final String PREF_NAME = "FEEDBACK_DATA";
    private static final String KEY_CONTACT_WAY = "CONTACT_WAY";

    /**
     * 保存联系方式
     *
     * @param context 上下文
     * @param contact 联系方式
     */
    public static void saveContactWay(Context context, String contact) {
        //将字符串记录到存储偏好设置当中
        PrefsBase.putString(context, PREF_NAME, KEY_CONTACT_WAY, contact);
    }

    /**
     * 读取联系方式
     *
     * @param context 上下文
     * @return 偏好设置中的字符串，若无则为空
     */
    public static String getContactWay(Context context) {
        //返回存储偏好设置中的字符串
        return PrefsBase.getString(context, PREF_NAME, KEY_CONTACT_WAY, null);
    }
}
