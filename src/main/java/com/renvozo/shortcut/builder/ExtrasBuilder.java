/*
 * Fluent interface for attaching named boolean, int, long, double and String values, and arrays of
 * each, as extras on the shortcut being built. Each overload returns the same builder, and because
 * it extends the callback chain, the last extra can lead straight into result callbacks and start.
 */
package com.renvozo.shortcut.builder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 扩展参数
 *
 */
public interface ExtrasBuilder extends ShortcutCallbackChain {

  ExtrasBuilder putExtra(@NonNull String name, boolean value);

  ExtrasBuilder putExtra(@NonNull String name, int value);

  ExtrasBuilder putExtra(@NonNull String name, long value);

  ExtrasBuilder putExtra(@NonNull String name, double value);

  ExtrasBuilder putExtra(@NonNull String name, @Nullable String value);

  ExtrasBuilder putExtra(@NonNull String name, @Nullable boolean[] value);

  ExtrasBuilder putExtra(@NonNull String name, @Nullable int[] value);

  ExtrasBuilder putExtra(@NonNull String name, @Nullable long[] value);

  ExtrasBuilder putExtra(@NonNull String name, @Nullable double[] value);

  ExtrasBuilder putExtra(@NonNull String name, @Nullable String[] value);
}
