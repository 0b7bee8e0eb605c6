package com.seltezo.ads.spotx.beacon;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sends the players' beacons one after another on one background thread. */
public class MessageQueue2 {
    private static final MessageQueue2 INSTANCE = new MessageQueue2();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static MessageQueue2 getInstance() {
        return INSTANCE;
    }

    public void enqueue(MessageTask task) {
        executor.execute(task);
    }
}
