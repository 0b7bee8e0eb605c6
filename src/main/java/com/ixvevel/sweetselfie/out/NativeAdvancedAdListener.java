/*
 * Callback contract for a native advanced ad: load result, impression, click, leaving the app,
 * closing, and full-screen changes.
 */
package com.ixvevel.sweetselfie.out;

public interface NativeAdvancedAdListener {
    void closeFullScreen();

    void onClick();

    void onClose();

    void onLeaveApp();

    void onLoadFailed(String message);

    void onLoadSuccessed();

    void onLogImpression();

    void showFullScreen();
}
