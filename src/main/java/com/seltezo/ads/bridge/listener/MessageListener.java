package com.seltezo.ads.bridge.listener;

import com.seltezo.ads.bridge.Message2;

/** Gets the display's messages of one type. */
public interface MessageListener {
    void onMessage(Message2 message);
}
