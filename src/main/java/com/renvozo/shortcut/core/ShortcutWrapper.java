/*
 * Pairs a built ShortcutInfoCompat with an enabled flag. Its Builder overrides setIntent and
 * setIntents to keep the intents itself, so getIntent can read the last one before building.
 * create passes those intents to the base builder, builds the info, and wraps it.
 */
package com.renvozo.shortcut.core;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.content.pm.ShortcutInfoCompat;

/**
 * 快捷方式包裹类
 *
 */
public class ShortcutWrapper {

  @NonNull private ShortcutInfoCompat shortcutInfo;

  private boolean enabled = true;

  @NonNull
  public String getShortcutId() {
    return getShortcutInfo().getId();
  }

  @NonNull
  public CharSequence getShortLabel() {
    return getShortcutInfo().getShortLabel();
  }

  @NonNull
  public ShortcutInfoCompat getShortcutInfo() {
    return shortcutInfo;
  }

  public boolean getEnabled() {
    return enabled;
  }

  private ShortcutWrapper(Builder builder) {
    shortcutInfo = builder.shortcutInfo;
    enabled = builder.enabled;
  }

  public static final class Builder extends ShortcutInfoCompat.Builder {

    private ShortcutInfoCompat shortcutInfo;

    /**
     * Defaults to false here, even though the wrapper's own field defaults to true. Because the
     * constructor copies this value, a wrapper is disabled unless setEnabled(true) was called.
     */
    private boolean enabled;

    private Intent[] intents;

    public Builder(@NonNull Context context, @NonNull String id) {
      super(context, id);
    }

    /** 设置是否启用 */
    @NonNull
    public Builder setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    /** 获取最后一个意图 */
    @NonNull
    public Intent getIntent() {
      // Throws if no intents have been set; after setIntents of {a, b}, it returns b.
      return intents[intents.length - 1];
    }

    @Override
    @NonNull
    public Builder setIntent(@NonNull Intent intent) {
      return setIntents(new Intent[]{intent});
    }

    @Override
    @NonNull
    public Builder setIntents(@NonNull Intent[] intents) {
      this.intents = intents;
      return this;
    }

    @NonNull
    public ShortcutWrapper create() {
      // The base builder receives the intents only at this point, so they must be set before
      // create is called.
      super.setIntents(intents);
      shortcutInfo = super.build();
      return new ShortcutWrapper(this);
    }
  }
}
