/*
 * Wraps a VideoCardAd and overlays its own info card or call-to-action strip on the player, then
 * delivers the player container to the listener. loadAd configures a muted card with its built-in
 * close, CTA, info and rating views turned off, then loads it. On success, VideoLoadListener reads
 * the VastModel and bindAdData moves the close button and picks a layout from how many of title,
 * description and icon are usable. The chosen card is added to the ad container. Impressions start
 * a looping shake of the CTA view, and onVisibilityChanged plays or stops the video.
 */
package com.renvozo.global.ads.imp;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvozo.global.ads.R;
import com.renvozo.global.ads.api.VideoCardAd;
import com.renvozo.global.ads.imp.internal.loader.Ad;
import com.renvozo.global.ads.util.AdLog;
import com.renvozo.global.ads.util.DeviceUtils;

public class CommonVideoAdController extends BaseAdView2{

    private VideoCardAd videoCardAd;
    /**
     * Metadata read from the loaded ad; it is set in onLoadSuccess before bindAdData reads it.
     */
    private VastModel vastModel;
    /**
     * Overlay added to the ad container; its click is passed on to the video viewer.
     */
    private View cardView;
    /**
     * Set by whichever layout bindAdData inflates, and shaken by the animator.
     */
    private TextView ctaView;

    private TextView titleView;
    private TextView descView;
    private ImageView iconView;
    private RatingBar ratingBar;

    /**
     * Restarts itself from its own end listener, so it keeps running until stopShakeAnimation ends
     * it.
     */
    private ValueAnimator shakeAnimator;

    public CommonVideoAdController(Context context, String placementId, AdViewListener listener) {
        super(context, placementId,listener);
    }

    @Override
    public boolean isReady() {
        return videoCardAd != null && videoCardAd.isReady();
    }

    @Override
    public void show() {
        // Destroys the video and stops the shake instead of drawing anything; the container
        // reaches the caller through onAttached.
        if (videoCardAd != null) {
            videoCardAd.destroy();
        }
        stopShakeAnimation();
        AdLog.debug("CommonAdView","CommonVideoAdController onDestroy");
    }

    @Override
    public void pause() {
        if (videoCardAd != null) {
            videoCardAd.pause();
        }
    }

    @Override
    public void release() {
        if (videoCardAd != null) {
            videoCardAd.resume();
        }
    }

    @Override
    public void loadAd(Ad ad) {
        // A previous card is destroyed before it is replaced, so only one VideoCardAd is live per
        // controller.
        if(videoCardAd != null){
            videoCardAd.destroy();
        }
        videoCardAd = new VideoCardAd(context, placementId, null);
        // The built-in close, CTA, info and rating views are hidden because bindAdData supplies
        // its own card and repositions these views.
        videoCardAd.setShowCloseButton(false);
        videoCardAd.setShowCtaButton(false);
        videoCardAd.setShowInfo(false);
        videoCardAd.setShowRating(false);
        videoCardAd.setMuted(true);
        videoCardAd.setVideoListener(new VideoEventListener());
        // The event listener is set before load so that no early callback is missed.
        videoCardAd.load(ad,new VideoLoadListener());
    }

    /**
     * Binds the title, icon, description, CTA and rating fields; it must run before bindAdData
     * writes to them in the info branch.
     */
    private View inflateVideoLayout() {
        View view = View.inflate(context, R.layout.common_video_ad_layout, null);
         titleView = (TextView) view.findViewById(R.id.video_title);
         iconView = (ImageView) view.findViewById(R.id.video_icon_image);
         descView = (TextView) view.findViewById(R.id.video_desc);
         ctaView = (TextView) view.findViewById(R.id.video_cta);
        ratingBar = (RatingBar) view.findViewById(R.id.item_rating);
        return view;
    }

    /**
     * The CTA-only layout binds just ctaView, so titleView, descView, iconView and ratingBar stay
     * as they were.
     */
    private View inflateDefaultLayout() {
        View view = View.inflate(context, R.layout.common_video_default, null);
        ctaView = (TextView) view.findViewById(R.id.video_cta);
        return view;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void startShakeAnimation() {
        // ValueAnimator exists only from API 11, so older devices get no shake.
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        // The values are rotation angles: the CTA tilts to -6, back to 0, to 6 and back to 0
        // within each 85 ms cycle.
        shakeAnimator = ValueAnimator.ofInt(0, -6, 0, 6, 0);
        shakeAnimator.setDuration(85); // 动画时间
        shakeAnimator.setRepeatMode(ValueAnimator.RESTART); // 重复模式
        // Six repeats give seven cycles, about 7 × 85 = 595 ms per burst.
        shakeAnimator.setRepeatCount(6); // 重复次数
        shakeAnimator.setInterpolator(new DecelerateInterpolator());
        shakeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                if (ctaView != null) {
                    // Each animated value is applied directly as the CTA's rotation.
                    ctaView.setRotation(val);
                    ctaView.invalidate(); // 重绘自己
                }

            }
        });
        shakeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (shakeAnimator != null) {
                    // Restarting from the end callback makes the bursts loop; the 2000 ms delay is
                    // set after start(), so it applies to later starts.
                    shakeAnimator.start();
                    shakeAnimator.setStartDelay(2000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        shakeAnimator.start();
    }

    private void stopShakeAnimation() {
        // Guarded by the same API 11 check as the start method.
        if (Build.VERSION.SDK_INT >= 11) {
            if (shakeAnimator != null) {
                shakeAnimator.end();
                shakeAnimator.cancel();
            }
        }
    }


    private void bindAdData() {

        if(videoCardAd != null ){
            // Moves the player's close view from the top-right to the top-left: setting
            // ALIGN_PARENT_RIGHT to 0 removes that rule before left alignment is added.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoCardAd.getCloseView().getLayoutParams();

            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);

            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            // Sizes and margins pass through DeviceUtils.toPx: 11 for each margin and 26 for width
            // and height.
            params.leftMargin = DeviceUtils.toPx(11,context);
            params.topMargin = DeviceUtils.toPx(11,context);
            params.width = DeviceUtils.toPx(26,context);
            params.height = DeviceUtils.toPx(26,context);

            videoCardAd.getCloseView().setLayoutParams(params);
        }

        if (vastModel != null) {

            String ctaStr = vastModel.getButtonTxt(); // cta
            String titleStr = vastModel.getAdTitle();   // 标题
            String iconUrl = vastModel.getIconUrl(); // icon url
            String desStr = vastModel.getDescription(); // 描述

            // A value is usable only if it is non-empty and is not the literal text "null" after
            // trimming; for example, " null " is rejected.
            boolean isTitleLegal = !TextUtils.isEmpty(titleStr) && !"null".equals(titleStr.trim());
            boolean isDesLegal = !TextUtils.isEmpty(desStr) && !"null".equals(desStr.trim());
            boolean isIconLegal = !TextUtils.isEmpty(iconUrl) && !"null".equals(iconUrl.trim());

            RelativeLayout.LayoutParams ctaParams;
            // The info card is used when at least two of title, description and icon are usable; a
            // title alone gets only the CTA strip.
            if (hasAtLeastTwo(isTitleLegal, isDesLegal, isIconLegal)) { // 信息条

                cardView = inflateVideoLayout(); // 直接加一个info 布局

                // 先只用title 来做展示： 如果有2个以上的值
                boolean hasTitle = false;
                if (isTitleLegal) {
                    titleView.setText(titleStr);
                    hasTitle = true;
                } else {
                    // Reaching here means the title is unusable, so two-of-three guarantees that
                    // the description and icon are both usable and the description can stand in as
                    // the title.
                    titleView.setText(desStr);
                }

                // The default icon is set before loading, so it stays visible while the remote
                // icon loads.
                iconView.setImageResource(R.drawable.common_ad_default_icon);
                if (isIconLegal) {
                    AdImageLoader.loadImage(context, iconView, iconUrl);
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    iconView.setVisibility(View.GONE);
                }

                // The description line is filled only when a real title is shown, so the same text
                // never appears twice.
                if (isDesLegal && hasTitle) {
                    descView.setText(desStr);
                }

                ratingBar.setVisibility(View.GONE);

                RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) videoCardAd.getInfoView().getLayoutParams();
                // Raises the player's info view and CTA container by 78 so they sit above the
                // 66-high card at the bottom.
                infoParams.bottomMargin = DeviceUtils.toPx(78,context);
                infoParams.leftMargin = DeviceUtils.toPx(11,context);
                videoCardAd.getInfoView().setLayoutParams(infoParams);

                RelativeLayout.LayoutParams ctaParams2 = (RelativeLayout.LayoutParams) videoCardAd.getCtaContainer().getLayoutParams();
                ctaParams2.bottomMargin = DeviceUtils.toPx(78,context);
                videoCardAd.getCtaContainer().setLayoutParams(ctaParams2);

                // The card spans the full width at a height of 66 and is pinned to the bottom of
                // the container.
                ctaParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.toPx(66,context));
                ctaParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                cardView = inflateDefaultLayout();  // 只有cta

                ctaParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // -1 is RelativeLayout.TRUE; together with right alignment it pins the CTA-only
                // strip to the bottom-right corner.
                ctaParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                ctaParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) videoCardAd.getInfoView().getLayoutParams();
                // With only the small strip present, the info view and CTA container need a bottom
                // margin of just 19.
                infoParams.bottomMargin = DeviceUtils.toPx(19,context);
                infoParams.leftMargin = DeviceUtils.toPx(11,context);
                videoCardAd.getInfoView().setLayoutParams(infoParams);

                RelativeLayout.LayoutParams ctaParams2 = (RelativeLayout.LayoutParams) videoCardAd.getCtaContainer().getLayoutParams();
                ctaParams2.bottomMargin = DeviceUtils.toPx(19,context);
                videoCardAd.getCtaContainer().setLayoutParams(ctaParams2);
            }

            if (ctaStr == null || ctaStr.isEmpty()) {
                // An empty or null button text falls back to the string resource.
                ctaView.setText(R.string.brand_learn_more_text);
            } else {
                ctaView.setText(ctaStr);
            }

            // The ad container is cast to RelativeLayout because the rules and margins above are
            // RelativeLayout parameters.
            RelativeLayout parent = (RelativeLayout) videoCardAd.getAdContainer();
            parent.addView(cardView, ctaParams);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoCardAd != null) {
                        View parent = videoCardAd.getAdContainer();
                        if (parent != null) {
                            // A tap on the card is replayed as a click on the video viewer, so it
                            // follows the same click path as the video itself.
                            View viewer = parent.findViewById(R.id.brand_vc_mp4_viewer);
                            if (viewer != null) {
                                viewer.performClick();
                            }
                        }
                    }
                }
            });
        }
    }

    private boolean hasAtLeastTwo(boolean a, boolean b, boolean c) {

        // True for any two or three true inputs: (true, false, true) passes through a && c, and
        // (true, false, false) gives false.
        return ((a && b) || (a && c) || (b && c));
    }

    private class VideoEventListener implements VideoCardAd.VideoCardListener{

        @Override
        public void onImpression() {
            // The CTA shake starts at the first impression, and the impression is reported to the
            // listener as onDismissed.
            startShakeAnimation();
            Log.d("CommonAdView","onImpression: ");
            if (listener != null) {
                listener.onDismissed();
            }
        }

        @Override
        public void onLearnMore(String s) {
            Log.d("CommonAdView","onLearnMore: ");
            if (listener != null) {
                // A learn-more tap is reported to the listener as an ad click.
                listener.onAdClick();
            }
        }

        @Override
        public void onReplay() {
            Log.d("CommonAdView","onReplay: ");
        }

        @Override
        public void onPlay() {

        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFinished() {
            AdLog.debug("CommonAdView","CommonVideoAdController onVideoComplete");
        }

        @Override
        public void onSkip() {
            AdLog.debug("CommonAdView","CommonVideoAdController onSkipClick");
        }

        @Override
        public void onMediaPlayerError(int i, int i1) {
            AdLog.debug("CommonAdView","onMediaPlayerError what=" + i + ",extras=" + i1);
        }

        @Override
        public void onKeyPercentProgress(float v) {
            AdLog.debug("CommonAdView","CommonVideoAdController onKeyPercentProgress");
        }
    }

    private class VideoLoadListener implements VideoCardAd.VideoLoadCallback{
        @Override
        public void onLoadSuccess(View view, int firstShowStrategy, int cacheMinutes) {
            // A null view is treated as a load failure and reported with code -1.
            if (view != null) {
                // The model must be read before bindAdData, which does nothing without it.
                vastModel = videoCardAd.getVastModel();
                bindAdData();
                AdLog.debug("CommonAdView","CommonVideoAdController onLoadSuccess");
                // The cache lifetime is only logged here.
                AdLog.debug("CommonAdView","CommonVideoAdController Cache will timeout in minute:" + cacheMinutes);
                if (listener != null) {
                    if (firstShowStrategy == 0) {
                        // Strategy 0 fixes the aspect ratio at 1.7777778 before the container is
                        // handed over; every other strategy attaches it unchanged.
                        videoCardAd.setAspectRatio(1.7777778f);
                        listener.onAttached(videoCardAd.getAdContainer());
                    }else{
                        listener.onAttached(videoCardAd.getAdContainer());
                    }
                }
            } else {
                if (listener != null) {
                    listener.onFailed(-1);
                }
            }
        }

        @Override
        public void onFailed(int errorCode) {
            AdLog.debug("CommonAdView","CommonVideoAdController onLoadError errorCode:" + errorCode);
            if (listener != null) {
                listener.onFailed(errorCode);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {

        // Playback follows visibility: the video plays when shown and stops when hidden.
        if (videoCardAd != null) {
            if (isVisible) {
                videoCardAd.play();
            }else{
                videoCardAd.stop();
            }
        }
    }
}
