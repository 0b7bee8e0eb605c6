package com.renvozo.hwbusinesskit.core.listener;

import com.renvozo.hwbusinesskit.core.bean.AdData;

/**
 * Hears every ad of the app: each request and each ad shown.
 */
public interface GlobalAdListener {

    void onStartRequest(AdData data);

    void onShowed(AdData data);
}
