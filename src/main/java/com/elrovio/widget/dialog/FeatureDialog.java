/*
 * Shows a feature-test dialog that cannot be cancelled at first. It holds a title, text and a
 * preview that may be a still image, a GIF or a video, plus two choice buttons whose "interested"
 * and "not interested" labels are swapped at random. FeatureDialogBuilder collects the values and
 * copies them in through the dialog's setters, and onCreate reads those fields, so all of them
 * must be set before the dialog is first shown. startCountdown must run after onCreate, since it
 * drives countDownView and, when it ends, unlocks the buttons and makes the dialog cancelable.
 * Picking the interested button reveals try-it, which opens jumpUrl through WebLinkRouter; the
 * other pick dismisses.
 */
package com.elrovio.widget.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebLinkRouter;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.ResourceUtils;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.CircleImageView;
import com.elrovio.widget.CountDownView;
import com.elrovio.widget.PressImageView;
import com.elrovio.widget.PressTextView;
import com.elrovio.widget.VideoPlayView;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public class FeatureDialog extends Dialog implements View.OnClickListener {
    private static final int DISPLAY_DELAY_MS = 3000;
    private static final int ANIMATION_DURATION = 5000;

    private AutoFitTextView titleView;
    private AutoFitTextView contentView;
    private CircleImageView previewImage;
    private ScrollView scrollView;
    private VideoPlayView videoView;
    private PressImageView pressImage;
    private ImageView gifView;
    private TextView tipView;
    private TextView labelView;
    private View rootView;

    private CountDownView countDownView;
    private PressTextView formerButton;
    private PressTextView latterButton;
    private PressTextView tryItButton;
    private PressTextView skipButton;

    private boolean previewMode = false;
    private int imageRes;


    private String previewUrl;
    private String title;
    private String content;
    private String extraInfo;
    private String mediaUrl;
    private String jumpUrl;

    private FeatureListener listener;
    private Activity activity;

    /**
     * Set true in onCreate once the views are bound; the scroll view's touch listener consumes
     * touches while it is false.
     */
    private boolean layoutReady = false;


    /**
     * Uses the looper of the thread that builds the dialog; video callbacks post through it so
     * previewImage is hidden on that thread.
     */
    private Handler handler = new Handler();
    private RatioRelativeLayout ratioLayout;

    private boolean choiceCorrect = false;

    private int featureType;
    /**
     * True when formerButton carries the interest label; chosen at random in onCreate and read by
     * updateChoice.
     */
    private boolean interested;

    /**
     * The still preview stays visible until the video view invokes the callback, which then hides
     * it.
     */
    private void playVideo(String url) {
        videoView.setMode(1);
        videoView.playVideo(url,
                () -> handler.post(() -> previewImage.setVisibility(View.GONE)));
    }


    /**
     * Non-preview path: shows the bundled image resource and, if a media URL is set, passes it to
     * the video view with the same hide-preview callback; it only sets the URL and does not call
     * playVideo.
     */
    private void showImage() {
        previewImage.setImageResource(imageRes);

        if (!TextUtils.isEmpty(mediaUrl)) {

            videoView.setVideoUrl(mediaUrl, () -> handler.post(() -> previewImage.setVisibility(View.GONE)));
        }
    }

    /**
     * Picks the preview by the media URL's suffix, and endsWith is case-sensitive. ".mp4" shows
     * previewUrl and plays the video. ".gif" shows previewUrl and loads the GIF. Anything else,
     * such as "banner.png" or "clip.MP4", is loaded as a still into previewImage. With no media
     * URL nothing is loaded, and the resource set in onCreate stays.
     */
    private void loadPreview() {
        if (!TextUtils.isEmpty(mediaUrl)) {
            if (mediaUrl.endsWith(".mp4")) {
                GlideProxy.with(getContext()).load(previewUrl).into(previewImage);
                playVideo(mediaUrl);

            } else if (mediaUrl.endsWith(".gif")) {
                GlideProxy.with(getContext()).load(previewUrl).into(previewImage);
                loadGif(mediaUrl);

            } else {
                GlideProxy.with(getContext()).load(mediaUrl).into(previewImage);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Close and skip both just dismiss; the cooperation id calls the listener, if one is set,
        // before dismissing.
        int id = v.getId();
        switch (id) {

            case com.renvozo.shortcut.R.id.iv_close:
                dismiss();
                break;
            case R.id.ps_feature_former:
                updateChoice(true);
                break;
            case R.id.ps_feature_latter:
                updateChoice(false);
                break;
            case R.id.tv_feature_skip:
                dismiss();
                break;
            case R.id.tv_feature_tryit:
                // With no activity to route from or no jump URL, try-it acts like skip.
                if (null == activity || TextUtils.isEmpty(jumpUrl)) {
                    dismiss();
                    break;
                }

                Uri uri = Uri.parse(jumpUrl);
                WebLinkRouter.openUri(activity, uri);
                dismiss();
                break;

            case R.id.tv_cooperation: {
                if (null != listener) {
                    listener.onCooperate();
                }
                dismiss();
                break;
            }

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so the layout root's own params are dropped and the 295 dp
        // width with wrapping height set below applies.
        View contentView = layoutInflater.inflate(R.layout.dialog_new_feature, null, false);
        setContentView(contentView, new RelativeLayout.LayoutParams(DeviceUtils.dipToPx(295f),
                ViewGroup.LayoutParams.WRAP_CONTENT));


        // Neither back nor an outside touch closes the dialog; only the end of startCountdown
        // makes it cancelable again.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        titleView = contentView.findViewById(R.id.iv_feature_title);
        this.contentView = contentView.findViewById(R.id.tv_feature_content);
        previewImage = contentView.findViewById(R.id.iv_new_feature);
        scrollView = contentView.findViewById(R.id.content_scroll);

        videoView = contentView.findViewById(R.id.dialog_video_view);
        gifView = contentView.findViewById(R.id.iv_show);

        countDownView = contentView.findViewById(R.id.cdv_count);


        formerButton = contentView.findViewById(R.id.ps_feature_former);
        latterButton = contentView.findViewById(R.id.ps_feature_latter);
        tryItButton = contentView.findViewById(R.id.tv_feature_tryit);

        skipButton = contentView.findViewById(R.id.tv_feature_skip);

        // Half transparent until the countdown ends, when onAnimationEnd restores full opacity.
        formerButton.setAlpha(0.5f);
        latterButton.setAlpha(0.5f);
        formerButton.setOnClickListener(this);
        latterButton.setOnClickListener(this);
        tryItButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);

        // Randomly decide which of the two buttons carries the "interested" option
        double randomNumber = Math.random() * 100;
        // Math.random() * 100 lies in [0, 100), so each layout has an even chance; for example
        // 0.31 gives 31, interested is true, and formerButton gets the interest text and icon.
        interested = randomNumber < 50;

        // The two buttons always show opposite labels with matching top icons. These calls read
        // the activity's resources, so setActivity must have run before the dialog is shown.
        formerButton.setText(ResourceUtils.getString(interested ? R.string.d_score_interest : R.string.d_score_not_interest));
        formerButton.setCompoundDrawablesWithIntrinsicBounds(null, ResourceUtils.getDrawable(activity.getResources(), interested ? R.drawable.dialog_new_feature_test_interest : R.drawable.dialog_new_feature_test_notinterest), null, null);
        latterButton.setText(ResourceUtils.getString(interested ? R.string.d_score_not_interest : R.string.d_score_interest));
        latterButton.setCompoundDrawablesWithIntrinsicBounds(null, ResourceUtils.getDrawable(activity.getResources(), interested ? R.drawable.dialog_new_feature_test_notinterest : R.drawable.dialog_new_feature_test_interest), null, null);

        layoutReady = true;

        // An empty title or content leaves the text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            this.contentView.setText(content);
        }

        previewImage.setImageResource(imageRes);

        if (previewMode) {
            loadPreview();
        } else {
            showImage();
        }

        // Returning true consumes the touch, so scrolling is blocked while layoutReady is false.
        scrollView.setOnTouchListener((v, event) -> !layoutReady);

    }


    /**
     * Private, so dialogs are made through FeatureDialogBuilder.build.
     */
    private FeatureDialog(@NonNull Context context) {
        super(context, R.style.arDialog);
    }


    /**
     * The still preview is hidden whether the GIF loads or fails; returning false from both
     * callbacks lets Glide go on to handle the target as usual.
     */
    private void loadGif(String gifUrl) {
        Glide.with(getContext()).asGif().load(gifUrl).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                previewImage.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                previewImage.setVisibility(View.GONE);
                return false;
            }
        }).into(gifView);
    }


    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;

    }


    /**
     * Null or empty values are ignored and any earlier value is kept; setFeatureTitle, setContent
     * and setMediaUrl do the same, while setJumpUrl stores whatever it gets.
     */
    public void setPreviewUrl(String previewUrl) {
        if (null != previewUrl && !previewUrl.isEmpty()) {
            this.previewUrl = previewUrl;
        }

    }

    public void setFeatureTitle(String title) {
        if (null != title && !title.isEmpty()) {
            this.title = title;
        }

    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        if (!TextUtils.isEmpty(mediaUrl)) {
            this.mediaUrl = mediaUrl;
        }
    }

    /**
     * Animates an int from 0 to 5000 over 5000 ms and shows the time left: at an animated value of
     * 2000 the view is set to 3000. The default interpolator eases in and out, so the value does
     * not change evenly over time.
     */
    public void startCountdown() {

        ValueAnimator animator = ValueAnimator.ofInt(0, ANIMATION_DURATION);
        animator.setDuration(ANIMATION_DURATION);

        animator.addUpdateListener(animation -> {
            int currentTime = (Integer) animation.getAnimatedValue();
            countDownView.setCurrentTime(ANIMATION_DURATION - currentTime);
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both choice buttons turn opaque and enabled, skip is enabled and recoloured, and
                // the countdown view is reset and hidden. Back can now cancel the dialog, but
                // outside touches still cannot.
                formerButton.setAlpha(1f);
                latterButton.setAlpha(1f);
                formerButton.setEnabled(true);
                latterButton.setEnabled(true);
                skipButton.setEnabled(true);
                skipButton.setTextColor(ResourceUtils.getColor(activity.getResources(), com.renvozo.shortcut.R.color.color_fb5986));
                countDownView.setCurrentTime(ANIMATION_DURATION);
                countDownView.setVisibility(View.GONE);
                setCancelable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    public void setContent(String content) {
        if (null != content && !content.isEmpty()) {
            this.content = content;
        }

    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    /**
     * A pick is correct when the pressed button carries the interest label. For example, if
     * interested is false, latterButton shows interest, so pressing it (isFormer false) is
     * correct. A correct pick swaps both choice buttons for try-it; a wrong one closes the dialog.
     */
    private void updateChoice(boolean isFormer) {

        // The pressed button is the "interested" one when it matches the random layout
        choiceCorrect = (isFormer && interested) || (!isFormer && !interested);
        if (choiceCorrect) {
            tryItButton.setVisibility(View.VISIBLE);
            formerButton.setVisibility(View.GONE);
            latterButton.setVisibility(View.GONE);
        } else {
            dismiss();
        }
    }

    public void setListener(FeatureListener listener) {
        this.listener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFeatureType(int featureType) {
        this.featureType = featureType;
    }

    public interface FeatureListener {
        void onSkipped();

        void onChoice(boolean isCorrect);

        void onCooperate();
    }

    /**
     * Keeps the values apart from any dialog so they can be set in any order; the dialog's setters
     * later drop null or empty strings.
     */
    public static class FeatureDialogBuilder {
        private String previewUrl;
        private int imageRes;
        private boolean previewMode;
        private String title;
        private String content;
        private String mediaUrl;
        private FeatureListener listener;
        private Activity activity;
        private int featureType;
        private String jumpUrl;

        public FeatureDialogBuilder() {
        }

        public FeatureDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public FeatureDialogBuilder setImageRes(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public FeatureDialogBuilder setPreviewUrl(String url) {
            this.previewUrl = url;
            return this;
        }

        public FeatureDialogBuilder setMediaUrl(String url) {
            Debug.log("jdoe", "play url 1=" + url);
            this.mediaUrl = url;
            return this;
        }

        public FeatureDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public FeatureDialogBuilder setListener(FeatureListener listener) {
            this.listener = listener;
            return this;
        }

        public FeatureDialogBuilder setJumpUrl(String jumpUrl) {
            Debug.log("jdoe", "deepLink = " + jumpUrl);
            this.jumpUrl = jumpUrl;
            return this;
        }

        public FeatureDialogBuilder setPreviewMode(boolean previewMode) {
            this.previewMode = previewMode;
            return this;
        }

        public FeatureDialogBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public FeatureDialogBuilder setFeatureType(int featureType) {
            this.featureType = featureType;
            return this;
        }

        /**
         * Each call makes a new dialog with the arDialog style on the given context; the
         * separately set activity is what onCreate and try-it use.
         */
        public FeatureDialog build(Context context) {
            FeatureDialog dialog = new FeatureDialog(context);
            dialog.setFeatureTitle(title);
            dialog.setContent(content);
            dialog.setImageRes(imageRes);
            dialog.setListener(listener);
            dialog.setPreviewUrl(previewUrl);
            dialog.setPreviewMode(previewMode);
            dialog.setMediaUrl(mediaUrl);
            dialog.setActivity(activity);
            dialog.setFeatureType(featureType);
            dialog.setJumpUrl(jumpUrl);
            return dialog;
        }
    }
}
