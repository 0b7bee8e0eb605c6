package com.renvozo.shortcut.builder;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.renvozo.shortcut.core.ResultCallback;
import com.renvozo.shortcut.core.ShortcutHelper;
import com.renvozo.shortcut.core.ShortcutIntentFactory;
import com.renvozo.shortcut.core.ShortcutWrapper;

import java.util.List;

/**
 * Builds one home-screen shortcut and asks the home screen for it. start() updates the shortcut
 * when the home screen already shows one with this label (onUpdated), re-enables it when it is
 * pinned already (onAutoCreated), and otherwise requests a pin (onCreated with whether the
 * request went out, then onAsyncCreated when the home screen confirms it).
 */
public class DefaultShortcutBuilder implements ShortcutFactory, ShortcutBuilder, ExtrasBuilder {
    private static final String ACTION_CREATED = "com.renvozo.shortcut.action.CREATED.";
    private final Context context;
    private String id;
    private CharSequence shortLabel;
    private CharSequence longLabel;
    private CharSequence disabledMessage;
    private IconCompat icon;
    private Intent[] intents;
    private ComponentName component;
    private ResultCallback<Boolean> onCreated;
    private ResultCallback<Boolean> onAsyncCreated;
    private ResultCallback<Boolean> onAutoCreated;
    private ResultCallback<Boolean> onAsyncAutoCreated;
    private ResultCallback<Boolean> onUpdated;

    public DefaultShortcutBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public ShortcutBuilder info(@NonNull String id) {
        this.id = id;
        return this;
    }

    @Override
    public ShortcutBuilder reset() {
        shortLabel = null;
        longLabel = null;
        disabledMessage = null;
        icon = null;
        intents = null;
        component = null;
        onCreated = onAsyncCreated = onAutoCreated = onAsyncAutoCreated = onUpdated = null;
        return this;
    }

    @Override
    public ShortcutBuilder setShortLabel(@NonNull CharSequence shortLabel) {
        this.shortLabel = shortLabel;
        return this;
    }

    @Override
    public ShortcutBuilder setLongLabel(@NonNull CharSequence longLabel) {
        this.longLabel = longLabel;
        return this;
    }

    @Override
    public ShortcutBuilder setDisabledMessage(@NonNull CharSequence disabledMessage) {
        this.disabledMessage = disabledMessage;
        return this;
    }

    @Override
    public ShortcutBuilder setIcon(@NonNull IconCompat icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public ShortcutBuilder setComponent(@NonNull ComponentName componentName) {
        this.component = componentName;
        return this;
    }

    @Override
    public ExtrasBuilder setIntent(@NonNull Intent intent) {
        return setIntentArray(new Intent[]{intent});
    }

    @Override
    public ExtrasBuilder setTargetClass(@NonNull Class<?> targetActivity) {
        return setIntent(new Intent(context, targetActivity).setAction(Intent.ACTION_VIEW)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public ExtrasBuilder setIntentArray(@NonNull Intent[] intents) {
        this.intents = intents;
        return this;
    }

    private Intent last() {
        return intents[intents.length - 1];
    }

    @Override
    public ExtrasBuilder putExtra(@NonNull String name, boolean value) {
        last().putExtra(name, value);
        return this;
    }

    @Override
    public ExtrasBuilder putExtra(@NonNull String name, int value) {
        last().putExtra(name, value);
        return this;
    }

    @Override
    public ExtrasBuilder putExtra(@NonNull String name, long value) {
        last().putExtra(name, value);
        return this;
    }

    @Override
    public ExtrasBuilder putExtra(@NonNull String name, double value) {
        last().putExtra(name, value);
        return this;
    }

    @Override
    public ExtrasBuilder putExtra(@NonNull String name, @Nullable String value) {
        last().putExtra(name, value);
        return this;
    }

    @Override
    public ExtrasBuilder putExtra(@NonNull String name, @Nullable boolean[] value) {
        last().putExtra(name, value);
        return this;
    }

    @Override
    public ExtrasBuilder putExtra(@NonNull String name, @Nullable int[] value) {
        last().putExtra(name, value);
        return this;
    }

    @Override
    public ExtrasBuilder putExtra(@NonNull String name, @Nullable long[] value) {
        last().putExtra(name, value);
        return this;
    }

    @Override
    public ExtrasBuilder putExtra(@NonNull String name, @Nullable double[] value) {
        last().putExtra(name, value);
        return this;
    }

    @Override
    public ExtrasBuilder putExtra(@NonNull String name, @Nullable String[] value) {
        last().putExtra(name, value);
        return this;
    }

    @Override
    public ShortcutCallbackChain onCreated(@NonNull ResultCallback<Boolean> callback) {
        onCreated = callback;
        return this;
    }

    @Override
    public ShortcutCallbackChain onAsyncCreated(@NonNull ResultCallback<Boolean> callback) {
        onAsyncCreated = callback;
        return this;
    }

    @Override
    public ShortcutCallbackChain onAutoCreated(@NonNull ResultCallback<Boolean> callback) {
        onAutoCreated = callback;
        return this;
    }

    @Override
    public ShortcutCallbackChain onAsyncAutoCreated(@NonNull ResultCallback<Boolean> callback) {
        onAsyncAutoCreated = callback;
        return this;
    }

    @Override
    public ShortcutCallbackChain onUpdated(@NonNull ResultCallback<Boolean> callback) {
        onUpdated = callback;
        return this;
    }

    private static void call(ResultCallback<Boolean> callback, boolean value) {
        if (callback != null) {
            callback.onResult(value);
        }
    }

    @Override
    public void start() {
        if (id == null || shortLabel == null || intents == null || intents.length == 0) {
            call(onCreated, false);
            return;
        }
        ShortcutWrapper.Builder builder = new ShortcutWrapper.Builder(context, id);
        builder.setShortLabel(shortLabel);
        builder.setLongLabel(longLabel != null ? longLabel : shortLabel);
        if (disabledMessage != null) {
            builder.setDisabledMessage(disabledMessage);
        }
        if (icon != null) {
            builder.setIcon(icon);
        }
        if (component != null) {
            builder.setActivity(component);
        }
        builder.setIntents(intents);
        ShortcutInfoCompat info = builder.create().getShortcutInfo();

        if (ShortcutHelper.isShortcutExist(context, shortLabel.toString())) {
            call(onUpdated, ShortcutHelper.updateShortcut(context, info));
            return;
        }
        if (isPinned(id)) {
            call(onAutoCreated, ShortcutHelper.updateShortcut(context, info));
            return;
        }
        if (!ShortcutHelper.isPinShortcutSupported(context)) {
            call(onCreated, false);
            return;
        }
        final String action = ACTION_CREATED + id;
        final ResultCallback<Boolean> asyncCallback = onAsyncCreated;
        if (asyncCallback != null) {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    ctx.unregisterReceiver(this);
                    asyncCallback.onResult(true);
                }
            };
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, new IntentFilter(action));
            }
        }
        boolean success = ShortcutHelper.requestPinShortcutWithSender(context, info,
                ShortcutIntentFactory.createCallbackIntentSender(context, action));
        call(onCreated, success);
    }

    private boolean isPinned(String shortcutId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return false;
        }
        try {
            List<ShortcutInfoCompat> pinned = ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED);
            for (ShortcutInfoCompat shortcut : pinned) {
                if (shortcutId.equals(shortcut.getId())) {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }
}
