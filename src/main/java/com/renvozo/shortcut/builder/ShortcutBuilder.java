package com.renvozo.shortcut.builder;

import android.content.ComponentName;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.IconCompat;

/**
 * 快捷方式构建类
 *
 */
public interface ShortcutBuilder extends ShortcutCallbackChain {

  /** 快捷方式短标签 */
  ShortcutBuilder setShortLabel(@NonNull CharSequence shortLabel);

  /** 快捷方式详细标签 */
  ShortcutBuilder setLongLabel(@NonNull CharSequence longLabel);

  /** 快捷方式被禁用的提示消息 */
  ShortcutBuilder setDisabledMessage(@NonNull CharSequence disabledMessage);

  /** 快捷方式单个意图 */
  ExtrasBuilder setIntent(@NonNull Intent intent);

  /** 要启动的目标页面 */
  ExtrasBuilder setTargetClass(@NonNull Class<?> targetActivity);

  /** 快捷方式意图列表 */
  ExtrasBuilder setIntentArray(@NonNull Intent[] intents);

  /** 快捷方式图标 */
  ShortcutBuilder setIcon(@NonNull IconCompat icon);

  /** 意图component */
  ShortcutBuilder setComponent(@NonNull ComponentName componentName);

  /** 重置 */
  ShortcutBuilder reset();
}
