/*
 * Shows the ad-choice icon for a campaign and opens its click URL when tapped. setCampaign takes
 * the icon and click URLs from the CampaignEx's own ad choice data. If that data is incomplete, it
 * takes them from the settings of the current app id. It then hands the image URL to setImageUrl
 * and loads the bitmap through ImageLoader once a complete set is found. performClick later reads
 * whatever clickUrl setCampaign left behind.
 */
package com.ixvevel.sweetselfie.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ixvevel.sweetselfie.base.common.image.ImageLoadListener;
import com.ixvevel.sweetselfie.base.common.image.ImageLoader;
import com.ixvevel.sweetselfie.base.controller.SdkController;
import com.ixvevel.sweetselfie.base.entity.CampaignEx;
import com.ixvevel.sweetselfie.base.utils.ClickUtils;
import com.ixvevel.sweetselfie.base.utils.LogUtils;
import com.ixvevel.sweetselfie.setting.CampaignSettings;
import com.ixvevel.sweetselfie.setting.SettingsManager;
import com.ixvevel.sweetselfie.out.Campaign;

public class MTGAdChoice extends MTGImageView {
    static String TAG = "MTGAdChoice";
    /**
     * Kept from the constructor for performClick and the image loader; every constructor sets it
     * before init.
     */
    private Context context;
    private String imageUrl = "";
    private String placeholderText = "";
    private String clickUrl = "";

    public MTGAdChoice(Context context) {
        super(context);
        this.context = context;

        init();
    }

    public MTGAdChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
    }

    public MTGAdChoice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init();
    }

    private void init() {
        setScaleType(ScaleType.FIT_CENTER);
        setClickable(true);

    }

    @Override
    public boolean performClick() {
        // Without a click URL the tap is still consumed: nothing opens, yet true is returned.
        if (!TextUtils.isEmpty(clickUrl)) {
            ClickUtils.openUrl(context, clickUrl, null);
        }
        return true;
    }


    public void setCampaign(Campaign campaign) {
        // Becomes 1 only when the image URL, click URL and description are all non-empty from the
        // same source.
        int enableDraw = 0;
        // Any other Campaign type leaves the view and both URLs untouched.
        if (campaign instanceof CampaignEx) {
            CampaignEx cex = (CampaignEx) campaign;
            // The fields are assigned inside the condition, so short-circuiting stops at the first
            // empty value; for example, an empty image URL leaves clickUrl holding whatever an
            // earlier call stored.
            if (cex != null && cex.getAdchoice() != null &&
                    !TextUtils.isEmpty(imageUrl = cex.getAdchoice().getImageUrl()) &&
                    !TextUtils.isEmpty(clickUrl = cex.getAdchoice().getClickUrl()) &&
                    !TextUtils.isEmpty(cex.getAdchoice().getDescription())) {
                enableDraw = 1;
            }
            // Fall back to the ad choice settings of the current app
            if (enableDraw == 0) {
                CampaignSettings cs = SettingsManager.getInstance().getSettings(SdkController.getInstance().getAppId());
                if (cs != null) {
                    if (!TextUtils.isEmpty(imageUrl = cs.getAdChoiceImageUrl()) &&
                            !TextUtils.isEmpty(clickUrl = cs.getAdChoiceClickUrl()) &&
                            !TextUtils.isEmpty(cs.getAdChoiceDescription())) {
                        enableDraw = 1;
                    }
                }
            }

            // Runs on every CampaignEx whether or not a complete set was found, so the view
            // receives the last imageUrl tried, even an empty one.
            setImageUrl(imageUrl);

            if (enableDraw != 0 && context != null) {
                // On success the bitmap is set on this view; on failure the message is only logged
                // and the current image stays.
                ImageLoader.getInstance(context).load(imageUrl, new ImageLoadListener() {
                    @Override
                    public void onSuccessLoad(Bitmap bitmap, String url) {
                        setImageBitmap(bitmap);
                    }

                    @Override
                    public void onFailedLoad(String message, String url) {
                        LogUtils.d(TAG, "AD choice load failed:" + message);
                    }
                });
            }
        }

    }

}
