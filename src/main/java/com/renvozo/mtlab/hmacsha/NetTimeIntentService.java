/*
 * Keeps a process-wide network time in seconds and refreshes it from a connection's Date header
 * when the handled intent arrives and the cached value is stale.
 */
package com.renvozo.mtlab.hmacsha;

import android.app.IntentService;
import android.content.Intent;

import java.net.URL;
import java.net.URLConnection;

public class NetTimeIntentService extends IntentService {

    /**
     * Starts from the local clock, so the first intent usually finds it fresh and skips the
     * network.
     */
    public static long cachedNetTime = BeijingClock.getBeijingTimeSeconds();

    public NetTimeIntentService() {
        this("netTimeService");
    }

    public NetTimeIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@androidx.annotation.Nullable Intent intent) {
        long curTime = System.currentTimeMillis() / 1000;
        // Refreshes only when the local time is more than 3600 seconds ahead of the cache. For
        // example, a cache of 1000 and a current time of 4601 triggers a refresh, while 4600 does
        // not. On failure the cache falls back to BeijingClock.
        if (curTime - cachedNetTime > 60 * 60) {
            try {
                URL url = new URL("");
                URLConnection uc = url.openConnection();
                uc.connect();
                long ld = uc.getDate();
                cachedNetTime = ld / 1000;
            } catch (Exception e) {
                e.printStackTrace();
                cachedNetTime = BeijingClock.getBeijingTimeSeconds();
            }
        }
    }
}
