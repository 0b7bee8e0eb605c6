package com.telsatec.fotosweet.sweetselfieplus.fotos;

import androidx.lifecycle.Observer;

/**
 * Raw Observer that accepts values of any type. onChanged ignores them.
 */
public final class ActivityChangeObserver implements Observer {
    private final OneSweet2Activity activity;

    public ActivityChangeObserver(OneSweet2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
    }
}
