/*
 * Wraps a one-shot broadcast PendingIntent for the given action in an IntentSender, which can
 * serve as the pin-result callback passed to requestPinShortcutWithSender.
 */
package com.renvozo.shortcut.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import androidx.annotation.NonNull;

/**
 * 特殊的Intent构建，如广播Intent
 *
 */
public class ShortcutIntentFactory {

  /**
   * 创建固定快捷方式后触发的回调
   *
   * @param context 上下文，必传
   * @param action 广播接收器需要的过滤action，必传
   */
  public static IntentSender createCallbackIntentSender(@NonNull Context context,
      @NonNull String action) {
    // With request code 0 and a bare action intent, calls that use the same action share one
    // PendingIntent, and FLAG_ONE_SHOT lets it be sent only once.
    return PendingIntent
        .getBroadcast(context, 0, new Intent(action), PendingIntent.FLAG_ONE_SHOT)
        .getIntentSender();
  }
}
