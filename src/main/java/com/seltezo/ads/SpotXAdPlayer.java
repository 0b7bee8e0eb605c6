/*
 * Abstract base for ad players. It holds the shared environment, the WebView container that
 * renders ads, the event bridge and an optional Activity, and it keeps observers through
 * android.database.Observable. Public controls such as start, pause and resume are left to
 * subclasses. The protected hooks setSuspended, setHidden, prepare and setForeground are reached
 * from SpotXActivity and SpotXContainerView through AdPlayerAccessor. The file also defines the
 * callback interfaces and the AdEvent names.
 */
package com.seltezo.ads;

import android.app.Activity;
import android.database.Observable;

import androidx.annotation.NonNull;

import com.seltezo.sdk.AppEnvironment;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.seltezo.ads.bridge.EventBridge;
import com.seltezo.ads.bridge.WebViewContainer;
import com.seltezo.internal.view.SpotXActivity;
import com.seltezo.internal.view.SpotXContainerView;
import com.seltezo.v4.ads.Ad2;
import com.seltezo.v4.ads.AdGroup;

public abstract class SpotXAdPlayer extends Observable<SpotXAdPlayer.AdPlayerObserver> {
	protected AppEnvironment engine;
	protected WebViewContainer adDisplay;
	protected EventBridge adData;
	protected Activity activity;

	public abstract boolean isPlaying();

	/**
	 * Its constructor is private, so only the outer class creates one. Each method forwards to a
	 * protected member or field of the given player, which a nested class may reach even for
	 * callers in another package.
	 */
	public static class AdPlayerAccessor {
		@NonNull
		public AppEnvironment getCore(SpotXAdPlayer player) {
			return player.engine;
		}

		@NonNull
		public WebViewContainer getAdDisplay(SpotXAdPlayer player) {
			return player.adDisplay;
		}

		public void setActivity(SpotXAdPlayer player, Activity activity) {
			player.activity = activity;
		}

		public void setSuspended(SpotXAdPlayer player, boolean suspended) {
			player.setSuspended(suspended);
		}

		public void setHidden(SpotXAdPlayer player, boolean hidden) {
			player.setHidden(hidden);
		}

		public void prepare(SpotXAdPlayer player) {
			player.prepare();
		}

		public void setForeground(SpotXAdPlayer player, boolean visible) {
			player.setForeground(visible);
		}

		private AdPlayerAccessor () {}
	}

	/**
	 * One shared instance serves every caller.
	 */
	private final static AdPlayerAccessor accessor = new AdPlayerAccessor();

	/**
	 * Returns the same shared accessor whatever argument is passed. Requiring the argument limits
	 * the callers to code that holds a SpotXActivity.
	 */
	public static final AdPlayerAccessor activityAccessor(SpotXActivity activity) {
		return accessor;
	}

	/**
	 * Returns the same shared accessor, for code that holds a SpotXContainerView.
	 */
	public static final AdPlayerAccessor viewAccessor(SpotXContainerView view) {
		return accessor;
	}

	protected abstract void setSuspended(boolean suspended);

    protected abstract void setHidden(boolean hidden);

	protected abstract void prepare();

	public abstract void setAdUrl(String adUrl);
    public abstract void loadAdTag(String tag);

	public abstract void mute();
	
	public abstract void replay();

    public abstract void start();

	public abstract void pause();

    public abstract void resume();
	public abstract void dismiss();
	public abstract void setAdTitle(String adTitle);
	protected abstract void setForeground(boolean foreground);

    public void setFocusable2(boolean focusable) {
        // Requires adDisplay to be set, because it is dereferenced directly.
        adDisplay.getWebView().setFocusable(focusable);
    }

	public abstract void attach(Activity activity);
	public abstract void release();
    public abstract void destroy();

    public interface AdPlayerObserver {
        SpotXRequest requestForPlayer(@NonNull SpotXAdPlayer player);
        void onLoadedAds(SpotXAdPlayer player, AdGroup ad, Exception e);
        void onGroupStart(AdGroup ad);
        void onStart(Ad2 ad);
        void onPlay(Ad2 ad);
        void onPause(Ad2 ad);
        void onTimeUpdate(Ad2 ad, double adTime);
        void onComplete(Ad2 ad);
        void onClick(Ad2 ad);
        void onUserClose(Ad2 ad);
        void onSkip(Ad2 ad);
        void onError(Ad2 ad, Exception e);
        void onGroupComplete(AdGroup ad);
    }

    public interface SuspendListener {
        void onSuspendChanged(Ad2 ad, boolean suspended);
    }

    public interface AdReadyListener {
        void onAdReady(Ad2 ad);
    }

    public interface AdTickListener {
        boolean onTick(Ad2 ad, double adTime, long timestamp);
    }

	/**
	 * Each constant carries an event name, and toString returns that name rather than the constant
	 * name.
	 */
	public enum AdEvent {
		ADUNKNOWN("AdUnknown"),
		ADLOADED("AdLoaded"),
		ADSTARTED("AdStarted"),
		ADSTOPPED("AdStopped"),
		ADSKIPPED("AdSkipped"),
		ADIMPRESSION("AdImpression"),
		ADVIDEOSTART("AdVideoStart"),
		ADVIDEOFIRSTQUARTILE("AdVideoFirstQuartile"),
		ADVIDEOMIDPOINT("AdVideoMidpoint"),
		ADVIDEOTHIRDQUARTILE("AdVideoThirdQuartile"),
		ADVIDEOCOMPLETE("AdVideoComplete"),
		ADUSERCLOSE("AdUserClose"),
		ADPAUSED("AdPaused"),
		ADPLAYING("AdPlaying"),
		ADLINEARCHANGE("AdLinearChange"),
		ADEXPANDEDCHANGE("AdExpandedChange"),
		ADINTERACTION("AdInteraction"),
		ADVOLUMECHANGE("AdVolumeChange"),
		ADCLICKTHRU("AdClickThru"),
		ADLOG("AdLog"),
		ADSIZECHANGE("AdSizeChange"),
		ADTIMECHANGE("AdTimeChange"),
		ADGROUPSTART("AdGroupStart"),
		ADGROUPEND("AdGroupEnd"),
		ADERROR("AdError"),
		ADSKIPPABLESTATECHANGE("AdSkippableStateChange");

		private final String _name;

		private AdEvent(String s) {
			this._name = s;
		}

		public static AdEvent fromString(String e) {
			// The scan is linear and ignores case. For example, "adpaused" gives ADPAUSED. A null
			// or unmatched string logs and returns ADUNKNOWN, while "AdUnknown" itself returns
			// ADUNKNOWN without logging.
			for (AdEvent ev : AdEvent.values()) {
				if (ev._name.equalsIgnoreCase(e))
					return ev;
			}
            Logger2.debug("AdEvent", "Unknown event: " + e);
			return ADUNKNOWN;
		}

		@Override
		public String toString() {
			return this._name;
		}
	}
}
