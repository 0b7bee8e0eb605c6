/*
 * Entry contract that supplies a launcher helper and the shortcut builder factory for a context,
 * plus release to dispose of what the implementation holds.
 */
package com.renvozo.shortcut.core;

import android.content.Context;

import com.renvozo.shortcut.builder.ShortcutFactory;
import com.renvozo.shortcut.launcher.LauncherHelper;

public interface ShortcutProvider {

  LauncherHelper getLauncherHelper(Context context);

  /**
   * 获取builder
   *
   * @param context context object
   * @return ShortcutFactory
   */
  ShortcutFactory getShortcutFactory(Context context);

  /**
   * 移除销毁
   */
  void release();
}
