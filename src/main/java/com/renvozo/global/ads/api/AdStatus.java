package com.renvozo.global.ads.api;

/**
 * States of a loaded banner ad: ABANDON marks one that was dropped unshown.
 */
public enum AdStatus {
    ABANDON
}
