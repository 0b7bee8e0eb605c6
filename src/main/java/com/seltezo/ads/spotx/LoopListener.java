package com.seltezo.ads.spotx;

import com.seltezo.v4.ads.Ad2;

/** A player observer that decides whether an ad that has ended plays again. */
public interface LoopListener {
    boolean shouldLoop(Ad2 ad, double playTime, long loopCount);
}
