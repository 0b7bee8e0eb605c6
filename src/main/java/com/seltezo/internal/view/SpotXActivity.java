/*
 * Full-screen activity that shows an ad player's WebView. The caller hands a player to pushAd,
 * which stores it in a static map under a new id. The caller then passes that id in the "adPlayer"
 * intent extra. onCreate takes the player out of the map, moves its WebView into a fresh
 * FrameLayout, and registers itself as the player's activity and observer. Lifecycle callbacks
 * forward pause, resume and prepare to the player. An error or group completion finishes the
 * activity.
 */
package com.seltezo.internal.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.seltezo.ads.bridge.WebViewContainer;
import com.seltezo.ads.InlineAdPlayer;
import com.seltezo.ads.SpotXAdPlayer;
import com.seltezo.ads.SpotXRequest;
import com.seltezo.v4.ads.Ad2;
import com.seltezo.v4.ads.AdGroup;

import java.util.HashMap;

public class SpotXActivity extends Activity implements SpotXAdPlayer.AdPlayerObserver, SpotXAdPlayer.SuspendListener {

	public static final String TAG = SpotXActivity.class.getSimpleName();
	public static final String AD_PLAYER_EXTRA = "adPlayer";

    /**
     * Entries are removed when consumed. An id that no activity ever reads stays in the map and
     * keeps its player.
     */
    private static final HashMap<Integer, SpotXAdPlayer> pendingPlayers = new HashMap<Integer, SpotXAdPlayer>();
    /**
     * Pre-incremented, so the first id is 1 and never equals the -1 default used when the extra is
     * missing.
     */
    private static int nextAdId = 0;

	private WebViewContainer adController;
	private SpotXAdPlayer adPlayer;
	private WebView webView;
	private FrameLayout container;
	private boolean errored = false;
	
	@Override
	public void onBackPressed() {
		// An inline player gets its WebView moved back to its container before finishing. Any
		// other player is dismissed only after an error. Otherwise back does nothing, since super
		// is not called.
		if (adPlayer instanceof InlineAdPlayer) {
			((InlineAdPlayer) adPlayer).loadAds();
			finish();
		} else if (errored) {
			adPlayer.dismiss();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		if (adPlayer == null) {
			// When the extra is missing, -1 is looked up. pushAd never issues -1, so the activity
			// finishes.
			Integer adId = getIntent().getIntExtra(AD_PLAYER_EXTRA, -1);
			this.adPlayer = pendingPlayers.get(adId);

			if (this.adPlayer == null) {
				// Bail out if no player was pushed for this id
				finish();
				return;
			}
            // The entry is removed so the id cannot hand the same player to another activity
            // instance.
            pendingPlayers.remove(adId);

			this.adController = SpotXAdPlayer.activityAccessor(this).getAdDisplay(this.adPlayer);
			this.webView = this.adController.getWebView();
			SpotXAdPlayer.activityAccessor(this).setActivity(this.adPlayer, this);

			// Prepare for ad events
			this.adPlayer.registerObserver(this);
		}

		// Keep WebView positioned correctly
		container = new FrameLayout(this);
		// The WebView must leave its current parent before addView, because a view can have only
		// one parent.
		ViewGroup parentView = (ViewGroup)webView.getParent();
		if (parentView != null) parentView.removeView(webView);
		container.addView(webView);
		webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(container);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (container != null) {
			container.removeAllViews();
		}
		if (adPlayer != null) {
			adPlayer.unregisterObserver(this);
		}
	}

	@Override
	public void onError(Ad2 ad, Exception e) {
		// Marks the error so a later back press dismisses a non-inline player.
		errored = true;
		finish();
	}

	@Override
	public void onGroupComplete(AdGroup ad) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean capture = false;
		switch (keyCode) {
		// Back calls onBackPressed directly on key down, and the key is reported as not handled.
		case KeyEvent.KEYCODE_BACK:
			onBackPressed();
			capture = false;
			break;
		}
		return capture;
	}
	@Override
	protected void onPause() {
		super.onPause();
		this.adPlayer.pause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		this.adPlayer.resume();
	}
	@Override
	protected void onStart() {
		super.onStart();
		SpotXAdPlayer.activityAccessor(this).setHidden(adPlayer, true);

		// An inline player only resumes, while any other player is prepared through the accessor.
		if (adPlayer instanceof InlineAdPlayer) {
			adPlayer.resume();
		} else {
			SpotXAdPlayer.activityAccessor(this).prepare(this.adPlayer);
		}
	}

    public static int pushAd(SpotXAdPlayer player) {
        // The map and counter have no locking. Requiring the main thread keeps pushAd and onCreate
        // on the same thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("SpotXActivity.pushAd must be called from the main thread!");
        }
        pendingPlayers.put(++nextAdId, player);
        return nextAdId;
    }

    @Override
	public void onSuspendChanged(Ad2 ad, boolean suspended) {
        // errored follows the latest suspend state, not only errors. For example, suspended set to
        // true makes the next back press dismiss the player. The write is posted to the main
        // thread.
        final boolean isErrored = suspended;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                errored = isErrored;
            }
        });
	}

    @Override
    public SpotXRequest requestForPlayer(@NonNull SpotXAdPlayer player) {
        // Supplies no request of its own.
        return null;
    }

    @Override public void onLoadedAds(SpotXAdPlayer player, AdGroup ad, Exception e) {}
    @Override public void onGroupStart(AdGroup ad) {}
	@Override public void onStart(Ad2 ad) {}
	@Override public void onPlay(Ad2 ad) {}
	@Override public void onPause(Ad2 ad) {}
	@Override public void onTimeUpdate(Ad2 ad, double adTime) {}
	@Override public void onComplete(Ad2 ad) {}
	@Override public void onClick(Ad2 ad) {}
	@Override public void onUserClose(Ad2 ad) {}
	@Override public void onSkip(Ad2 ad) {}
}
