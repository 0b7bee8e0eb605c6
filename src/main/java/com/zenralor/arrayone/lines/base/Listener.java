/*
 * Callback with no arguments, called by ListenerList.notifyListeners for each registrant.
 */
package com.zenralor.arrayone.lines.base;

public interface Listener {
  void onEvent();
}
