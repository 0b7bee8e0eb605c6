/*
 * Helpers for subscription-gated UI: whether an image or a lock icon is shown, whether an editing
 * fragment is a premium or an editor tool, and trial tip text built from the yearly free-trial
 * period in SubscribePrefs. Images load through GlideProxy unless the URL is empty. The link
 * parser first looks for a shortlink query key, and otherwise for a path segment in a https link
 * that contains the onelink key. It logs its input under logTag.
 */
package com.elrovio.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.easyfoto.doodle.DoodleFragment;
import com.telriren.easyfoto.function.GaldaRixFragment;
import com.telriren.easyfoto.function.BaseSubFragment;
import com.telriren.easyfoto.function.DispersionFragment;
import com.telriren.easyfoto.function.EliminateFragment;
import com.telriren.easyfoto.function.MosaicFragment;
import com.telriren.easyfoto.function.RelightFragment;
import com.telriren.easyfoto.function.RemoveWrinkleFragment;
import com.telriren.easyfoto.function.BaseBeautyFragment;
import com.telriren.easyfoto.function.bodyshape.BodyShapeFragment;
import com.telriren.easyfoto.function.remold.RemoldFragment;
import com.telriren.easyfoto.function.makeup.StudioMakeupFragment;
import com.telriren.easyfoto.sticker.StickerFragment;
import com.telriren.easyfoto.sub.StudioBeautyFilterFragment;

import java.util.Map;

import javax.annotation.Nullable;

import app.beauty.prefs.SubscribePrefs;
import com.renvozo.global.billing.util.AppContext;

public class SubscriptionUtils {

    /**
     * Keys looked up in link text and in the link-data map; matching is case-sensitive.
     */
    private static final String ONE_LINK_KEY = "onelink";
    private static final String SHORT_LINK_KEY = "shortlink";
    /**
     * Mutable tag used by the logging in parseOneLinkShortCode; TAG and LOG_TAG hold the same text
     * but can't be reassigned.
     */
    public static String logTag = "SubsUtil";
    public static final String TAG = "SubsUtil";
    public static final String LOG_TAG = TAG;

    public static void loadImageIfAllowed(Context context, ImageView iv, String url, int placeholder, int lockRes) {
        if (context == null || iv == null) {
            return;
        }
        // Non-subscribers never start a load; they only see lockRes.
        if (SubscribePrefs.isSubscribed(context)) {
            loadImage(context, iv, url, placeholder);
        } else {
            iv.setImageResource(lockRes);
        }
    }

    /**
     * 付费功能用于区分 免费和付费功能的判断
     */
    public static boolean isPremiumFragment(BaseSubFragment fragment) {
        // Returns true for any of eight fragment classes or their subclasses; null gives false,
        // since instanceof is false for null.
        return fragment instanceof BaseBeautyFragment || //美颜
                fragment instanceof GaldaRixFragment || // ai美颜
                fragment instanceof RemoldFragment ||//美型
                fragment instanceof RelightFragment || //补光
                fragment instanceof RemoveWrinkleFragment || //祛皱
                fragment instanceof BodyShapeFragment ||//美体
                fragment instanceof EliminateFragment ||//痘痘
                fragment instanceof DispersionFragment;
    }

    public static String getFreeTrialTipText() {
        String content;
        int freeTrialPeriod = SubscribePrefs.getYearlyFreeTrialPeriod();
        if (freeTrialPeriod > 0) {
            // The period is passed as a String, so this resource's format placeholder must accept
            // a string; a period of zero or less picks the text with no number.
            content = AppContext.getContext().getString(R.string.get_a_free_trail_for_premium, String.valueOf(freeTrialPeriod));
        } else {
            content = AppContext.getContext().getString(R.string.join_to_unlock_all_exclusive_effects);
        }
        return content;
    }

    public static void loadImage(Context context, ImageView iv, String url, int placeHolder) {
        if (context == null || iv == null) {
            return;
        }
        // A null or empty URL shows the placeholder at once instead of starting a load.
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(placeHolder);
        } else {
            GlideProxy.with(context).load(url).placeholder(placeHolder).into(iv);
        }
    }


    /**
     * 从oneLink的 Map<String, Object> 中获取shortlink
     *
     * @return shortlink
     */
    @Nullable
    public static String getShortLinkFromMap(Map<String, Object> oneLinkMap) {
        if (oneLinkMap != null && oneLinkMap.containsKey(SHORT_LINK_KEY)) {
            Object obj = oneLinkMap.get(SHORT_LINK_KEY);
            // Null comes back when the map is null, the key is missing or its value isn't a
            // String.
            if (obj instanceof String) {
                return (String) obj;
            }
        }
        return null;
    }

    /**
     * 解析oneLink的链接，获取shortcode
     *
     * @return shortcode
     */
    @Nullable
    public static String parseOneLinkShortCode(String filterString) {
        // The raw input is logged before the empty check, so null and empty inputs are logged too.
        Debug.info(logTag, "准备过滤的onelink连接: " + filterString);
        String shortCode = null;
        if (TextUtils.isEmpty(filterString)) {
            return null;
        }
        try {
            // The shortlink key wins wherever it appears, even inside an encoded link.
            if (filterString.contains(SHORT_LINK_KEY)) {
                int index = filterString.indexOf(SHORT_LINK_KEY);
                // 跳过 key 后面的 '='
                String splId = filterString.substring(index + SHORT_LINK_KEY.length() + 1);
                // For text ending in shortlink=abc12&pid=x, the cut after the key gives
                // abc12&pid=x and this trims it to abc12. If the key ends the text, the substring
                // call throws and the catch leaves the result null.
                if (splId.contains("&")) {
                    splId = splId.substring(0, splId.indexOf("&"));
                }
                shortCode = splId;
            } else if (filterString.startsWith("https://") || filterString.startsWith("https%3A%2F%2F")) {
                // A https link must contain the onelink key, or no code is taken from it.
                if (!filterString.contains(ONE_LINK_KEY)) {
                    return null;
                }
                if (filterString.contains("/")) {
                    // 取最后一个 '/' 之后、'?' 之前的部分
                    int index = filterString.lastIndexOf("/");
                    // For a link ending in /xyz9?a=1, the part after the last '/' is xyz9?a=1 and
                    // the '?' cut leaves xyz9; a link ending in '/' gives an empty code.
                    String splId = filterString.substring(index + 1);
                    if (splId.contains("?")) {
                        splId = splId.substring(0, splId.indexOf("?"));
                    }
                    shortCode = splId;
                } else if (filterString.contains("%2F")) {
                    // URL 编码的链接：取最后一个 '%2F' 之后、'%3F' 之前的部分
                    int index = filterString.lastIndexOf("%2F");
                    // 3 is the length of %2F; for text ending in %2Fxyz9%3Fa%3D1 this gives
                    // xyz9%3Fa%3D1, and the %3F cut leaves xyz9.
                    String splId = filterString.substring(index + 3);
                    if (splId.contains("%3F")) {
                        splId = splId.substring(0, splId.indexOf("%3F"));
                    }
                    shortCode = splId;
                }
            }
        } catch (Exception e) {
            // shortCode is only set once a branch has finished parsing, so after any exception the
            // method returns null.
            Debug.debug(e);
        }
        return shortCode;
    }

    /**
     * True for five tool fragment classes or their subclasses; null gives false.
     */
    public static boolean isEditorFragment(BaseSubFragment fragment) {
        return fragment instanceof StickerFragment || fragment instanceof DoodleFragment
                || fragment instanceof MosaicFragment
                || fragment instanceof StudioBeautyFilterFragment
                || fragment instanceof StudioMakeupFragment;
    }

    public static String getUnlockTipText() {
        String content;
        int freeTrialPeriod = SubscribePrefs.getYearlyFreeTrialPeriod();
        if (freeTrialPeriod > 0) {
            // Unlike getFreeTrialTipText, this passes the period as an int, so this resource's
            // placeholder must accept an integer.
            content = AppContext.getContext().getString(R.string.get_a_free_trial, freeTrialPeriod);
        } else {
            content = AppContext.getContext().getString(R.string.unlock_all_exclusive_effects);
        }
        return content;
    }
}
