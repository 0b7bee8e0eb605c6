/*
 * Wraps the RemoteConfig instance named by a strategy key. Each use looks the instance up again
 * through RemoteConfig.getInstance(strategyKey); activate and setDefaults forward to it. The two
 * inner classes only log: one handles a fetch task result and the other an initialization status.
 * Both read their owner's key and times.
 */
package com.renvozo.library.camera.strategy.remote;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.renvozo.library.camera.strategy.util.StrategyLogger;
import com.zenralor.sweetone.config.RemoteConfig;
import com.zenralor.sweetone.config.RemoteConfigServerException;
import com.zenralor.sweetone.config.RemoteConfigStatus;
import com.zenralor.sweetone.config.RemoteConfigValue;

import java.util.Map;

public class RemoteConfigManager {
    private static final String TAG = "MTRemoteConfigManager";

    //Namespace
    public static final String CAMERA_NAMESPACE = "camera";
    public static final String RENDER_NAMESPACE = "camerarender";

    //远程参数拉取间隔秒数，30分钟
    public static final long FETCH_INTERVAL_SECONDS = 1800;
    private static final long MIN_FETCH_INTERVAL_SECONDS = 60;//60s
    private static final boolean DEBUG_ENABLED = false;

    /**
     * Package-private so the inner listeners can read it through owner for their log lines.
     */
    String strategyKey;

    public RemoteConfigManager(String strategyKey) {
        this.strategyKey = strategyKey;
    }

    /**
     * Returns every value held by the instance for strategyKey.
     */
    private Map<String, RemoteConfigValue> getConfigMap() {
        return getRemoteConfig().getAll();
    }


    /**
     * Nothing is cached: each call asks RemoteConfig.getInstance with the current key, so all
     * methods act on whatever instance that returns.
     */
    public RemoteConfig getRemoteConfig() {
        return RemoteConfig.getInstance(strategyKey);
    }

    public void activate() {
        // Captured before activate() so that an elapsed time can be measured from the start of
        // activation.
        final long startTime = System.currentTimeMillis();
        getRemoteConfig().activate();
        new Object() {
                public void onActivateComplete(@NonNull Task<Boolean> task) {
                    if (StrategyLogger.isEnabled()) {
                        StrategyLogger.logError(TAG, "on activate complete! cost time:" + (System.currentTimeMillis() - startTime) + " threadName:" + Thread.currentThread().getName());
                    }
                }
            };
    }

    public void addFetchListener(OnCompleteListener fetchListener) {
    }

    public void removeFetchListener(OnCompleteListener fetchListener) {
    }

    public void reset() {
    }

    public void onInitResult(boolean success, long timeCost) {
    }

    /**
     * Forwards the map unchanged, e.g. one built by RenderConfigFactory.buildConfigMap, to the
     * current instance.
     */
    public void setDefaults(@NonNull Map<String, Object> defaults) {
        getRemoteConfig().setDefaults(defaults);
    }

    /**
     * Logs a fetch outcome. On failure it logs the HTTP status code for server exceptions, or else
     * the exception message; on success it logs the task result with the owner's key.
     */
    class FetchAndActivateListener {
        final RemoteConfigManager owner;

        FetchAndActivateListener(RemoteConfigManager owner) {
            super();
            this.owner = owner;
        }

        public void onFetchComplete(@NonNull Task<Boolean> task) {
            if (!task.isSuccessful()) {
                Exception exception = task.getException();
                // A server exception carries an HTTP status code, which is logged in place of the
                // message.
                if (exception instanceof RemoteConfigServerException) {
                    RemoteConfigServerException serverException = (RemoteConfigServerException) exception;

                    if (StrategyLogger.isEnabled()) {
                        StrategyLogger.logError(TAG, "StrategyKey fetchAndActive error code:" + serverException.getHttpStatusCode());
                    }
                } else if (StrategyLogger.isEnabled()) {
                    StrategyLogger.logError(TAG, "StrategyKey fetchAndActive error:" + (exception == null ? "exception null" : exception.getMessage()));
                }
                // This stack-trace log only appears when both flags are on, because
                // logDebugWithThrowable also checks the enabled flag.
                if (StrategyLogger.isErrorLogEnabled()) {
                    StrategyLogger.logDebugWithThrowable(TAG, "StrategyKey fetchAndActive error!", exception);
                }

            } else if (StrategyLogger.isEnabled()) {
                StrategyLogger.logDebug(TAG, "StrategyKey  " + this.owner.strategyKey + " fetch result:" + (task == null ? " null " : task.getResult()));
            }
        }
    }

    /**
     * Logs how long initialization took, measured from the startTime passed in, and then the fetch
     * status, last fetch time and settings.
     */
    class EnsureInitializedListener {
        final RemoteConfigManager owner;
        final long startTime;

        EnsureInitializedListener(RemoteConfigManager owner, long startTime) {
            this.owner = owner;
            this.startTime = startTime;
        }

        public void onEnsureInitialized(Task<RemoteConfigStatus> task) {
            if (StrategyLogger.isEnabled()) {
                StrategyLogger.logError(TAG, "ensureInitialized! cost time:" + (System.currentTimeMillis() - startTime) + " threadName:" + Thread.currentThread().getName());
            }
            RemoteConfigStatus configInfo = task.getResult();
            //configInfo为空时不处理.
            if (configInfo == null) {
                if (StrategyLogger.isEnabled()) {
                    StrategyLogger.logDebug(TAG, "ensureInitialized configInfo == null");
                }
                return;
            }
            if (StrategyLogger.isEnabled()) {
                StrategyLogger.logDebug(TAG, "ensureInitialized lastFetchStatus:" + configInfo.getFetchStatus() + " getFetchTimeMillis:" + configInfo.getLastFetchTime() + " getConfigSettings:" + configInfo.getSettings());
            }
        }
    }
}
