/*
 * Plays ads inside a FrameLayout supplied by the caller. start works once. It posts to the main
 * thread to create a SpotXContainerView in that container, and loadAds then moves the ad display's
 * WebView into it. releaseResources hands playback to full screen. loadAds brings the WebView
 * back, finishing any activity stored in the inherited activity field. isPlaying reports whether
 * the WebView currently sits outside the container view.
 */
package com.seltezo.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.seltezo.ads.spotx.SpotXBasePlayer;
import com.seltezo.sdk.util.ActivityUtils;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.seltezo.internal.view.SpotXContainerView;

public class InlineAdPlayer extends SpotXBasePlayer {

    private static final String TAG9 = InlineAdPlayer.class.getSimpleName();
    protected FrameLayout container = null;
    protected SpotXContainerView containerView;
    protected Activity activity2 = null;

    protected InlineAdPlayer() {

    }

    public InlineAdPlayer(FrameLayout container) {
        this.container = container;
        // If no Activity can be found from the container's context, the constructor throws and
        // points callers to the two-argument form.
        this.activity2 = ActivityUtils.findActivity(container.getContext());
        if (this.activity2 == null) {
            throw new RuntimeException("Cannot find activity from given FrameLayout. Try using SpotXInlineAdPlayer(FrameLayout container, Activity activity).");
        }
    }

    public InlineAdPlayer(FrameLayout container, @NonNull Activity activity) {
        this.container = container;
        this.activity2 = activity;
    }

    @Override
    public boolean isPlaying() {
        // Returns false before start has built the container view, and false while the WebView is
        // inside it. In every other case it returns true.
        if (this.containerView == null || this.adDisplay.getWebView().getParent() == this.containerView) {
            return false;
        } else {
            return true;
        }
    }

	@Override
	public void start() {
		if (this.adGroup == null) {
			// Early detection for missing ads
            Logger2.warn(TAG9, "Ignoring attempt to start AdPlayer with no ads available.");
			return;
		}
		
		if (this.released) {
            Logger2.warn(TAG9, "Ignoring secondary call to start(). Player objects must not be re-used.");
			return;
		}

		// The flag is set before posting, so a second start returns at the earlier check even if
		// the posted task has not run yet.
		this.released = true;

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The check runs on the main thread, so only one container view is ever created
                // and added.
                if (InlineAdPlayer.this.containerView == null) {
                    InlineAdPlayer.this.containerView = new SpotXContainerView(container.getContext(), InlineAdPlayer.this);
                    InlineAdPlayer.this.container.addView(InlineAdPlayer.this.containerView);

                    // Must run after containerView is assigned, because loadAds returns at once
                    // while it is null.
                    loadAds();
                }
            }
        });
    }
	
	@Override
	protected SpotXBasePlayer.Size2 getPlayerSize() {
		if (container == null) {
			// Reports a size of 0 by 0 for instances made through the protected no-argument
			// constructor, which has no container.
			return new SpotXBasePlayer.Size2(0, 0);
		} else {
                return new SpotXBasePlayer.Size2(container.getWidth(), container.getHeight());
		}
	}
	
	@Override
	protected View getAdView() {
		return this.containerView;
	}
	
	@Override
	protected String getAdUnitId() {
		return "inline";
	}

    public void registerMessageHandlers() {
        attach(activity2);
    }

    public void releaseResources() {
        // Acts only if play was requested and the container view exists. Setting enabled to false
        // makes the view's updatePlayback return early, so visibility changes stop driving the
        // player while openFullscreen runs on the main thread.
        if (this.playRequested) {
            final SpotXContainerView player = this.containerView;
            if (player != null) {
                player.enabled = false;
                final SpotXBasePlayer adPlayer = this;

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        InlineAdPlayer.this.openFullscreen();
                    }
                });
            }
        }
    }

    public void loadAds() {
        if (this.containerView == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Finishes the full-screen activity that was stored through the accessor's
                    // setActivity and clears the reference before the WebView is taken back.
                    if (InlineAdPlayer.this.activity != null) {
                        InlineAdPlayer.this.activity.finish();
                        InlineAdPlayer.this.activity = null;
                    }
                    View view = InlineAdPlayer.this.adDisplay.getWebView();
                    ViewGroup oldDisplay = (ViewGroup) view.getParent();
                    if (oldDisplay == containerView)
                        return;
                    containerView.enabled = true;
                    // forceUpdate is passed to setForeground on the view's next hidden update and
                    // then reset.
                    containerView.forceUpdate = true;
                    if (oldDisplay != null) {
                        // The player is paused before the WebView is detached from its old parent.
                        // A view must be removed from its old parent before addView accepts it
                        // here.
                        pause();
                        oldDisplay.removeView(view);
                    }
                    containerView.addView(view);
                    view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                } catch (Exception e) {
                    // Failures are only logged as warnings, and the WebView may stay where it was.
                    Log.w("SpotXInlineAdPlayer", e.getMessage());
                }
            }
        });

    }
}
