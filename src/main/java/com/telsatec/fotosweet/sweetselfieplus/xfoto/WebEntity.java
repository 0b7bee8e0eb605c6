/*
 * Holds the parameters of an in-app link or share request, read from a URI's host and query
 * string, and derives a share text and a target app package from them. generateWebEntity fills the
 * fields from the URI, then builds the share text and resolves the platform package in that order;
 * a null URI still yields an entity, with empty share text. needShare decides from the filled
 * entity whether sharing is asked for. Fields not read from the URI keep their defaults until
 * their setters are called, and the class is Serializable so an entity can travel in a Bundle
 * extra.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.elrovio.util.common.ShareIntentHelper;
import com.renvozo.library.util.Debug.Debug;

import com.renvozo.global.billing.util.AppContext;

import java.io.Serializable;
import java.util.HashMap;

public class WebEntity implements Serializable {

    /**
     * Full URI text; getUri and getLastPathSegment parse it again on each call and give null when
     * it is empty.
     */
    private String uriString;
    private String mPlatform = null;
    private String mText = null;
    private String mItem = null;
    private String mImage = null;
    /**
     * Set by handlePlatform only when the platform matches a known constant and that app is
     * installed; otherwise null.
     */
    private String mPlatformPackage = null;

    private String mTitle = null;
    private String mDescription = null;
    private String mLink = null;

    /**
     * Share text from handleCopyWriting; empty when none of text, title, description and link are
     * set.
     */
    private String mCopyWriting = null;
    /**
     * When true, needShare reports false even if a platform is set.
     */
    private boolean mHasPush = false;
    private String mMode = null;
    private String mCategory = null;
    private String mKeyWord = null;

    private String mTheme;
    private String mFunction;
    private String mFilter = null;
    private String mFacula = null;
    private String mHost = null;
    /**
     * Never read from the URI; only setTopBannerHashMap fills it, and the getter returns that same
     * map.
     */
    private HashMap<String, String> topBannerHashMap;

    /*
    * 是否是从Banner打开的
    * */
    private boolean isFromBanner = false;
    private String mEffect = null;
    private String mId = null;


    private String mFeature = null;

    private String mSubModule = null;

    private String bannerId;

    private String rightId = null;

    /**
     * Not read from the URI; false until setBase64 is called.
     */
    private boolean mBase64 = false;
    /**
     * Starts as an empty string rather than null, unlike the other string fields.
     */
    private String mCropValue = "";

    //是否需要人脸检测
    private boolean mNeedFaceDetect = false;

    /**
     * Missing query keys return null, so absent parameters leave fields null. An opaque URI, one
     * with no "//" part, makes getQueryParameter throw; the catch logs it, the share-text and
     * platform steps are skipped, and the partly filled entity is still returned.
     */
    public static WebEntity generateWebEntity(final Uri uri) {
        WebEntity result = new WebEntity();
        try {
            if (uri != null) {
                result.setUriString(uri.toString());
                result.setPlatform(uri.getQueryParameter(WebConstants.PLATFORM_KEY));
                result.setImage(uri.getQueryParameter(WebConstants.IMAGE_KEY));
                result.setItem(uri.getQueryParameter(WebConstants.ITEM_KEY));
                result.setText(uri.getQueryParameter(WebConstants.TEXT_KEY));
                result.setTitle(uri.getQueryParameter(WebConstants.TITLE_KEY));
                result.setDescription(uri.getQueryParameter(WebConstants.DESCRIPTION_KEY));
                result.setLink(uri.getQueryParameter(WebConstants.LINK_KEY));
                result.setMode(uri.getQueryParameter(WebConstants.MODE_KEY));
                result.setSubModule(uri.getQueryParameter(WebConstants.SUB_MODULE_KEY));
                result.setTheme(uri.getQueryParameter(WebConstants.THEME_KEY));
                // The host comes from the URI's authority, not from a query parameter.
                result.setHost(uri.getHost());
                result.setFacula(uri.getQueryParameter(WebConstants.FACULA_KEY));
                result.setFilter(uri.getQueryParameter(WebConstants.FILTER_KEY));
                result.setFunction(uri.getQueryParameter(WebConstants.FUNCTION_KEY));
                result.setCategory(uri.getQueryParameter(WebConstants.CATEGORY_KEY));
                result.setKeyWord(uri.getQueryParameter(WebConstants.KEYWORD_KEY));
                result.setEffect(uri.getQueryParameter(WebConstants.EFFECT_KEY));
                result.setId(uri.getQueryParameter(WebConstants.ID_KEY));

                result.setFeature(uri.getQueryParameter(WebConstants.FEATURE_KEY));

                // Looked up by a literal key rather than a WebConstants entry.
                result.setRightId(uri.getQueryParameter("rightId"));
            }
            // Runs after all setters so text, title, description and link are in place; it also
            // runs for a null URI.
            handleCopyWriting(result);
            handlePlatform(result);
        } catch (Exception e) {
            Debug.logException(e);
        }
        return result;
    }

    private static void handleCopyWriting(WebEntity webEntity) {
        // Text wins outright; otherwise title, description and link are joined with single spaces,
        // skipping empty ones. For example, title "Hi" with link "x" gives "Hi x", while title
        // "Hi" alone gives "Hi " with a trailing space.
        if (!TextUtils.isEmpty(webEntity.getText())) {//优先显示text配置
            webEntity.setCopyWriting(webEntity.getText());
        } else {
            String copyWriting = "";
            if (!TextUtils.isEmpty(webEntity.getTitle())) {
                copyWriting = webEntity.getTitle() + " ";
            }
            if (!TextUtils.isEmpty(webEntity.getDescription())) {
                copyWriting += webEntity.getDescription() + " ";
            }
            if (!TextUtils.isEmpty(webEntity.getLink())) {
                copyWriting += webEntity.getLink();
            }
            webEntity.setCopyWriting(copyWriting);
        }
    }

    private static void handlePlatform(WebEntity webEntity) {
        if (TextUtils.isEmpty(webEntity.getPlatform())) {
            return;
        }
        final String platform = webEntity.getPlatform();
        // The install check goes through the application context from AppContext.
        final Context context = AppContext.getContext();
        // A string switch compares with equals; an unknown platform leaves the package null.
        switch (platform) {
            case WebConstants.FACEBOOK_NAME:
                if (ShareIntentHelper.isAppInstalled(context, "com.facebook.katana")) {
                    webEntity.setPlatformPackage("com.facebook.katana");
                }
                break;
            case WebConstants.TWITTER_NAME:
                if (ShareIntentHelper.isAppInstalled(context, "com.twitter.android")) {
                    webEntity.setPlatformPackage("com.twitter.android");
                }
                break;
            case WebConstants.INSTAGRAM_NAME:
                if (ShareIntentHelper.isAppInstalled(context, "com.instagram.android")) {
                    webEntity.setPlatformPackage("com.instagram.android");
                }
                break;
            default:
                break;
        }
    }

    public static boolean needShare(WebEntity entity) {
        // True only when the entity exists, has no push flag and names a platform; the platform
        // need not match any known app.
        return !(entity == null || entity.isHasPush() || TextUtils.isEmpty(entity.getPlatform()));
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getCopyWriting() {
        return mCopyWriting;
    }

    public String getCropValue() {
        return mCropValue;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getEffect() {
        return mEffect;
    }

    public String getFacula() {
        return mFacula;
    }

    public String getFeature() {
        return mFeature;
    }

    public String getFilter() {
        return mFilter;
    }

    public String getFunction() {
        return mFunction;
    }

    public String getHost() {
        return mHost;
    }

    public String getId() {
        return mId;
    }

    public String getImage() {
        return mImage;
    }

    public String getItem() {
        return mItem;
    }

    public String getKeyWord() {
        return mKeyWord;
    }

    public String getLastPathSegment() {
        // A URI ending in /a/b gives "b"; an empty string or a path with no segments gives null.
        if (!TextUtils.isEmpty(uriString)) {
            return Uri.parse(uriString).getLastPathSegment();
        }
        return null;
    }

    public String getLink() {
        return mLink;
    }

    public String getMode() {
        return mMode;
    }

    public String getPlatform() {
        return mPlatform;
    }

    public String getPlatformPackage() {
        return mPlatformPackage;
    }

    public String getRightId() {
        return rightId;
    }

    public String getSubModule() {
        return mSubModule;
    }

    public String getText() {
        return mText;
    }

    public String getTheme() {
        return mTheme;
    }

    public String getTitle() {
        return mTitle;
    }

    public HashMap<String, String> getTopBannerHashMap() {
        return topBannerHashMap;
    }

    public Uri getUri() {
        // Builds a new Uri on each call, or returns null for a null or empty string.
        return TextUtils.isEmpty(uriString) ? null : Uri.parse(uriString);
    }

    public String getUriString() {
        return uriString;
    }

    public boolean isBase64() {
        return mBase64;
    }

    public boolean isFromBanner() {
        return isFromBanner;
    }

    public boolean isHasPush() {
        return mHasPush;
    }

    public boolean isNeedFaceDetect() {
        return mNeedFaceDetect;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBase64(boolean mBase64) {
        this.mBase64 = mBase64;
    }

    public void setCategory(String mCategory) {
        this.mCategory = mCategory;
    }

    public void setCopyWriting(String copyWriting) {
        this.mCopyWriting = copyWriting;
    }

    public void setCropValue(String mCropValue) {
        this.mCropValue = mCropValue;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setEffect(String effect) {
        this.mEffect = effect;
    }

    public void setFacula(String mFacula) {
        this.mFacula = mFacula;
    }

    public void setFeature(String feature) {
        this.mFeature = feature;
    }

    public void setFilter(String mFilter) {
        this.mFilter = mFilter;
    }

    public void setFromBanner(boolean fromBanner) {
        isFromBanner = fromBanner;
    }

    public void setFunction(String mFunction) {
        this.mFunction = mFunction;
    }

    public void setHasPush(boolean hasPush) {
        this.mHasPush = hasPush;
    }

    public void setHost(String mHost) {
        this.mHost = mHost;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public void setItem(String mItem) {
        this.mItem = mItem;
    }

    public void setKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
    }

    public void setLink(String link) {
        this.mLink = link;
    }

    public void setMode(String mode) {
        this.mMode = mode;
    }

    public void setNeedFaceDetect(boolean needFaceDetect) {
        this.mNeedFaceDetect = needFaceDetect;
    }

    public void setPlatform(String platform) {
        this.mPlatform = platform;
    }

    public void setPlatformPackage(String mPlatformPackage) {
        this.mPlatformPackage = mPlatformPackage;
    }

    public void setRightId(String rightId) {
        this.rightId = rightId;
    }

    public void setSubModule(String subModule) {
        this.mSubModule = subModule;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public void setTheme(String theme) {
        this.mTheme = theme;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setTopBannerHashMap(HashMap<String, String> topBannerHashMap) {
        this.topBannerHashMap = topBannerHashMap;
    }

    public void setUriString(String uriString) {
        this.uriString = uriString;
    }
}
