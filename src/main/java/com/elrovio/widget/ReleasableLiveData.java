package com.elrovio.widget;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData that lives while someone observes it: the first active observer calls
 * {@link #onActivated()}, and once the last observer is gone {@link #onRelease()} frees its data.
 */
public abstract class ReleasableLiveData<T> extends MutableLiveData<T> {

    @Override
    protected void onActive() {
        super.onActive();
        onActivated();
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (!hasObservers()) {
            onRelease();
        }
    }

    /** The first observer became active. */
    protected void onActivated() {
    }

    /** No observer is left: drop what is held. */
    protected abstract void onRelease();
}
