/*
 * Adds a reward-state callback to MaterialListener; BaseMaterialManager.notifyStateChanged reaches
 * only listeners of this type.
 */
package com.elrovio.materialmanager;

public interface MaterialStateListener<T> extends MaterialListener<T> {
    void onRewardStateChanged(int state);
}
