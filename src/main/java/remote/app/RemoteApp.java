/*
 * Keeps one process-wide RemoteApp that holds the app context and its RemoteAppOptions and serves
 * shared components by class. initializeApp or initializeFromMetadata creates it under LOCK, and
 * getInstance throws until one of them has run. The constructor registers four components, each
 * wrapped in a DoubleCheckProvider so it is built on the first getComponent and reused afterwards.
 * The config component pulls in the id store, the A/B test provider taken from the analytics hub,
 * and the hub's user-property sink. After each initializeApp call, initializeOnUnlock either
 * finishes at once or waits for the user-unlocked broadcast, whose receiver runs it again and then
 * unregisters.
 */
package remote.app;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import analytics.abtest.AbTestProvider;
import com.zenralor.sweetone.common.core.CommonDependencies;
import com.zenralor.sweetone.common.util.ProcessUtils;
import com.zenralor.sweetone.common.util.UserUnlockUtils;
import com.zenralor.sweetone.config.RemoteConfigComponent;

import analytics.core.AnalyticsHub;
import ids.remote.IdStoreHolder;
import remote.di.DoubleCheckProvider;
import support.function.Supplier;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import static remote.di.Preconditions.checkNotNull;

public final class RemoteApp {

    private static final String TAG = "RemoteApp";

    private static RemoteApp instance;
    private static final Object LOCK = new Object();

    private static final Executor MAIN_EXECUTOR = new MainThreadExecutor();
    private final Context appContext;
    private final RemoteAppOptions options;


    @NonNull
    public static RemoteApp getInstance() {
        RemoteApp app;
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    // Reaching here means neither initializer has run in this process; the message
                    // includes the current process name and points to initializeApp(Context).
                    throw new IllegalStateException(
                            "RemoteApp 尚未初始化，当前进程： "
                                    + ProcessUtils.getCurrentProcessName()
                                    + ". 请确保已经正确调用了 RemoteApp.initializeApp(Context) .");
                }
            }
        }
        app = instance;
        return app;
    }

    private void initializeOnUnlock() {
        // While the user is still locked, the rest waits for ACTION_USER_UNLOCKED, and the
        // receiver then calls this method again.
        if (!UserUnlockUtils.isUserUnlocked(appContext)) {
            UnlockReceiver.registerOnUnlock(appContext);
        } else {
            completeInitialization();
        }
    }

    private void completeInitialization() {
    }

    @NonNull
    public RemoteAppOptions getOptions() {
        return options;
    }

    @Nullable
    public static RemoteApp initializeFromMetadata(@NonNull Context context) {
        // When an instance already exists it is returned without reading meta-data. Calling
        // initializeApp inside LOCK works because that method takes the same lock again, and Java
        // monitors are reentrant.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    RemoteAppOptions options = RemoteAppOptions.fromMetadata(context);
                    // With no options found, instance stays null, so a later call can try again.
                    if (options == null) {
                        Log.w(TAG, "RemoteApp failed to initialize because no default options were found.");
                        return null;
                    }
                    instance = initializeApp(context, options);
                }
            }
        }
        return instance;
    }

    @NonNull
    public static RemoteApp initializeApp(
            @NonNull Context appContext,
            @NonNull RemoteAppOptions options) {

        // Swaps in the application context when there is one, so the singleton keeps the
        // long-lived context rather than, say, an Activity passed by the caller.
        if (appContext.getApplicationContext() != null) {
            appContext = appContext.getApplicationContext();
        }

        // If an instance already exists, the passed options are ignored and the first call's
        // options stay in effect.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    checkNotNull(appContext, "Application context cannot be null.");
                    instance = new RemoteApp(appContext, options);
                }
            }
        }

        // Runs on every call, outside the lock, not only on the call that created the instance.
        instance.initializeOnUnlock();

        return instance;
    }

    @NonNull
    public Context getAppContext() {
        return appContext;
    }

    /**
     * 各个模块的初始化 在这里进行
     */
    protected RemoteApp(Context appContext, RemoteAppOptions options) {

        // The components map is already set here, because field initializers run before the
        // constructor body even though the field is declared further down.
        this.appContext = checkNotNull(appContext);
        this.options = checkNotNull(options);

        // Each supplier is memoized, so building the config component creates the id store and
        // analytics hub once, and later lookups of those classes get the same objects.
        Supplier<IdStoreHolder> idStorage = new DoubleCheckProvider<IdStoreHolder>(
                new Supplier<IdStoreHolder>() {
                    @Override
                    public IdStoreHolder get() {
                        return new IdStoreHolder(appContext);
                    }
                }
        );

        Supplier<AnalyticsHub> analyticsHub = new DoubleCheckProvider<>(new Supplier<AnalyticsHub>() {
            @Override
            public AnalyticsHub get() {
                return new AnalyticsHub(appContext, CommonDependencies.get());
            }
        });

        Supplier<AbTestProvider> abTestProvider = new DoubleCheckProvider<>(new Supplier<AbTestProvider>() {
            @Override
            public AbTestProvider get() {
                return analyticsHub.get().getAbTestProvider();
            }
        });

        Supplier<RemoteConfigComponent> configProvider = new DoubleCheckProvider<>(new Supplier<RemoteConfigComponent>() {
            @Override
            public RemoteConfigComponent get() {
                return new RemoteConfigComponent(
                        appContext,
                        RemoteApp.this,
                        idStorage.get().getStore(),
                        abTestProvider.get(),
                        analyticsHub.get().getUserPropertySink()
                );
            }
        });


        components.put(IdStoreHolder.class, idStorage);
        components.put(AbTestProvider.class, abTestProvider);
        components.put(AnalyticsHub.class, analyticsHub);
        components.put(RemoteConfigComponent.class, configProvider);
    }

    private static class MainThreadExecutor implements Executor {
        private static final Handler HANDLER = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // post queues the task, so execute returns before the task runs, even when it is
            // called on the main thread.
            HANDLER.post(command);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public <T> T getComponent(Class<T> anInterface) {
        // Only the classes put in the constructor are keys. For any other class, get returns null
        // and this call throws NullPointerException. The cast is unchecked and relies on each key
        // mapping to a supplier of that type.
        return (T) components.get(anInterface).get();
    }

    private final Map<Class<?>, Supplier<?>> components = new HashMap<>(3);


    /**
     * 手机解锁的广播
     */
    @TargetApi(24)
    private static class UnlockReceiver extends BroadcastReceiver {
        /**
         * Set once through compareAndSet and never cleared, so at most one receiver is registered
         * per process.
         */
        private static AtomicReference<UnlockReceiver> INSTANCE = new AtomicReference<>();
        private final Context context;

        public UnlockReceiver(Context context) {
            this.context = context;
        }

        private static void registerOnUnlock(Context context) {
            if (INSTANCE.get() == null) {
                UnlockReceiver unlockReceiver = new UnlockReceiver(context);
                // Two threads may both pass the null check; only the winner of compareAndSet
                // registers, and the other receiver is dropped.
                if (INSTANCE.compareAndSet(null, unlockReceiver)) {
                    context.registerReceiver(unlockReceiver, new IntentFilter(Intent.ACTION_USER_UNLOCKED));
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (instance != null) {
                synchronized (LOCK) {
                    if (instance != null) {
                        instance.initializeOnUnlock();
                    }
                }
            }
            unregister();
        }

        public void unregister() {
            // Uses the same context the receiver was registered with, which unregisterReceiver
            // needs.
            context.unregisterReceiver(this);
        }
    }
}
