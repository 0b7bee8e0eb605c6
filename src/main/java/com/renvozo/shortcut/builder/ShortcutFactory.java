package com.renvozo.shortcut.builder;

import androidx.annotation.NonNull;

/**
 * Shortcut构建工厂
 *
 */
public interface ShortcutFactory {

  /** 设置快捷方式唯一id */
  ShortcutBuilder info(@NonNull String id);
}
