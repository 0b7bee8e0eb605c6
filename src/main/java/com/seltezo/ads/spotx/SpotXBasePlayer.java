/*
 * Loads and plays ads inside a hidden WebView, passing commands from the host to an event bridge
 * and reporting the WebView's events back to registered observers. attach builds the context,
 * display container, bridge, heartbeat and overlay on the main thread. It then queues loadAds on a
 * one-thread executor, which fetches an AdGroup and reports it through onLoadedAds. The public
 * controls queue their bridge calls on that same executor, so they run one at a time in call
 * order. Incoming messages are routed by type to dispatchEvent, the beacon queue or the loop
 * handler, and the error and group-end paths call releaseResources to tear down the shared
 * objects.
 */
package com.seltezo.ads.spotx;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.seltezo.ads.SpotXAdPlayer;
import com.seltezo.ads.SpotXRequest;
import com.seltezo.ads.SpotXSettings;
import com.seltezo.v4.exceptions.SPXException;
import com.seltezo.v4.exceptions.SPXHeartbeatException;
import com.seltezo.v4.exceptions.SPXMissingParamException;
import com.seltezo.v4.exceptions.SPXNoAdsException;
import com.seltezo.v4.exceptions.SPXPlaybackException;
import com.seltezo.v4.ads.Ad2;
import com.seltezo.v4.ads.AdGroup;
import com.seltezo.v4.model.AdResponse;
import com.seltezo.ads.AdContext;
import com.seltezo.ads.bridge.EventBridge;
import com.seltezo.ads.bridge.Message2;
import com.seltezo.ads.bridge.OverlayController;
import com.seltezo.ads.bridge.WebViewContainer;
import com.seltezo.ads.bridge.listener.MessageListener;
import com.seltezo.ads.bridge.listener.MessageObserver;
import com.seltezo.ads.spotx.beacon.MessageQueue2;
import com.seltezo.ads.spotx.beacon.MessageTask;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.seltezo.internal.view.SpotXActivity;
import com.seltezo.publish.viewer.ShopSweetOneActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SpotXBasePlayer extends SpotXAdPlayer implements MessageObserver {
    private static final String TAG = SpotXBasePlayer.class.getSimpleName();
    /**
     * Runs all queued player work; it has one thread, so tasks run strictly in the order they were
     * submitted.
     */
    public final ScheduledExecutorService executor;
    /**
     * Set by the first prepare call, so playback is queued at most once per instance.
     */
    protected boolean playRequested;
    /**
     * Checked in attach alongside adDisplay to refuse a second load on the same instance.
     */
    protected boolean released;
    /**
     * Result of loadAds; null before loading, after a failed load, or when the response held no
     * ads; read by findAd and the group callbacks.
     */
    protected AdGroup adGroup;
    /**
     * Cached by requestAds so the response is fetched at most once.
     */
    private AdResponse adResponse;
    private Heartbeat heartbeat;
    private OverlayController overlay;
    /**
     * True from an accepted click until closePlayer runs; while set, further openClickUrl calls
     * are ignored.
     */
    private boolean clickPending;

    public SpotXBasePlayer() {
        playRequested = false;
        released = false;
        clickPending = false;
        ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(1);
        // The single core thread may exit after one idle second and is recreated on the next
        // submit, so no thread lingers between bursts of calls.
        pool.setKeepAliveTime(1, TimeUnit.SECONDS);
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    /**
     * Each listener only hands the message to the executor, so handling is ordered with the
     * player's other queued work. Must run after adDisplay exists, which loadAds ensures by
     * calling it after initialize.
     */
    private void registerMessageHandlers() {
        adDisplay.addMessageListener("AdEventMessage", new MessageListener() {
            @Override
            public void onMessage(final Message2 message) {
                executor.execute(new Runnable() {
                    public void run() {
                        dispatchEvent(message);
                    }
                });
            }
        });
        // Beacon messages are not interpreted here; postMessage forwards them to the shared queue.
        adDisplay.addMessageListener("BeaconMessage", new MessageListener() {
            @Override
            public void onMessage(final Message2 message) {
                executor.execute(new Runnable() {
                    public void run() {
                        postMessage(message);
                    }
                });
            }
        });

        // Loop requests expect a reply, which onLoopRequest sends back through adDisplay.
        adDisplay.addMessageListener("LoopRequestMessage", new MessageListener() {
            @Override
            public void onMessage(final Message2 message) {
                executor.execute(new Runnable() {
                    public void run() {
                        onLoopRequest(message);
                    }
                });
            }
        });
    }

    /**
     * Stops the heartbeat at once on the calling thread, then hides the overlay on the main
     * thread. One second later it drops the overlay, clears the session, releases the display and
     * disposes the bridge. Nulling each field after release makes the null checks skip it on a
     * repeated pass.
     */
    private void releaseResources() {
        heartbeat.stop();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (SpotXBasePlayer.this.overlay != null) {
                    SpotXBasePlayer.this.overlay.hide();
                }

                int delay = 1000;
                Handler localHandler = new Handler(Looper.getMainLooper());
                localHandler.postDelayed(new Runnable() {
                    public void run() {
                        SpotXBasePlayer.this.overlay = null;
                        if (SpotXBasePlayer.this.engine != null) {
                            SpotXBasePlayer.this.engine.getSession().clear();
                        }
                        if (SpotXBasePlayer.this.adDisplay != null) {
                            SpotXBasePlayer.this.adDisplay.release();
                            SpotXBasePlayer.this.adDisplay = null;
                        }
                        if (SpotXBasePlayer.this.adData != null) {
                            SpotXBasePlayer.this.adData.dispose();
                            SpotXBasePlayer.this.adData = null;
                        }
                    }
                }, (long) delay);
            }
        });
    }

    /**
     * Expects attach to have created adDisplay, overlay, heartbeat and adData first, since it uses
     * all of them. It ends either with adGroup set and no error, or with adGroup null and a
     * missing-param, no-ads or thrown SPXException.
     */
    private void loadAds() {
        adDisplay.initialize();
        registerMessageHandlers();
        overlay.init();

        SPXException error = null;
        SpotXRequest request = findRequestedPlayer();
        if (request == null) {
            adGroup = null;
            error = new SPXMissingParamException();
        } else {
            request.placementId = this.getAdUnitId();
            try {
                Size2 size = this.getPlayerSize();
                // The subclass size is mapped onto the request: for example, Size2(5000, 2) gives
                // timeout 5000 and retries 2.
                request.timeout = size.width;
                request.retries = size.height;
                requestAds(request);
                adGroup = adData.fetchAdGroup(request);
                // A group with an empty ads list is treated the same as no group.
                if (adGroup == null || adGroup.ads.size() < 1) {
                    adGroup = null;
                    error = new SPXNoAdsException();
                }
            } catch (SPXException e) {
                adGroup = null;
                error = e;
            }
        }

        // The heartbeat starts only when there is something to play.
        if (adGroup != null) {
            heartbeat.start();
        }

        // Copied into a final local so the queued task can capture it; the observers are told only
        // after loadAds returns, behind any work already queued.
        final SPXException result = error;
        executor.execute(new Runnable() {
            public void run() {
                for (AdPlayerObserver obs2 : mObservers) {
                    obs2.onLoadedAds(SpotXBasePlayer.this, adGroup, result);
                }
            }
        });
    }

    /**
     * Asks observers in iteration order, and the first non-null request wins without asking the
     * rest. Returns null when there are no observers or all of them decline.
     */
    private SpotXRequest findRequestedPlayer() {
        SpotXRequest request = null;
        for (AdPlayerObserver obs : mObservers) {
            request = obs.requestForPlayer(this);
            if (request != null) {
                break;
            }
        }
        return request;
    }

    protected abstract String getAdUnitId();

    protected abstract Size2 getPlayerSize();

    @Override
    protected void prepare() {
        // Later calls return at once, so startAdPlayback is queued only once.
        if (playRequested) {
            return;
        }

        playRequested = true;
        executor.execute(new Runnable() {
            public void run() {
                startAdPlayback();
            }
        });
    }

    /**
     * Each host control below only queues a fixed bridge call and returns at once. For example,
     * pause sends setPaused(false), resume goes through closePlayer(false) and so clears the click
     * guard, and dismiss mutes.
     */
    @Override
    public void pause() {
        executor.execute(new Runnable() {
            public void run() {
                pausePlayback(false);
            }
        });
    }

    @Override
    public void replay() {
        executor.execute(new Runnable() {
            public void run() {
                stopPlayback();
            }
        });
    }

    @Override
    public void resume() {
        executor.execute(new Runnable() {
            public void run() {
                closePlayer(false);
            }
        });
    }

    @Override
    public void mute() {
        executor.execute(new Runnable() {
            public void run() {
                setMuted(false);
            }
        });
    }

    @Override
    public void dismiss() {
        executor.execute(new Runnable() {
            public void run() {
                setMuted(true);
            }
        });
    }

    @Override
    public void destroy() {
        executor.execute(new Runnable() {
            public void run() {
                replay2();
            }
        });
    }

    @Override
    public void release() {
        executor.execute(new Runnable() {
            public void run() {
                startPlayback();
            }
        });
    }

    @Override
    public void setSuspended(final boolean closed) {
        executor.execute(new Runnable() {
            public void run() {
                closePlayer(closed);
            }
        });
    }

    @Override
    protected void setForeground(final boolean paused) {
        executor.execute(new Runnable() {
            public void run() {
                pausePlayback(paused);
            }
        });
    }

    @Override
    public void setAdTitle(String adTitle) {
        final String title = adTitle;
        executor.execute(new Runnable() {
            public void run() {
                adData.sendEvent("OPENER", title);
            }
        });
    }

    @Override
    public void setAdUrl(String adUrl) {
        final String url = adUrl;
        executor.execute(new Runnable() {
            public void run() {
                adData.sendEvent("CLOSER", url);
            }
        });
    }

    @Override
    public void loadAdTag(String tag) {
        final String vast = tag;
        executor.execute(new Runnable() {
            public void run() {
                adData.sendEvent("BUMPER", vast);
            }
        });
    }

    @Override
    protected void setHidden(final boolean hidden) {
        executor.execute(new Runnable() {
            public void run() {
                adData.setHidden(hidden);
            }
        });
    }

    @Override
    public void openClickUrl(String clickUrl) {
        if (clickPending) {
            return;
        }

        clickPending = true;
        pausePlayback(false);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                Context context = null;
                // Uses the attached activity when there is one; otherwise it falls back to the
                // context created in attach.
                if (SpotXBasePlayer.this.activity != null) {
                    context = SpotXBasePlayer.this.activity;
                } else {
                    context = SpotXBasePlayer.this.engine.getContext();
                }

                String pkg = null;

                int position = clickUrl.indexOf("://play.google.com/store/apps/");
                if (position >= 0) {
                    pkg = clickUrl.substring(position + 30);
                } else if (clickUrl.startsWith("market://")) {
                    pkg = clickUrl.substring("market://".length());
                }
                // When no store resolver accepts the link, or the URL matches neither form, it
                // opens in the in-app browser activity instead.
                if (pkg != null) {
                    if (openMarket(pkg, context)) {
                        return;
                    }
                }

                Intent browserIntent = new Intent(context, ShopSweetOneActivity.class);
                browserIntent.putExtra("in_app_browser_url", clickUrl);
                context.startActivity(browserIntent);
            }
        });
    }

    /**
     * Returns true only if an activity resolving the market URI belongs to the package named in
     * the check. That activity is launched explicitly with added flags; otherwise nothing starts
     * and false is returned.
     */
    private boolean openMarket(String packageName, Context ctx) {
        Intent marketIntent = new Intent("android.intent.action.VIEW").setData(Uri.parse("market://" + packageName));
        PackageManager mPackageMgr = ctx.getPackageManager();
        List<ResolveInfo> mApps;
        mApps = mPackageMgr.queryIntentActivities(marketIntent, 0);
        // Stops at the first matching resolver.
        for (int i = 0; i < mApps.size(); i++) {
            ResolveInfo ri = mApps.get(i);
            if (ri.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ComponentName comp = new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name);
                marketIntent.addFlags(0x10000000);
                marketIntent.addFlags(2097152);
                marketIntent.addFlags(67108864);
                marketIntent.setComponent(comp);
                ctx.startActivity(marketIntent);
                return true;
            }
        }

        return false;
    }


    protected void startPlayback() {
        adData.start();
    }

    protected void stopPlayback() {
        adData.stop();
    }

    protected void startAdPlayback() {
        // Extra tags from the global settings reach the overlay only when both exist; playback is
        // requested either way.
        String[] extra = SpotXSettings.extraTags;
        if (extra != null && overlay != null) {
            overlay.setExtraTags(extra);
        }

        adData.playAd();
    }

   protected void replay2() {
        adData.replay();
    }

    protected void pausePlayback(boolean paused) {
        // The heartbeat is paused together with the bridge so its checks do not run while the ad
        // is held.
        adData.setPaused(paused);
        heartbeat.pause();
    }

    protected void closePlayer(boolean closed) {
        // Clearing the guard here is what lets the next click through openClickUrl.
        clickPending = false;
        adData.setClosed(closed);
        heartbeat.resume();
    }

    protected void setMuted(boolean muted) {
        adData.setMuted(muted);
    }

    protected void openFullscreen() {
        // The activity receives an id under adPlayer rather than the player itself and finds this
        // instance by that id. Requires engine, so it is only usable after attach.
        int id = SpotXActivity.pushAd(this);

        Context ctx = engine.getContext();
        Intent intent = new Intent(ctx, SpotXActivity.class);
        intent.putExtra("adPlayer", id);
        ctx.startActivity(intent);
    }

    private void requestAds(SpotXRequest request) {
        // A response already fetched is kept, even if a different request is passed later.
        if (adResponse != null) {
            return;
        }

        adResponse = adData.fetchAdResponse(request);
    }

    abstract protected View getAdView();

    /**
     * Linear search by id in the loaded group; returns null when nothing is loaded or no ad
     * matches.
     */
    Ad2 findAd(String adId) {
        if (adGroup != null && adGroup.ads != null) {
            for (Ad2 ad : adGroup.ads) {
                if (ad.id.equals(adId)) {
                    return ad;
                }
            }
        }
        return null;
    }

    /**
     * A single instance is reused for every observer; notifyObservers sets observer before each
     * run, so run must read the field and not keep it.
     */
    protected abstract class ObserverTask implements Runnable {
        public AdPlayerObserver observer;

    }

    /**
     * Copies the list under its lock and then iterates the copy, so callbacks that register or
     * remove observers do not disturb the loop. Null entries are skipped, and tasks run
     * synchronously on the calling thread.
     */
    protected void notifyObservers(ObserverTask task) {
        ArrayList<AdPlayerObserver> observers;
        synchronized (mObservers) {
            observers = new ArrayList<>(mObservers);
        }
        for (AdPlayerObserver obs : observers) {
            if (obs != null) {
                task.observer = obs;
                task.run();
            }
        }
    }

    /**
     * Reports the error with no ad, through the same path as playback errors.
     */
    void reportError(String error) {
        onPlaybackError(null, error);
    }

    /**
     * Observers hear about the error first; only then is the player torn down.
     */
    void onHeartbeatError(String error) {
        Logger2.error(TAG, "Heartbeat: Arrhythmia");
        final SPXHeartbeatException err = new SPXHeartbeatException(error);
        notifyObservers(new ObserverTask() {
            public void run() {
                observer.onError(null, err);
            }
        });
        releaseResources();
    }

    /**
     * Notifies observers with the given ad (possibly null), then releases all resources, so any
     * error ends the session.
     */
    void onPlaybackError(Ad2 ad, String error) {
        Logger2.error(TAG, "Heartbeat: Playback Error");
        final SPXPlaybackException err = new SPXPlaybackException(error);
        final Ad2 toAd = ad;
        notifyObservers(new ObserverTask() {
            public void run() {
                observer.onError(toAd, err);
            }
        });
        releaseResources();
    }

    private void onLoopRequest(Message2 message) {
        // An unknown id yields a null ad, which is still passed to the listeners.
        final Ad2 ad = findAd(message.getString("adId"));
        final double playTime = message.getDouble("playTime");
        final long loopCount = message.getLong("loopCount");
        // Set when any loop listener asks for the ad to loop
        final boolean[] shouldLoop = new boolean[]{false};
        notifyObservers(new ObserverTask() {
            public void run() {
                if (observer instanceof LoopListener) {
                    // OR-ing keeps a true once any listener says yes; with no loop listeners the
                    // reply is false.
                    shouldLoop[0] = ((LoopListener) observer).shouldLoop(ad, playTime, loopCount) | shouldLoop[0];
                }
            }
        });
        HashMap<String, Object> data = new HashMap<>();
        data.put("shouldLoop", shouldLoop[0]);
        // The reply is built with the request message and carries a single shouldLoop flag.
        Message2 response = new Message2("LoopResponseMessage", message, data);
        adDisplay.sendMessage(response);
    }

    /**
     * Translates one bridge event into observer callbacks on the executor thread. Per-ad callbacks
     * are skipped when the id matches no loaded ad, and malformed event data for the time, error
     * and skippable cases is dropped without a callback.
     */
    protected void dispatchEvent(Message2 message) {
        String adId = message.getString("adId");
        String eventStr = message.getString("eventStr");
        JSONObject event = message.getJSONObject("event");
        final AdEvent cmd = AdEvent.fromString(eventStr);
        final Ad2 ad = findAd(adId);
        this.getAdView();

        switch (cmd) {
            case ADGROUPSTART:
                notifyObservers(new ObserverTask() {
                    public void run() {
                        observer.onGroupStart(adGroup);
                    }
                });
                break;
            case ADGROUPEND:
                // Teardown is started before onGroupComplete, but it finishes later on the main
                // thread, so observers still see adGroup set.
                releaseResources();
                notifyObservers(new ObserverTask() {
                    public void run() {
                        observer.onGroupComplete(adGroup);
                    }
                });
                break;
            case ADSTARTED:
                notifyObservers(new ObserverTask() {
                    public void run() {
                        if (ad != null) {
                            observer.onStart(ad);
                        }
                    }
                });
                break;
            case ADPLAYING:
                notifyObservers(new ObserverTask() {
                    public void run() {
                        if (ad != null) {
                            observer.onPlay(ad);
                        }
                    }
                });
                break;
            case ADPAUSED:
                notifyObservers(new ObserverTask() {
                    public void run() {
                        if (ad != null) {
                            observer.onPause(ad);
                        }
                    }
                });
                break;
            case ADTIMECHANGE:
                // The time payload is read from the data field; with no ad or no numeric value, no
                // update is sent.
                if (ad != null) {
                    try {
                        double time = event.getDouble("data");
                        notifyObservers(new ObserverTask() {
                            public void run() {
                                observer.onTimeUpdate(ad, time);
                            }
                        });
                    } catch (JSONException e) {
                    }
                }
                break;
            case ADCLICKTHRU:
                // Unlike the other per-ad events, the click is reported even when the ad is null.
                notifyObservers(new ObserverTask() {
                    public void run() {
                        observer.onClick(ad);
                    }
                });
                break;
            case ADVIDEOCOMPLETE:
                if (ad != null) {
                    // Any of these three endings stops the heartbeat before observers are told.
                    heartbeat.stop();
                    notifyObservers(new ObserverTask() {
                        public void run() {
                            observer.onComplete(ad);
                        }
                    });
                }
                break;
            case ADSKIPPED:
                if (ad != null) {
                    heartbeat.stop();
                    notifyObservers(new ObserverTask() {
                        public void run() {
                            observer.onSkip(ad);
                        }
                    });
                }
                break;
            case ADUSERCLOSE:
                if (ad != null) {
                    heartbeat.stop();
                    notifyObservers(new ObserverTask() {
                        public void run() {
                            observer.onUserClose(ad);
                        }
                    });
                }
                break;
            case ADERROR:
                try {
                    // A readable error string goes through onPlaybackError, which notifies
                    // observers and releases everything.
                    String data = event.getString("data");
                    onPlaybackError(ad, data);
                } catch (JSONException e) {
                }
                break;
            case ADSKIPPABLESTATECHANGE:
                try {
                    // Only observers that implement SuspendListener receive the skippable flag.
                    final boolean skippable = event.getBoolean("data");
                    notifyObservers(new ObserverTask() {
                        public void run() {
                            if (observer instanceof SuspendListener) {
                                ((SuspendListener) observer).onSuspendChanged(ad, skippable);
                            }
                        }
                    });
                } catch (JSONException err) {
                }
                break;
            case ADINTERACTION:
                // Only observers that implement AdReadyListener are told, and the ad may be null.
                notifyObservers(new ObserverTask() {
                    public void run() {
                        if (observer instanceof AdReadyListener) {
                            ((AdReadyListener) observer).onAdReady(ad);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    private void postMessage(Message2 message) {
        // Each beacon is queued as its own task bound to the display current at enqueue time.
        MessageQueue2.getInstance().enqueue(new MessageTask(message, adDisplay));
    }

    @Override
    public void attach(@NonNull final Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                // An instance whose display already exists, or that is marked released, only logs
                // a warning and does nothing.
                if (adDisplay != null || released) {
                    Logger2.warn(TAG, "Ignoring secondary call to load(). Player objects must not be re-used.");
                } else {
                    engine = new AdContext(activity);
                    engine.getSession().init();

                    adDisplay = new WebViewContainer(engine);
                    adData = new EventBridge(engine, adDisplay);
                    heartbeat = new Heartbeat(SpotXBasePlayer.this, adDisplay);
                    overlay = new OverlayController(adDisplay, activity);

                    // The WebView is placed at 1x1 pixels in a wrapper added at index 0 of the
                    // content root, which puts it behind existing children. If there is no usable
                    // root, the view is not attached.
                    View root = activity.findViewById(android.R.id.content);
                    if (root != null && (root instanceof ViewGroup)) {
                        WebView view = adDisplay.getWebView();
                        RelativeLayout layout = new RelativeLayout(activity);
                        layout.addView(view);
                        view.setLayoutParams(new RelativeLayout.LayoutParams(1, 1));
                        ((ViewGroup) root).addView(layout, 0);
                    }
                    // Registered before loading so that display notifications reach this player
                    // from the start.
                    adDisplay.registerObserver(SpotXBasePlayer.this);
                    executor.execute(new Runnable() {
                        public void run() {
                            loadAds();
                        }
                    });
                }
            }
        });
    }

    /**
     * Width and height are passed on by loadAds as the request timeout and retry count. As an
     * inner class it needs an enclosing player, so subclasses create it in getPlayerSize.
     */
    public class Size2 {
        public final int width;
        public final int height;

        public Size2(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
