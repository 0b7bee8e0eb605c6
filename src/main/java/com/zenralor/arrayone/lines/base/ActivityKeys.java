/*
 * Turns an activity into an IntWrapper holding its hashCode, returning null for a null activity.
 */
package com.zenralor.arrayone.lines.base;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.zenralor.arrayone.lines.base.wrapper.IntWrapper;

public class ActivityKeys {
  @Nullable
  public static IntWrapper keyOf(Activity activity) {
    if (activity == null) return null;
    return new IntWrapper(activity.hashCode());
  }
}
