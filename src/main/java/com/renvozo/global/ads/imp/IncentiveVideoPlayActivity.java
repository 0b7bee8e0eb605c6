package com.renvozo.global.ads.imp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.renvozo.global.ads.api.AdCallbacks;
import com.renvozo.global.ads.api.VideoCardAd;

/**
 * Plays a loaded incentive (rewarded) video card full screen. The card comes from the AdCallbacks
 * handed to start(); the finish callback hears the show, the result ("complete" when the video ran
 * to its end, "skip" when it was closed early) and the end of the screen.
 */
public class IncentiveVideoPlayActivity extends Activity {
    public static final String RESULT_COMPLETE = "complete";
    public static final String RESULT_SKIP = "skip";
    private static final String EXTRA_FULL_SCREEN = "full_screen";

    private static AdCallbacks pendingCallbacks;
    private static AdCallbacks.FinishCallback finishCallback;

    private AdCallbacks callbacks;
    private VideoCardAd videoCard;
    private boolean completed;

    public static void setFinishCallback(AdCallbacks.FinishCallback callback) {
        finishCallback = callback;
    }

    /** False when there is no card view to play. */
    public static boolean start(Context context, AdCallbacks adCallbacks, boolean fullScreen) {
        if (context == null || adCallbacks == null || adCallbacks.getView() == null) {
            return false;
        }
        pendingCallbacks = adCallbacks;
        Intent intent = new Intent(context, IncentiveVideoPlayActivity.class);
        intent.putExtra(EXTRA_FULL_SCREEN, fullScreen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbacks = pendingCallbacks;
        pendingCallbacks = null;
        if (callbacks == null || callbacks.getView() == null || callbacks.getVideoCard() == null) {
            finish();
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_FULL_SCREEN, false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        View card = callbacks.getView();
        if (card.getParent() instanceof ViewGroup) {
            ((ViewGroup) card.getParent()).removeView(card);
        }
        root.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        setContentView(root);
        videoCard = callbacks.getVideoCard();
        videoCard.setVideoListener(new VideoCardAd.VideoCardListener() {
            @Override
            public void onImpression() {
                if (finishCallback != null) {
                    finishCallback.onAdShow();
                }
            }

            @Override
            public void onLearnMore(String url) {
                if (callbacks.getClickCallback() != null) {
                    callbacks.getClickCallback().onClick();
                }
            }

            @Override
            public void onReplay() {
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
                if (!completed) {
                    completed = true;
                    if (finishCallback != null) {
                        finishCallback.onResult(RESULT_COMPLETE);
                    }
                }
            }

            @Override
            public void onSkip() {
                finish();
            }

            @Override
            public void onMediaPlayerError(int what, int extra) {
                finish();
            }

            @Override
            public void onKeyPercentProgress(float percent) {
            }
        });
        videoCard.play();
    }

    @Override
    protected void onPause() {
        if (videoCard != null) {
            videoCard.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoCard != null) {
            videoCard.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoCard != null) {
            videoCard.destroy();
            if (finishCallback != null) {
                if (!completed) {
                    finishCallback.onResult(RESULT_SKIP);
                }
                finishCallback.onFinished();
            }
        }
        super.onDestroy();
    }
}
