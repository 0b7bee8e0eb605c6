/*
 * Hosts one native ad: it inflates a configurable layout once, hands its subviews to callers,
 * sizes platform media views to the padded width within optional aspect limits, and plays a muted
 * cached video on a TextureView. Video startup waits on two events that can finish in either
 * order: the player preparing and the TextureView surface becoming available. play() runs after
 * each and starts only when both are ready. An uncached video is set up later from onCached.
 * stop() tears everything down and marks the view stopped, so late callbacks do nothing.
 */
package com.renvozo.hwbusinesskit.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvozo.hwbusinesskit.core.R;
import com.renvozo.hwbusinesskit.core.utils.DiskCacheUtil;
import com.renvozo.hwbusinesskit.core.utils.TestLog;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NativeAdView extends BaseAdView implements DiskCacheUtil.UrlCacheListener {

    /**
     * Zero means no limit for both aspect bounds, which are width divided by height.
     */
    private static final float UNDEFINE_ASPECT = 0f;

    private Button mBtnNext;
    private ImageView mIvCover;

    private View mGoogleMediaView;
    private View mFacebookMediaView;
    private View mFacebookAdIconView;
    private ImageView mIvBottom;
    private ImageView mIvBackground;
    private WebView mWebView;
    private View mBvContent;

    // 原生广告自带视频真实播放控件
    private TextureView mTextureView;
    private float mMaxAspect = UNDEFINE_ASPECT;
    private float mMinAspect = UNDEFINE_ASPECT;
    /**
     * The layout inflated by inflateContentView, taken from the XML attribute or the int
     * constructor.
     */
    private int mLayoutResId;

    private boolean mIsSetGoneWhenNoIcon;
    private boolean mIsInflated = false;

    public NativeAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.HWBusinessAdView);
            mLayoutResId = mTypedArray.getResourceId(R.styleable.HWBusinessAdView_mthwb_advertLayout, 0);
            mIsSetGoneWhenNoIcon = mTypedArray.getBoolean(R.styleable.HWBusinessAdView_mthwb_setGoneWhenNoIcon, false);
            mMaxAspect = mTypedArray.getFloat(R.styleable.HWBusinessAdView_mthwb_main_content_max_aspect, UNDEFINE_ASPECT);
            mMinAspect = mTypedArray.getFloat(R.styleable.HWBusinessAdView_mthwb_main_content_min_aspect, UNDEFINE_ASPECT);
            boolean mNeedShowDefault = mTypedArray.getBoolean(R.styleable.HWBusinessAdView_mthwb_needShowDefault, false);
            // When the XML asks for default content, the layout is inflated and added during
            // construction, using the attributes read just above.
            if (mNeedShowDefault) {
                inflateContentView();
                addContentView();
            }
            mTypedArray.recycle();
        }
    }

    public NativeAdView(Context context) {
        this(context, null, 0);
    }

    /**
     * Playback position saved by pause() and passed to seekTo by play(); stop() resets it to 0.
     */
    private int mVideoTime = 0;
    private Surface mSurface;
    private String mVideoUrl;
    private AVMediaPlayer mPlayer;
    /**
     * Set by stop() and cleared by startPlayVideo. While it is set, initMedia creates no player,
     * so a cache callback arriving after stop has no effect.
     */
    private boolean mIsStop = false;

    public NativeAdView(Context context, int res) {
        this(context, null, 0);
        // Assigned after delegation, where attrs are null. No default inflation happens, and this
        // layout is used on the first inflateContentView call.
        mLayoutResId = res;
    }

    private void initMedia(String videoUrl) {
        // Creates at most one player per start: an existing player or a stopped view returns
        // without work.
        if (!mIsStop && null == mPlayer) {
            InputStream inputStream = DiskCacheUtil.getCachedStream(false, videoUrl);
            // Only a file-backed stream gives the player a FileDescriptor. Any other stream, or
            // null, leaves the video unplayed.
            if (inputStream instanceof FileInputStream) {
                try {
                    TestLog.log("广告视频-播放：" + videoUrl);
                    initPlayer(((FileInputStream) inputStream).getFD());
                    initTextureView();
                } catch (IOException e) {
                    TestLog.log(e);
                    TestLog.log("广告视频-播放异常：" + videoUrl);
                }
            }
        }
    }

    private void initPlayer(FileDescriptor fileDescriptor) {
        mPlayer = AVMediaPlayer.newInstance();
        try {
            mPlayer.setDataSource(fileDescriptor);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Muted, single-pass playback. On completion, stop() tears it down and the video view
            // is hidden.
            mPlayer.setVolume(0f, 0f);
            mPlayer.setLooping(false);
            mPlayer.setOnPreparedListener((mediaPlayer) -> {
                if (null != mPlayer) {
                    // Sets the player state, then tries to start. If no surface exists yet, play()
                    // returns early and onSurfaceTextureAvailable starts playback later.
                    mPlayer.setState(3);
                    play();
                }
            });
            mPlayer.setOnCompletionListener((mediaPlayer) -> {
                stop();
                mTextureView.setVisibility(GONE);
            });
            mPlayer.prepareAsync();
        } catch (IOException e) {
            TestLog.log(e);
        }
    }

    private void initTextureView() {
        if (mTextureView != null) {
            mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    // A surface is the other half of startup; play() starts only if the player is
                    // already prepared.
                    mSurface = new Surface(surface);
                    play();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    mSurface = null;
                    pause();
                    // Returning true lets the TextureView release its SurfaceTexture. Pausing
                    // keeps the position so play() can resume from mVideoTime.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
            // An already available surface gets no availability callback, so it is wrapped and
            // play is tried right away.
            if (mTextureView.isAvailable()) {
                mSurface = new Surface(mTextureView.getSurfaceTexture());
                play();
            }
        }
    }

    public View getBvContent() {
        return mBvContent;
    }

    public View getFacebookAdIconView() {
        return mFacebookAdIconView;
    }

    public View getFacebookMediaView() {
        return mFacebookMediaView;
    }

    public View getGoogleMediaView() {
        return mGoogleMediaView;
    }

    public ImageView getIvBackground() {
        return mIvBackground;
    }

    public ImageView getIvBottom() {
        return mIvBottom;
    }

    public ImageView getIvCover() {
        return mIvCover;
    }

    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public void inflateContentView() {
        // Inflation and view lookup happen once. Any id missing from the layout leaves its field
        // null, so getter results need null checks.
        if (!mIsInflated) {
            mIsInflated = true;
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot false, the container is inflated with this view's layout params
            // but not added to it here.
            mRlContainer = (RelativeLayout) layoutInflater.inflate(mLayoutResId, this, false);
            //findView
            mTvTitle = mRlContainer.findViewById(R.id.tv_hwbusiness_ad_title);
            mTvContent = mRlContainer.findViewById(R.id.tv_hwbusiness_ad_content);
            mTvButton = mRlContainer.findViewById(R.id.tv_hwbusiness_ad_next);
            mBtnNext = mRlContainer.findViewById(R.id.btn_hwbusiness_ad_next);
            mIvIcon = mRlContainer.findViewById(R.id.iv_hwbusiness_ad_icon);
            mIvCover = mRlContainer.findViewById(R.id.iv_hwbusiness_ad_cover);
            // The minimum aspect is forwarded only when it is configured and only to an
            // AdvertCoverView cover.
            if (mMinAspect != UNDEFINE_ASPECT && mIvCover instanceof AdvertCoverView) {
                ((AdvertCoverView) mIvCover).setMinAspect(mMinAspect);
            }
            mRlBottomContainer = mRlContainer.findViewById(R.id.rl_hwbusiness_ad_bottom_container);
            mIvAdChoices = mRlContainer.findViewById(R.id.iv_hwbusiness_ad_choice);
            mIvBackground = mRlContainer.findViewById(R.id.iv_hwbusiness_ad_background);
            mViewPlatformAdChoices = mRlContainer.findViewById(R.id.iv_hwbusiness_ad_platform_choice);
            mIvBottom = mRlContainer.findViewById(R.id.iv_hwbusiness_ad_bottom_view);
            mTextureView = mRlContainer.findViewById(R.id.tv_hwbusiness_ad_video);
            mGoogleMediaView = mRlContainer.findViewById(R.id.mv_hwbusiness_ad_google_video);
            mFacebookMediaView = mRlContainer.findViewById(R.id.mv_hwbusiness_ad_facebook_cover);
            mFacebookAdIconView = mRlContainer.findViewById(R.id.iv_hwbusiness_ad_facebook_icon);
            mRlFacebookAdChoices = mRlContainer.findViewById(R.id.rl_hwbusiness_facebook_ad_platform_choice);
            if (null != mFacebookMediaView) {
                // The Facebook media view starts hidden and becomes visible only through
                // resizeFacebookMediaView.
                mFacebookMediaView.setVisibility(View.GONE);
            }
            mWebView = mRlContainer.findViewById(R.id.wv_hwbusiness_ad_webview);
            mBvContent = mRlContainer.findViewById(R.id.bv_hwbusiness_ad_content);
        }
        // This sits outside the once-only block, so every call hides the Facebook icon again.
        if (null != mFacebookAdIconView) {
            mFacebookAdIconView.setVisibility(GONE);
        }
    }

    public boolean isSetGoneWhenNoIcon() {
        return mIsSetGoneWhenNoIcon;
    }

    @Override
    public void onCacheFailed(String url, String failReason) {
        // Stops listening when the failed download is this view's video, or when playback was
        // already stopped.
        if (mIsStop || (!TextUtils.isEmpty(mVideoUrl) && mVideoUrl.equals(url))) {
            DiskCacheUtil.releaseUrlCacheListener();
        }
    }

    @Override
    public void onCached(String url) {
        if (!TextUtils.isEmpty(mVideoUrl) && mVideoUrl.equals(url)) {
            DiskCacheUtil.releaseUrlCacheListener();
            // Posting moves player and TextureView setup onto the main thread, whatever thread
            // delivers this callback.
            new Handler(Looper.getMainLooper()).post(() -> {
                initMedia(mVideoUrl);
            });
        }
    }

    public void pause() {
        if (null != mPlayer && mPlayer.isPlaying()) {
            // Saves the position before pausing so the next play() seeks back to it.
            mVideoTime = mPlayer.getCurrentPosition();
            mPlayer.pause();
        }
    }

    public void play() {
        // The video view is shown once the player is ready, even before a surface exists. It is
        // hidden when there is no ready player.
        if (null != mPlayer && mPlayer.isReadyToPlay()) {
            if (null != mTextureView) {
                mTextureView.setVisibility(View.VISIBLE);
            }
            if (null == mSurface) {
                return;
            }
            mPlayer.setSurface(mSurface);
            // A pause and resume cycle continues where it stopped; after a fresh start mVideoTime
            // is 0.
            mPlayer.seekTo(mVideoTime);
            mPlayer.start();
        } else {
            if (null != mTextureView) {
                mTextureView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void removeOldAdContentView() {
        super.removeOldAdContentView();
        if (mFacebookMediaView != null) {
            mFacebookMediaView.setVisibility(GONE);
        }
    }

    public void resizeFacebookMediaView(int mediaViewWidth, int mediaViewHeight) {
        if (mFacebookMediaView != null) {
            // Posted so that getWidth() is read on a later main-thread turn, after the view has
            // been laid out.
            post(() -> {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) mFacebookMediaView.getLayoutParams();
                float width = getWidth() - getPaddingLeft() - getPaddingRight();
                // Height follows the media ratio at the padded width, then is clamped by the
                // aspect limits. For example, width 1000 and media 1600x900 give 562.5 with aspect
                // about 1.78; a max aspect of 1.5 makes it 1000/1.5, stored as 666.
                float height = width * mediaViewHeight / mediaViewWidth;
                float currentAspect = width / height;
                if (mMaxAspect != UNDEFINE_ASPECT && currentAspect > mMaxAspect) {
                    height = width / mMaxAspect;
                }
                if (mMinAspect != UNDEFINE_ASPECT && currentAspect < mMinAspect) {
                    height = width / mMinAspect;
                }
                // A zero height, for example from a zero padded width or a zero media height with
                // no max aspect, falls back to filling the parent.
                relativeLayoutParams.height = (height == 0) ? ViewGroup.LayoutParams.MATCH_PARENT : (int) height;

                TestLog.log("resize facebook MediaView控件宽高：" + relativeLayoutParams.width + ", " + relativeLayoutParams.height);
                mFacebookMediaView.setLayoutParams(relativeLayoutParams);
                mFacebookMediaView.setVisibility(VISIBLE);
            });
        }
    }

    public void resizeGoogleMediaView(int mediaViewWidth, int mediaViewHeight) {
        if (mGoogleMediaView != null) {
            post(() -> {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) mGoogleMediaView.getLayoutParams();
                float width = getWidth() - getPaddingLeft() - getPaddingRight();
                float height = width * mediaViewHeight / mediaViewWidth;
                float currentAspect = width / height;
                if (mMaxAspect != UNDEFINE_ASPECT && currentAspect > mMaxAspect) {
                    height = width / mMaxAspect;
                }
                if (mMinAspect != UNDEFINE_ASPECT && currentAspect < mMinAspect) {
                    height = width / mMinAspect;
                }
                // Unlike the Facebook variant there is no zero fallback, so a computed height of 0
                // is applied as it is.
                relativeLayoutParams.height = (int) height;

                TestLog.log("resize admob视频控件宽高：" + relativeLayoutParams.width + ", " + relativeLayoutParams.height);
                mGoogleMediaView.setLayoutParams(relativeLayoutParams);
                mGoogleMediaView.setVisibility(VISIBLE);
            });
        }
    }

    public void setIvBackground(ImageView ivBackground) {
        mIvBackground = ivBackground;
    }

    public void setIvBottom(ImageView ivBottom) {
        mIvBottom = ivBottom;
    }

    public void setWebView(WebView webView) {
        mWebView = webView;
    }

    /**
     * 开始播放广告视频
     *
     * @param videoUrl 视频地址
     */

    public void startPlayVideo(String videoUrl) {
        // Clears the stopped flag first so that initMedia, called now or later from onCached, may
        // create a player.
        mIsStop = false;
        if (!TextUtils.isEmpty(videoUrl) && null != mTextureView) {
            mVideoUrl = videoUrl;
            // A cached video plays at once. Otherwise nothing starts here, and only a later
            // onCached for this URL begins playback.
            if (DiskCacheUtil.hasCache(false, videoUrl)) {
                DiskCacheUtil.releaseUrlCacheListener();
                initMedia(videoUrl);
            } else {
                TestLog.log("广告视频-无播放：" + videoUrl + " 缓存情况：" + DiskCacheUtil.hasCache(false, videoUrl));
            }
        } else {
            TestLog.log("广告视频-无播放：" + videoUrl + " 视频控件：" + mTextureView);
            DiskCacheUtil.releaseUrlCacheListener();
        }
    }

    /**
     * 停止播放视频
     */
    public void stop() {
        // Releasing the cache listener and setting the flag come first, so cache callbacks skip
        // setup. Clearing the surface listener then keeps surface events from calling play()
        // again.
        DiskCacheUtil.releaseUrlCacheListener();
        mIsStop = true;
        mVideoTime = 0;
        if (null != mPlayer) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        if (null != mTextureView) {
            mTextureView.setSurfaceTextureListener(null);
            mTextureView.setVisibility(GONE);
        }
        if (null != mSurface) {
            mSurface.release();
            mSurface = null;
        }
    }
}
