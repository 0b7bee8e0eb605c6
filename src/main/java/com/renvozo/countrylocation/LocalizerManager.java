package com.renvozo.countrylocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Finds the country by trying the given sources in order on a worker thread; the first that
 * answers wins. The listener hears on the main thread exactly once: success, failure when no
 * source could tell, or time-out when the config's time ran out first.
 */
public class LocalizerManager {
    private final Context context;
    private final LocalizerConfig config;
    private final Localizer.Type[] types;
    private LocalizerListener listener;

    public LocalizerManager(Context context, LocalizerConfig config, Localizer.Type... types) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        this.types = types == null ? new Localizer.Type[0] : types;
    }

    public void setLocalizerListener(LocalizerListener listener) {
        this.listener = listener;
    }

    protected Localizer createLocalizer(Localizer.Type type) {
        switch (type) {
            case SIM:
                return new SimLocalizer(context);
            case IP:
                return new IpLocalizer(config);
            case TIMEZONE:
                return new TimezoneLocalizer();
            case GPS:
                return new GpsLocalizer(context, config);
            default:
                return null;
        }
    }

    public void startLocate() {
        final LocalizerListener target = listener;
        final Handler handler = new Handler(Looper.getMainLooper());
        final AtomicBoolean done = new AtomicBoolean(false);
        final List<Localizer> localizers = new ArrayList<>();
        for (Localizer.Type type : types) {
            localizers.add(createLocalizer(type));
        }
        if (config != null && config.getTimeoutMillis() > 0) {
            handler.postDelayed(() -> {
                if (done.compareAndSet(false, true) && target != null) {
                    target.onTimeOut();
                }
            }, config.getTimeoutMillis() + 500L * types.length);
        }
        Thread worker = new Thread(() -> {
            for (int i = 0; i < types.length; i++) {
                Localizer localizer = localizers.get(i);
                final LocationBean bean = localizer == null ? null : localizer.locate();
                if (bean != null) {
                    final Localizer.Type type = types[i];
                    handler.post(() -> {
                        if (done.compareAndSet(false, true) && target != null) {
                            if (type == Localizer.Type.GPS) {
                                target.onLocationChanged(bean.getLatitude(), bean.getLongitude());
                            }
                            target.onSuccess(type, bean.getCountry_code(), bean);
                        }
                    });
                    return;
                }
            }
            handler.post(() -> {
                if (done.compareAndSet(false, true) && target != null) {
                    target.onFailed();
                }
            });
        }, "country-locate");
        worker.setDaemon(true);
        worker.start();
    }
}
