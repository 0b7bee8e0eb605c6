/*
 * Keeps one client per storage name in a static map and pairs each client with an executor and a
 * ConfigStorage. Reads go through awaitConfig. If pendingLoad has already finished, awaitConfig
 * answers from it. Otherwise it waits, with a time limit, on the task from loadAsync. Writes enter
 * through putConfig or updateAsync. The static map is guarded by the class lock, and pendingLoad
 * by each client's own monitor. TaskWaiter lets a thread block until a Task succeeds, fails or is
 * cancelled.
 */
package com.zenralor.sweetone.config.cache;

import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 缓存配置项
 */
@AnyThread
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ConfigCacheClient {

    /**
     * Wait limit in seconds; it has the same value as the 5L that get passes to awaitConfig.
     */
    static final long TIMEOUT_SECONDS = 5;

    /**
     * Shared by the whole process, so it is touched only inside static synchronized methods, which
     * hold the class lock.
     */
    @GuardedBy("ConfigCacheClient.class")
    private static final Map<String, ConfigCacheClient> instances = new HashMap<>();

    private static final Executor directExecutor = new Executor() {
        public void execute(Runnable runnable) {
            runnable.run();
        }
    };

    private final ExecutorService executor;

    final ConfigStorage storage;

    /**
     * Read under this client's monitor by awaitConfig and getLoadTask; starts as null.
     */
    @Nullable
    @GuardedBy("this")
    private Task<ConfigSnapshot> pendingLoad = null;

    /**
     * Private, so clients come only from getInstance, which keys them by storage name.
     */
    private ConfigCacheClient(ExecutorService executor, ConfigStorage storage) {
        this.executor = executor;
        this.storage = storage;
    }

    /**
     * Empties the map under the class lock, so the next getInstance for any name builds a new
     * client.
     */
    @VisibleForTesting
    public static synchronized void clearInstances() {
        instances.clear();
    }

    /**
     * Passes through verify and then calls updateAsync with force false, whereas the one-argument
     * updateAsync passes true.
     */
    public Task<ConfigSnapshot> putConfig(ConfigSnapshot config) {
        verify(config);
        return this.updateAsync(config, false);
    }

    private void verify(ConfigSnapshot config) {
    }

    /**
     * Waits at most 5 seconds; a failed, timed-out or interrupted wait gives null, so callers must
     * handle null.
     */
    @Nullable
    public ConfigSnapshot get() {
        return this.awaitConfig(5L);
    }

    @Nullable
    @VisibleForTesting
    synchronized Task<ConfigSnapshot> getLoadTask() {
        return this.pendingLoad;
    }

    /**
     * A finished pendingLoad is answered at once while the lock is held. The lock is released
     * before waiting on loadAsync, so other threads are not blocked for up to timeoutSeconds.
     */
    @Nullable
    @VisibleForTesting
    ConfigSnapshot awaitConfig(long timeoutSeconds) {
        synchronized (this) {
            if (this.pendingLoad != null && this.pendingLoad.isComplete()) {
                return this.pendingLoad.getResult();
            }
        }

        try {
            return awaitTask(this.loadAsync(), timeoutSeconds, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Log.d("RemoteConfig", "Reading from storage file failed.", e);
            return null;
        }
    }

    public Task<ConfigSnapshot> updateAsync(ConfigSnapshot config) {
        return updateAsync(config, true);
    }

    public Task<ConfigSnapshot> updateAsync(ConfigSnapshot config, boolean force) {
        return null;
    }

    /**
     * Keyed by storage.getName(): a later call with a storage of the same name returns the first
     * client and ignores the new executor and storage. For example, calls with storages named a, a
     * and b create two clients.
     */
    public static synchronized ConfigCacheClient getInstance(ExecutorService executorService, ConfigStorage storage) {
        String key = storage.getName();
        if (!instances.containsKey(key)) {
            instances.put(key, new ConfigCacheClient(executorService, storage));
        }

        return instances.get(key);
    }

    private static <TResult> TResult awaitTask(
            Task<TResult> task,
            long timeout,
            TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {

        return null;
    }

    public void reset() {

    }

    public Task<ConfigSnapshot> loadAsync() {
        return null;
    }

    /**
     * A latch of count one is released by whichever callback fires first (success, cancel or
     * onFailure), so await returns in every outcome.
     */
    private static class TaskWaiter implements com.google.android.gms.tasks.OnSuccessListener<Object>, com.google.android.gms.tasks.OnFailureListener, com.google.android.gms.tasks.OnCanceledListener {
        /**
         * Count of one: the first callback releases every waiter, and later countDown calls leave
         * the count at zero.
         */
        private final CountDownLatch latch = new CountDownLatch(1);

        public void onFailure(@NonNull Exception exception) {
            this.latch.countDown();
        }

        public void await() throws InterruptedException {
            this.latch.await();
        }

        public void onSuccess(Object result) {
            this.latch.countDown();
        }

        public void onCanceled() {
            this.latch.countDown();
        }

        /**
         * Gives false if the time runs out before any callback has fired, and true otherwise.
         */
        public boolean awaitTimeout(long time, TimeUnit unit) throws InterruptedException {
            return this.latch.await(time, unit);
        }
    }
}
