/*
 * Builds a row of share buttons for a saved image or video and sends each button click to a share
 * intent for the matching app. setShareData stores the file path and AR flag and then inflates the
 * buttons, but inflates nothing when the device location or its country code is missing. Each
 * click goes through platformClickListener to shareToPlatform. That method notifies the optional
 * listener, starts the share (AR shares as images with hashtag handling, all others as videos) and
 * reports an event. If no app can take the intent, it shows a not-installed toast instead.
 */
package com.elrovio.camera.beauty;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.AppsFlyerController;
import com.elrovio.util.AppTools;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.common.ShareIntentHelper;
import com.renvozo.countrylocation.LocationBean;

import app.toast.ToastUtils;

public class PlatFormView extends RelativeLayout{
    final String tag="PlatFormView";
    private PlatformShareListener shareListener;
    /**
     * Only read for AR shares; a null or empty value means the image is shared without any hashtag
     * step.
     */
    private String hashTag;
    /**
     * Cast to Activity for the Facebook hashtag share, so that path needs an Activity context.
     */
    private Context context;
    /**
     * Passed to the image helper and the video helper alike, depending on isArShare.
     */
    private String imagePath;
    private boolean isArShare;
    public void setHashTag(String hashTag) {
        this.hashTag = hashTag;
    }

    public PlatFormView(Context context) {
        super(context);
        setContext(context);
    }


    public void setOnClickPlatformListener(PlatformShareListener platformShareListener){
        shareListener=platformShareListener;
    }
    /**
     * Each call inflates the layout again into this view, so set the listener and hashtag first,
     * since clicks and shares read them later.
     */
    public void setShareData(String path,boolean isArShare){
        imagePath=path;
        this.isArShare=isArShare;
        inflatePlatformButtons();
    }
    public PlatFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }
    private void setContext(Context context){
        this.context=context;
    }

    public PlatFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }
    /**
     * The Instagram and Facebook ids are looked up without a null check, so both layouts must
     * contain them; only the JP layout wires a Twitter button.
     */
    private void inflatePlatformButtons(){
        LocationBean loc = LocationUtils.getLocationBean(context);
        if (loc==null){
            return;
        }
        String country = loc.getCountry_code();
        if (TextUtils.isEmpty(country)){
            return;
        }
        // For example, country "jp" with an AR share picks the JP layout because the match ignores
        // case, while a video share from "JP" uses the default layout.
        if(isArShare &&"JP".equalsIgnoreCase(country)){
            View.inflate(context,R.layout.share_platform_jp, this);
            findViewById(R.id.iv_share_platform_twitter).setOnClickListener(platformClickListener);
        }else {
            View.inflate(context,R.layout.share_platform, this);
        }
        findViewById(R.id.iv_share_platform_ins).setOnClickListener(platformClickListener);
        findViewById(R.id.iv_share_platform_facebook).setOnClickListener(platformClickListener);
    }

    @TargetApi(21)
    public PlatFormView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setContext(context);
    }
    public interface PlatformShareListener {
        void onPlatformSelected(String platform);

        void onShareFinished();
    }
    /**
     * packageName chooses the target app; name is the label given to the listener, analytics and
     * the error toast, and it picks the hashtag branch.
     */
    private void shareToPlatform(String packageName, String name) {
        // The listener hears the selection before the share is tried, even if the share then
        // fails.
        if (shareListener!=null){
            shareListener.onPlatformSelected(name);
        }

        try {
            if(isArShare){
                AnalyticsAgent2.logEventWithParam("ad_selfie_ar_shareplatfom", "platform", name);
                if (!TextUtils.isEmpty(hashTag)) {
                    if ("Facebook".equals(name)) {
                        ShareIntentHelper.shareToFacebook((Activity) context, imagePath, hashTag);
                    } else if ("Instagram".equals(name)) {
                        // Spaces are removed before copying, so "#a #b" becomes "#a#b"; the toast
                        // tells the user the tag is on the clipboard.
                        String replace = hashTag.replace(" ", "");
                        ToastUtils.showShort(ResourceUtils.getString(R.string.travel_ar_copy_succeed) + "\n" + replace);
                        AppTools.copyToClipboard(context, replace);
                        ShareIntentHelper.shareImage(context, packageName, imagePath);
                    } else {
                        ShareIntentHelper.shareImage(context, packageName, imagePath);
                    }
                } else {
                    ShareIntentHelper.shareImage(context, packageName, imagePath);
                }
                AppsFlyerController.reportEvent(context, "photo_share");
            }else{
                ShareIntentHelper.shareVideo(context, packageName, imagePath);
                AppsFlyerController.reportEvent(context, "video_share");
            }
            // Reached only when the share helper did not throw ActivityNotFoundException.
            if (shareListener!=null){
                shareListener.onShareFinished();
            }
        } catch (ActivityNotFoundException e) {
            // name fills the placeholder in the not-installed message.
            ToastUtils.showShort2(String.format(context.getString(R.string.share_app_not_installed), name));
        }
    }
    private OnClickListener platformClickListener=new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views with any other id are ignored.
            switch (v.getId()){
                case R.id.iv_share_platform_twitter:
                    shareToPlatform("com.twitter.android", "Twitter");
                    break;
                case R.id.iv_share_platform_ins:
                    shareToPlatform("com.instagram.android", "Instagram");
                    break;
                case R.id.iv_share_platform_facebook:
                    shareToPlatform("com.facebook.katana", "Facebook");
                    break;
            }
        }
    };


}
