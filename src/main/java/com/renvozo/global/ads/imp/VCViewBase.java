package com.renvozo.global.ads.imp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvozo.global.ads.AdSdkManager;
import com.renvozo.global.ads.R;
import com.renvozo.global.ads.api.VideoCardAd;
import com.renvozo.global.ads.imp.internal.loader.Ad;
import com.renvozo.global.ads.imp.player.Mp4Player;

import java.io.File;
import java.util.HashMap;

/**
 * The video card: plays the cached video of a VAST ad in an Mp4Player on a SurfaceView, with close,
 * info (icon, title, description, rating), call-to-action and replay views. Play events go to the
 * VideoCardListener and, as VAST tracking, through a VastAgent. Its height follows an aspect ratio
 * that the L (landscape) and P (portrait) variants preset.
 */
public abstract class VCViewBase extends RelativeLayout {
    private static final int STATE_STARTED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;
    private static final int STATE_STOPPED = 6;
    private static final int STATE_RELEASED = 7;
    private static final int STATE_ERROR = 8;

    protected final AdConfig adConfig;
    protected SurfaceView surfaceView;
    private View closeView;
    private View infoView;
    private View ctaContainer;
    private View replayView;
    private VideoCardAd.VideoCardListener listener;
    private Mp4Player player;
    private VastAgent agent;
    private String videoPath;
    private float aspectRatio;
    private boolean muted;
    private boolean impressed;
    private int quartile;

    public VCViewBase(Context context, AdConfig adConfig) {
        super(context);
        this.adConfig = adConfig;
        LayoutInflater.from(context).inflate(R.layout.brand_video_card, this, true);
        surfaceView = findViewById(R.id.brand_vc_mp4_viewer);
        closeView = findViewById(R.id.brand_vc_close);
        infoView = findViewById(R.id.brand_vc_info);
        ctaContainer = findViewById(R.id.brand_vc_cta_container);
        replayView = findViewById(R.id.brand_vc_replay);
        aspectRatio = getDefaultAspectRatio();
    }

    /** Width divided by height the card takes before the ad's own size is known. */
    protected abstract float getDefaultAspectRatio();

    public void setListener(VideoCardAd.VideoCardListener listener) {
        this.listener = listener;
    }

    /**
     * Binds the ad: the video cached under the ad's html key in adMap, the texts of the model and
     * the switches of params. False when there is no playable video.
     */
    public boolean bindData(VideoCardAd videoAd, VideoCardAd.AdParams params, Ad ad, HashMap<String, String> adMap, VastModel model, String mediaType) {
        videoPath = adMap.get(ad.getHtml());
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            return false;
        }
        agent = new VastAgent(model);
        muted = params.muted;
        if (ad.getWidth() > 0 && ad.getHeight() > 0) {
            aspectRatio = (float) ad.getWidth() / ad.getHeight();
        }
        String title = model != null ? model.getAdTitle() : ad.getTitle();
        String desc = model != null ? model.getDescription() : ad.getDesc();
        String cta = model != null ? model.getButtonTxt() : ad.getButtonTxt();
        TextView titleView = findViewById(R.id.brand_vc_title);
        TextView descView = findViewById(R.id.brand_vc_desc);
        ImageView iconView = findViewById(R.id.brand_vc_icon);
        RatingBar ratingBar = findViewById(R.id.brand_vc_rating);
        Button ctaButton = findViewById(R.id.brand_vc_cta);
        titleView.setText(title);
        titleView.setVisibility(params.showTitle && !TextUtils.isEmpty(title) ? VISIBLE : GONE);
        descView.setText(desc);
        descView.setVisibility(params.showDesc && !TextUtils.isEmpty(desc) ? VISIBLE : GONE);
        String iconUrl = model != null ? model.getIconUrl() : ad.getPicUrl();
        if (params.showIcon && !TextUtils.isEmpty(iconUrl)) {
            AdImageLoader.loadImage(getContext(), iconView, iconUrl);
        } else {
            iconView.setVisibility(GONE);
        }
        double rating = model != null ? model.getRating() : ad.getRating();
        ratingBar.setRating((float) rating);
        ratingBar.setVisibility(params.showRating && rating > 0 ? VISIBLE : GONE);
        infoView.setVisibility(params.showInfo ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(cta) && !"null".equals(cta.trim())) {
            ctaButton.setText(cta);
        }
        ctaContainer.setVisibility(params.showCtaButton && params.showButton ? VISIBLE : GONE);
        closeView.setVisibility(params.showCloseButton ? VISIBLE : GONE);

        OnClickListener learnMore = new OnClickListener() {
            @Override
            public void onClick(View v) {
                agent.handleAdClick(getContext());
                agent.reportEvent(VastAgent.ReportEvent.CLICK_TRACKING);
                if (listener != null) {
                    listener.onLearnMore(agent.getVastModel() != null ? agent.getVastModel().getClickThrough() : null);
                }
            }
        };
        surfaceView.setOnClickListener(learnMore);
        ctaButton.setOnClickListener(learnMore);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                agent.reportEvent(VastAgent.ReportEvent.SKIP);
                stop();
                if (listener != null) {
                    listener.onSkip();
                }
            }
        });
        replayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                replayView.setVisibility(GONE);
                quartile = 0;
                agent.reportEvent(VastAgent.ReportEvent.REWIND);
                if (listener != null) {
                    listener.onReplay();
                }
                play();
            }
        });
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
        agent.reportEvent(VastAgent.ReportEvent.CREATE_VIEW);
        return true;
    }

    private Mp4Player createPlayer() {
        Mp4Player p = new Mp4Player(getContext());
        p.setSoundEnabled(!muted);
        if (muted) {
            p.setVolume(0f, 0f);
        }
        p.setStateListener(new AdSdkManager.StateListener() {
            @Override
            public void onStateChanged(int state) {
                onPlayerState(state);
            }
        });
        p.setProgressListener(new AdSdkManager.Builder() {
            @Override
            public void onProgress(int duration, int position) {
                onPlayerProgress(duration, position);
            }
        });
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            p.setDisplay(surfaceView.getHolder());
        }
        return p;
    }

    private void onPlayerState(int state) {
        boolean hasListener = listener != null;
        if (state == STATE_STARTED) {
            if (!impressed) {
                impressed = true;
                agent.reportEvent(VastAgent.ReportEvent.IMPRESSION);
                agent.reportEvent(VastAgent.ReportEvent.START);
                if (hasListener) {
                    listener.onImpression();
                    listener.onStart();
                }
            } else {
                agent.reportEvent(VastAgent.ReportEvent.RESUME);
                if (hasListener) {
                    listener.onPlay();
                }
            }
        } else if (state == STATE_PAUSED) {
            agent.reportEvent(VastAgent.ReportEvent.PAUSE);
            if (hasListener) {
                listener.onPaused();
            }
        } else if (state == STATE_COMPLETED) {
            agent.reportEvent(VastAgent.ReportEvent.COMPLETE);
            replayView.setVisibility(VISIBLE);
            if (hasListener) {
                listener.onFinished();
            }
        } else if (state == STATE_ERROR) {
            VastAgent.reportError(agent.getVastModel(), 405);
            if (hasListener) {
                listener.onMediaPlayerError(state, 0);
            }
        }
    }

    private void onPlayerProgress(int duration, int position) {
        agent.setCurrentPosition(position);
        if (duration <= 0) {
            return;
        }
        // Quartiles 1..3 reported once each; the 4th is the completion.
        int reached = Math.min(3, position * 4 / duration);
        while (quartile < reached) {
            quartile++;
            agent.reportProgressEvent(quartile == 1 ? VastAgent.ReportEvent.FIRST_QUARTILE
                    : quartile == 2 ? VastAgent.ReportEvent.MIDPOINT : VastAgent.ReportEvent.THIRD_QUARTILE, position, duration);
            if (listener != null) {
                listener.onKeyPercentProgress(quartile * 0.25f);
            }
        }
    }

    public View getCloseView() {
        return closeView;
    }

    public View getInfoView() {
        return infoView;
    }

    public View getCtaContainer() {
        return ctaContainer;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (player != null) {
            player.setSoundEnabled(!muted);
            player.setVolume(muted ? 0f : 0.5f, muted ? 0f : 0.5f);
        }
    }

    public void setAspectRatio(float ratio) {
        if (ratio > 0) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    public void play() {
        if (videoPath == null) {
            return;
        }
        if (player == null || player.getTargetState() == STATE_RELEASED || player.getTargetState() == STATE_STOPPED) {
            // A stopped player is not restarted: it is released and a new one plays from the start.
            if (player != null) {
                player.setTargetState(STATE_RELEASED);
            }
            player = createPlayer();
            player.setDataSource(videoPath);
        } else {
            player.setTargetState(STATE_STARTED);
        }
    }

    public void pause() {
        if (player != null && player.getTargetState() == STATE_STARTED) {
            player.setTargetState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (player != null && player.getTargetState() == STATE_PAUSED) {
            player.setTargetState(STATE_STARTED);
        }
    }

    public void stop() {
        if (player != null) {
            player.setTargetState(STATE_STOPPED);
        }
    }

    public void destroy() {
        if (player != null) {
            player.setTargetState(STATE_RELEASED);
            player = null;
        }
        listener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && aspectRatio > 0) {
            int height = Math.round(width / aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
