package com.seltezo.ads.spotx;

import com.seltezo.ads.bridge.Message2;
import com.seltezo.ads.bridge.WebViewContainer;
import com.seltezo.ads.bridge.listener.MessageListener;

import org.json.JSONObject;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Checks that the ad page is alive while an ad plays: every second it sends a "HeartbeatMessage"
 * and the page answers with a "HeartbeatResponseMessage". After MAX_MISSED beats without an answer
 * the player is told (onHeartbeatError). Paused beats are not counted.
 */
class Heartbeat {
    private static final long INTERVAL_MS = 1000;
    private static final int MAX_MISSED = 5;

    private final SpotXBasePlayer player;
    private final WebViewContainer display;
    private ScheduledFuture<?> task;
    private volatile int missed;
    private volatile boolean paused;

    Heartbeat(SpotXBasePlayer player, WebViewContainer display) {
        this.player = player;
        this.display = display;
        display.addMessageListener("HeartbeatResponseMessage", new MessageListener() {
            @Override
            public void onMessage(Message2 message) {
                missed = 0;
            }
        });
    }

    synchronized void start() {
        if (task != null) {
            return;
        }
        missed = 0;
        task = player.executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                beat();
            }
        }, INTERVAL_MS, INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    private void beat() {
        if (paused) {
            return;
        }
        if (++missed > MAX_MISSED) {
            stop();
            player.onHeartbeatError("No heartbeat from the ad page for " + MAX_MISSED + " s");
            return;
        }
        display.sendMessage(new Message2("HeartbeatMessage", new JSONObject()));
    }

    synchronized void stop() {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
    }

    void pause() {
        paused = true;
    }

    void resume() {
        missed = 0;
        paused = false;
    }
}
