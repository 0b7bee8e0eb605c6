/*
 * Callback contract for material events: a reset, an item update with a state, and an update
 * carrying an extra string. BaseMaterialManager calls each method on all of its registered
 * listeners.
 */
package com.elrovio.materialmanager;

@Deprecated
public interface MaterialListener<T> {
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
    int STATE_4 = 4;

    void onReset();

    void onItemUpdated(T t, int state);

    void onItemUpdatedWithMessage(T t, int state, String localPath);

}
