package com.renvozo.shortcut.builder;

import androidx.annotation.NonNull;

import com.renvozo.shortcut.core.ResultCallback;

/**
 * 回调链
 *
 */
public interface ShortcutCallbackChain {

  /** 创建同步结果 */
  ShortcutCallbackChain onCreated(@NonNull ResultCallback<Boolean> callback);

  /** 创建异步结果 */
  ShortcutCallbackChain onAsyncCreated(@NonNull ResultCallback<Boolean> callback);

  /** 自动创建，先创建后自动更新 */
  ShortcutCallbackChain onAutoCreated(@NonNull ResultCallback<Boolean> callback);

  /** 异步自动创建回调 */
  ShortcutCallbackChain onAsyncAutoCreated(@NonNull ResultCallback<Boolean> callback);

  /** 更新回调 */
  ShortcutCallbackChain onUpdated(@NonNull ResultCallback<Boolean> callback);

  /** 开始创建 */
  void start();
}
