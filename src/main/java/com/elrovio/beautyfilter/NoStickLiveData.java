/*
 * Extends MutableLiveData so that observers registered with observeNoSticky skip the value that
 * already existed when they subscribed and receive only values set afterwards. A version counter
 * rises on each setValue or postValue. Each increment also stamps that version as both current and
 * observed on every registered VersionedObserver, which lets onChanged deliver it. LifeCycleBound
 * entries tie each such observer to its owner and drop them once the owner is destroyed.
 */
package com.elrovio.beautyfilter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.CopyOnWriteArraySet;

public class NoStickLiveData<T> extends MutableLiveData<T> {
    private int                                version   = Integer.MIN_VALUE;
    private CopyOnWriteArraySet<LifeCycleBound> observers = new CopyOnWriteArraySet<>();

    /**
     * Registers an observer that skips any value set before it subscribed.
     */
    public void observeNoSticky(LifecycleOwner owner, VersionedObserver<T> observer) {
        // Sets currentVersion ahead of observedVersion when a value was already set, so LiveData's
        // immediate replay fails the check in onChanged. Example: two earlier sets leave version
        // at Integer.MIN_VALUE+2. The replay tests Integer.MIN_VALUE >= Integer.MIN_VALUE+2, which
        // is false, so it is skipped. The next setValue stamps both at Integer.MIN_VALUE+3 and is
        // delivered.
        observer.setVersion(version);
        LifeCycleBound lifeCycleBound = new LifeCycleBound(owner, observer);
        observers.add(lifeCycleBound);
        owner.getLifecycle().addObserver(lifeCycleBound);
        super.observe(owner, observer);
    }

    @Override
    public void postValue(T value) {
        // The version is bumped at post time on the calling thread, before the value reaches the
        // main thread.
        incrementVersion();
        super.postValue(value);
    }

    @Override
    public void removeObservers(@NonNull LifecycleOwner owner) {
        // CopyOnWriteArraySet lets entries be removed while this loop iterates over it.
        for (LifeCycleBound observer : observers) {
            if (observer.isOwner(owner)) {
                observers.remove(observer);
            }
        }
        super.removeObservers(owner);
    }

    @Override
    public void setValue(T value) {
        incrementVersion();
        super.setValue(value);
    }

    private synchronized void incrementVersion() {
        version++;
        for (LifeCycleBound observer : observers) {
            observer.getObserver()
                    .setVersion(version);
            observer.getObserver().observedVersion = version;
        }
    }

    public static class VersionedObserver<T> implements Observer<T> {
        int observedVersion = Integer.MIN_VALUE;

        private int currentVersion;

        public void setVersion(int version) {
            currentVersion = version;
        }

        @Override
        public void onChanged(T value) {
            if (observedVersion >= currentVersion) {
                observedVersion = currentVersion;
                onValueChanged(value);
            }
        }

        public void onValueChanged(T value) {

        }
    }

    class LifeCycleBound implements LifecycleEventObserver {
        private LifecycleOwner       owner;
        private VersionedObserver<T> observer;

        LifeCycleBound(LifecycleOwner owner, VersionedObserver<T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        public LifecycleOwner getOwner() {
            return owner;
        }

        public VersionedObserver<T> getObserver() {
            return observer;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (owner.getLifecycle()
                    .getCurrentState() == Lifecycle.State.DESTROYED) {
                NoStickLiveData.this.removeObservers(owner);
            }
        }

        boolean isOwner(LifecycleOwner owner) {
            return this.owner == owner;
        }
    }
}
