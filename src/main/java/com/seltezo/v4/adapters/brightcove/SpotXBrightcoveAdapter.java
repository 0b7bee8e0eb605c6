/*
 * Connects a Brightcove event emitter to an inline ad player. Cue-point events queue AD cue
 * points, attach a black full-size container to the parent view and emit willInterruptContent,
 * then start a ready player or load one with a pending start. Ad player callbacks, posted to the
 * main thread, drive the AdState machine and either load the next queued break or detach the
 * container and emit willResumeContent. An attached container marks a break in progress, and both
 * the cue-point handler and resumeContent test it.
 */
package com.seltezo.v4.adapters.brightcove;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Component;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.model.CuePoint;
import com.seltezo.sdk.util.AdSdkManager;
import com.seltezo.ads.InlineAdPlayer;
import com.seltezo.ads.SpotXAdPlayer;
import com.seltezo.ads.SpotXRequest;
import com.seltezo.v4.ads.Ad2;
import com.seltezo.v4.ads.AdGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A component that connects Spot X ads to the Brightcove video player.
 */
@Emits(events = {
        "willInterruptContent",
        "willResumeContent",
        "adBreakCompleted",
        "adBreakStarted",
        "adCompleted",
        "adError",
        "adPaused",
        "adResumed",
        "adStarted",
        "adProgress",
        "registerPlugin"})
@ListensFor(events = {"cuePoint"})
public class SpotXBrightcoveAdapter extends AbstractComponent implements Component, SpotXAdPlayer.AdPlayerObserver {
    public static final String PLUGIN_NAME = SpotXBrightcoveAdapter.class.getSimpleName();
    private SpotXRequest request;
    // Set from the "original" property of each cue-point event and handed back in
    // willResumeContent; when it is null, resumeContent builds a play event instead.
    private Event originalEvent;
    private FrameLayout adContainer;
    private ViewGroup parentView;
    private InlineAdPlayer adPlayer;
    // True between onPause and the next onPlay, so adResumed follows only a pause; reset for every
    // new player.
    private boolean paused = false;

    static {
        AdSdkManager.requireClass("com.brightcove.player.event.AbstractComponent", "Unable to locate Brightcove SDK");
    }

    private enum AdState {
        // no ad player exists
        NO_PLAYER,
        // ad player loading
        LOADING,
        // ad loaded
        READY,
        // playing ad
        PLAYING,
        // ad loading failed
        FAILED
    }

    // Changed only in code posted to the main thread: loadAdPlayer sets LOADING, onLoadedAds sets
    // READY, PLAYING or FAILED, the cue-point handler sets PLAYING, and onError sets FAILED
    // outside PLAYING.
    private AdState state = AdState.NO_PLAYER;
    // Asks onLoadedAds to start the player as soon as ads arrive; set when a cue point hits before
    // loading finishes.
    private boolean playPending = false;

    /**
     * Not supported; always throws.
     */
    public SpotXBrightcoveAdapter(EventEmitter eventEmitter, Context context, ViewGroup parentView) {
        super(eventEmitter, SpotXBrightcoveAdapter.class);
        // Java runs super first, so the base component is built and then this constructor fails
        // for every caller.
        throw new UnsupportedOperationException("This " + PLUGIN_NAME + " constructor is not supported. Please consult documentation.");
    }

    /**
     * Creates a new plugin instance.
     *
     * @param eventEmitter Event emitter of the Brightcove player.
     * @param parentView   View to render ads into.
     * @param request      Ad request handed to the ad player.
     */
    public SpotXBrightcoveAdapter(EventEmitter eventEmitter, ViewGroup parentView, @NonNull SpotXRequest request) {
        super(eventEmitter, SpotXBrightcoveAdapter.class);
        this.request = request;
        this.parentView = parentView;

        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("pluginName", PLUGIN_NAME);
        eventEmitter.emit("registerPlugin", properties);
        addListener("cuePoint", new CuePointListener());
    }

    private class CuePointListener implements EventListener {
        @Override
        public void processEvent(Event cuePointsEvent) {
            // The cue point list is read on the calling thread; the rest is posted so views and
            // state change on the main thread.
            final ArrayList<CuePoint> cuePoints = (ArrayList<CuePoint>) cuePointsEvent.properties.get("cue_points");
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    originalEvent = (Event) cuePointsEvent.properties.get("original");
                    for (CuePoint cuePoint : cuePoints) {
                        if (cuePoint.getType().equalsIgnoreCase("AD")) {
                            adCuePoints.add(cuePoint);
                        }
                    }
                    // An attached container means a break is already running, so new AD cue points
                    // are only queued; with none queued, nothing interrupts content.
                    if (isAdContainerAttached() || adCuePoints.size() == 0) {
                        return;
                    }
                    // After a failed load the queue is dropped and adError reported without
                    // interrupting content.
                    if (state == AdState.FAILED) {
                        adCuePoints.clear();
                        eventEmitter.emit("adError");
                    } else {
                        eventEmitter.emit("willInterruptContent");
                        if (adContainer == null) {
                            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    Gravity.CENTER);
                            adContainer = new FrameLayout(parentView.getContext());
                            adContainer.setLayoutParams(flp);
                            adContainer.setBackgroundColor(Color.BLACK);
                        }
                        if (adContainer.getParent() != parentView) {
                            parentView.addView(adContainer);
                        }
                        // Drops the cue point this break is for. With two queued, the first goes
                        // here and the second when the first group completes.
                        adCuePoints.remove(0);


                        switch (state) {
                            case NO_PLAYER:
                                playPending = true;
                                loadAdPlayer();
                                break;
                            case LOADING:
                                playPending = true;
                                break;
                            case READY:
                                state = AdState.PLAYING;
                                adPlayer.start();
                                break;
                        }
                    }
                }
            });
        }

    }

    private boolean isAdContainerAttached() {
        if (adContainer == null) {
            return false;
        } else if (adContainer.getParent() == parentView) {
            return true;
        }
        return false;
    }

    // Queue of pending AD cue points, head first; cleared on errors and when content resumes.
    private ArrayList<CuePoint> adCuePoints = new ArrayList<CuePoint>();

    // Returns true when the next queued cue point gets a fresh player with a pending start.
    // Otherwise it still preloads a player, so a later cue point can start it at once if
    // onLoadedAds has set READY by then.
    private boolean playNextCuePoint() {
        if (adCuePoints.size() > 0) {
            adCuePoints.remove(0);
            playPending = true;
            loadAdPlayer();
            return true;
        }
        playPending = false;
        loadAdPlayer();
        return false;
    }


    // Does nothing when no break is in progress, so repeated calls emit willResumeContent at most
    // once per attachment.
    private void resumeContent() {
        adCuePoints.clear();
        if (!isAdContainerAttached()) {
            return;
        }
        parentView.removeView(adContainer);
        if (originalEvent == null) {
            originalEvent = new Event("play");
            originalEvent.properties.put("skipCuePoints", true);
        }

        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("original", originalEvent);
        properties.put("skipCuePoints", true);

        eventEmitter.emit("willResumeContent", properties);
    }

    // Each call replaces adPlayer with a new InlineAdPlayer in the shared container and resets
    // paused; the state stays LOADING until onLoadedAds.
    private void loadAdPlayer() {
        paused = false;
        state = AdState.LOADING;
        adPlayer = new InlineAdPlayer(adContainer);
        adPlayer.registerObserver(this);
        adPlayer.registerMessageHandlers();
    }

    @Override
    public void onClick(Ad2 a) {
    }

    @Override
    public void onComplete(Ad2 a) {
        eventEmitter.emit("adCompleted");
    }

    @Override
    public void onError(Ad2 a, Exception e) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared first, so playNextCuePoint below always takes its empty branch: it
                // preloads a player without a pending start and returns false.
                adCuePoints.clear();
                switch (state) {
                    case PLAYING:
                        eventEmitter.emit("adError");
                        playNextCuePoint();
                        break;
                    // An error while loading or ready marks FAILED; the cue-point handler then
                    // reports adError instead of interrupting content.
                    default:
                        state = AdState.FAILED;
                        break;
                }
                // Runs in both cases, detaching the container if a break was under way.
                resumeContent();
            }
        });

    }

    @Override
    public void onGroupComplete(final AdGroup ag) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                eventEmitter.emit("adBreakCompleted");
                // False means the queue is empty, so content resumes; true means the next break is
                // loading with the container left in place.
                if (!playNextCuePoint()) {
                    resumeContent();
                }
            }
        });
    }

    @Override
    public void onGroupStart(AdGroup ag) {
        eventEmitter.emit("adBreakStarted");
    }

    @Override
    public void onLoadedAds(SpotXAdPlayer ap, final AdGroup loadedGroup, Exception e) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadedGroup != null && loadedGroup.ads.size() > 0) {
                    state = AdState.READY;
                    if (playPending) {
                        playPending = false;
                        state = AdState.PLAYING;
                        adPlayer.start();
                    }
                } else {
                    state = AdState.FAILED;
                    resumeContent();
                }
            }
        });
    }

    @Override
    public void onPause(Ad2 a) {
        paused = true;
        eventEmitter.emit("adPaused");
    }

    @Override
    public void onPlay(Ad2 a) {
        // The first onPlay of an ad is not reported as a resume.
        if (paused) {
            paused = false;
            eventEmitter.emit("adResumed");
        }
    }

    @Override
    public void onSkip(Ad2 a) {

    }

    @Override
    public void onStart(Ad2 a) {
        eventEmitter.emit("adStarted");
    }

    @Override
    public void onTimeUpdate(Ad2 a, double ct) {
        eventEmitter.emit("adProgress");
    }

    @Override
    public void onUserClose(Ad2 a) {
    }

    @Override
    public SpotXRequest requestForPlayer(@NonNull SpotXAdPlayer ap) {
        // Every player this adapter creates receives the same request given to the constructor.
        return request;
    }
}
