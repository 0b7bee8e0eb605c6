/*
 * Hands out a new ActivityLifecycleObserver, with its own dispatcher, on every call.
 */
package com.zenralor.arrayone.lines.base;

import android.app.Application;

public class LifecycleCallbacksFactory {
  public static Application.ActivityLifecycleCallbacks create() {
    return new ActivityLifecycleObserver();
  }
}
