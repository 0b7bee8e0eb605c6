package com.renvozo.global.ads.imp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvozo.global.ads.api.CommonAdView;
import com.renvozo.global.ads.api.InterstitialAdListener2;

/**
 * Full-screen host of a loaded CommonAdView. The view and listener are static (one interstitial at
 * a time, handed over by show()). The close button appears after displayParam seconds; clicks,
 * display and dismissal go to the listener.
 */
public class InterstitialActivity extends Activity {
    private static final int DEFAULT_BACKGROUND = 0xCC000000;
    private static CommonAdView pendingView;
    private static InterstitialAdListener2 pendingListener;
    private static int closeDelaySeconds;
    private static int backgroundColor;

    private CommonAdView adView;
    private InterstitialAdListener2 listener;
    private TextView closeView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(Context context, CommonAdView view, InterstitialAdListener2 listener, int displayParam, int color) {
        pendingView = view;
        pendingListener = listener;
        closeDelaySeconds = Math.max(0, displayParam);
        // Colour 0 means the default dimmed background.
        backgroundColor = color == 0 ? DEFAULT_BACKGROUND : color;
        Intent intent = new Intent(context, InterstitialActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        adView = pendingView;
        listener = pendingListener;
        pendingView = null;
        pendingListener = null;
        if (adView == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(backgroundColor);
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        root.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        final TextView close = closeView = new TextView(this);
        close.setText("\u2715");
        close.setTextColor(Color.WHITE);
        close.setTextSize(22);
        close.setPadding(30, 20, 30, 20);
        close.setVisibility(View.INVISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                close.setVisibility(View.VISIBLE);
            }
        }, closeDelaySeconds * 1000L);
        adView.setCommonAdLoadListener(new CommonAdView.CommonAdLoadListener() {
            @Override
            public void onAdLoadFailed(CommonAdView view, int code) {
                finish();
            }

            @Override
            public void onAdLoaded(CommonAdView view) {
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdImpression() {
            }
        });
        if (listener != null) {
            listener.onAdDisplayed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.onVisibilityChanged(false);
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back closes only once the close button is offered.
        if (closeView == null || closeView.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.destroy();
            if (listener != null) {
                listener.onAdDismissed();
            }
        }
        super.onDestroy();
    }
}
